/*
 * Runs helloworld.Main as a separate JVM on this test's classpath and calls it as a SOAP service:
 * the WSDL, JSON calls through Proxy, serialized calls through the stub, and the failure paths.
 * startServer blocks until the server prints its ready line. A daemon thread then copies the rest
 * of the server's output into output so that tests can search its log. enterStopsServer sends
 * Enter and expects the process to exit. Every test depends on that startup having finished.
 */
package helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorlavo.outbound.HelloWorldServiceStub;
import com.lorlavo.vo.serialize.internal.Util;
import com.norlario.util.Proxy;
import com.selnozo.clt.intf.ProxyCallException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 1-4: helloworld.Main started as its own program, called over SOAP on localhost:8585. */
public class HelloWorldServerTest {
    private static Process server;
    /**
     * StringBuffer is synchronized, which matters because the drain thread appends while test
     * threads read.
     */
    private static final StringBuffer output = new StringBuffer();

    @BeforeClass
    public static void startServer() throws Exception {
        // --add-opens lets the child reflect into java.lang, and the merged error stream means
        // exceptions the server logs end up in output.
        server = new ProcessBuilder("java", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), "helloworld.Main").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Reads and discards lines until the ready message appears; a null line means the process
        // ended first.
        while ((line = out.readLine()) != null && !line.equals("HelloWorld server started (press enter to shutdown)")) {
        }
        assertNotNull("the server ended before it started", line);
        // Draining keeps the child from blocking on a full pipe. Being a daemon, the thread does
        // not keep the test JVM alive.
        Thread drain = new Thread(() -> out.lines().forEach(l -> output.append(l).append('\n')));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void enterStopsServer() throws Exception {
        server.getOutputStream().write('\n');
        server.getOutputStream().flush();
        assertTrue("Enter did not close the server", server.waitFor(60, TimeUnit.SECONDS));
    }

    @Test
    public void publishesWsdl() throws Exception {
        try (Scanner wsdl = new Scanner(new URL("http://localhost:8585/services/OSGiServiceCaller?wsdl").openStream(), "UTF-8")) {
            // With \A as the delimiter, next() returns the whole stream as one token.
            String text = wsdl.useDelimiter("\\A").next();
            assertTrue(text.contains("invoke2") && text.contains("invoke3"));
        }
    }

    @Test
    public void proxyCallsBeanMethodWithJson() throws Exception {
        assertEquals("ALL", new Proxy("", "8585").call("ClassMapper", "get", "RunModel"));
        assertEquals((Integer) 5, new Proxy("localhost", "8585").call("SampleService", "add", 2, 3));
    }

    @Test
    public void unknownMethodGivesEmptyString() throws Exception {
        assertEquals("", new Proxy("8585").call("ClassMapper", "nothing", "RunModel"));
        // The server's log reaches output only through the drain thread, so this polls up to 50
        // times at 100 ms, about five seconds, before asserting.
        for (int i = 0; i < 50 && output.indexOf("NoSuchMethodException") < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(output.toString(), output.indexOf("java.lang.NoSuchMethodException: com.norlario.util.ClassMapper.nothing") >= 0);
    }

    @Test
    public void stubCallsBeanMethodWithJavaSerialization() throws Exception {
        byte[] args = Util.toByteArray(new Object[]{"MQ_URI"});
        // Uses the same framing as HelloWorldImplTest.request: a 4-byte length, then the
        // serialized array.
        byte[] request = ByteBuffer.allocate(4 + args.length).putInt(args.length).put(args).array();
        byte[] reply = new HelloWorldServiceStub("http://localhost:8585/services/OSGiServiceCaller").invoke2("ClassMapper", "get", request);
        assertEquals("tcp://localhost:61616", Util.toObject(reply));
    }

    @Test
    public void failedCallBecomesProxyCallException() {
        try {
            new Proxy("localhost", "1").call("ClassMapper", "get", "RunModel");
            fail();
        } catch (ProxyCallException expected) {
            assertNotNull(expected.getCause());
        }
    }
}
