/*
 * Prints the port parsed from a fixed service URI. When URI reports none (-1), the port is asked
 * of the equivalent URL instead, which can throw MalformedURLException.
 */
package helloworld;

import java.net.MalformedURLException;
import java.net.URI;

public class TestUrl {

    public static void main(String[] args) throws MalformedURLException {
        String suri = "http://service_host.example:8585/services/OSGiServiceCaller";
        
        URI uri=URI.create(suri);        
        int portNumber= uri.getPort();
        System.out.println("portNumber =" + portNumber);
        if(portNumber==-1) {
            portNumber=uri.toURL().getPort();
            System.out.println("portNumber =" + portNumber);
        }
        
        
    }
}
