/*
 * Starts an embedded Tuscany SCA domain from helloworld.composite and keeps it up until input
 * arrives on standard input, then closes it. sca_tearDown relies on the domain stored by
 * sca_setUp, so it must run after sca_setUp.
 */
package helloworld;

import org.apache.tuscany.sca.host.embedded.SCADomain;

public class Main {
    private static SCADomain scaDomain;

    public static void main(String[] args) {
        try { 
            sca_setUp();
            System.out.println("HelloWorld server started (press enter to shutdown)");
            // Blocks until one byte can be read; end of input also returns, which shuts the server
            // down at once.
            System.in.read();
            sca_tearDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void sca_setUp() throws Exception { 
        scaDomain = SCADomain.newInstance("helloworld.composite");
    }

    protected static void sca_tearDown() throws Exception {
        scaDomain.close();
    }
    
  
}
