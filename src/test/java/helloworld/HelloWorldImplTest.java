/*
 * Checks how HelloWorldImpl and OSGiServiceCaller find a SampleService method and convert its
 * arguments. invoke2 takes a length-prefixed serialized argument array and returns serialized
 * bytes, which request builds and Util.toObject reads back. invoke3 takes text, either JSON or
 * value@@Type pieces joined by ###, and answers in value@@Type form.
 */
package helloworld;

import static org.junit.Assert.assertEquals;

import com.lorlavo.vo.serialize.internal.Util;
import com.norlario.util.JSONTools;
import com.selnozo.Biz.AppContainer.ws.OSGiServiceCaller;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The typing rules of invoke3 and invoke2, against beans of the Default context. */
public class HelloWorldImplTest {
    private final HelloWorldImpl impl = new HelloWorldImpl();

    /**
     * Frames the serialized argument array the way invoke2 reads it: a 4-byte big-endian length,
     * then the bytes, so a 10-byte array becomes a 14-byte buffer that begins with 10.
     */
    private static byte[] request(Object... args) {
        byte[] bytes = Util.toByteArray(args);
        return ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes).array();
    }

    @Test
    public void invoke2FindsPrimitiveInterfaceAndSupertypeParameters() {
        assertEquals(5, (int) Util.toObject(impl.invoke2("SampleService", "add", request(2, 3))));
        OSGiServiceCaller caller = new OSGiServiceCaller();
        assertEquals(5, (int) Util.toObject(caller.invoke2("SampleService", "add", request(2, 3))));
        assertEquals(2, (int) Util.toObject(caller.invoke2("SampleService", "size", request(new ArrayList<String>(Arrays.asList("a", "b"))))));
        assertEquals("s", Util.toObject(caller.invoke2("SampleService", "text", request("s"))));
        // The cast keeps null as one element of the array, so text(CharSequence) still runs and
        // answers "none".
        assertEquals("none", Util.toObject(caller.invoke2("SampleService", "text", request((Object) null))));
    }

    @Test
    public void integerAndBooleanArgumentsFindPrimitiveParameters() {
        assertEquals("5@@Integer", impl.invoke3("SampleService", "add", "2@@Integer###3@@Integer"));
        assertEquals("false@@Boolean", impl.invoke3("SampleService", "not", JSONTools.toJson(true)));
    }

    @Test
    public void collectionArgumentIsRetriedWithItsInterface() {
        String list = JSONTools.toJson(new ArrayList<String>(Arrays.asList("a", "b")));
        // The argument decodes as an ArrayList while size declares List, so the call can only
        // match through the interface.
        assertEquals("2@@Integer", impl.invoke3("SampleService", "size", list));
    }

    @Test
    public void noParamCallsMethodWithoutArguments() {
        assertEquals("hello@@String", impl.invoke3("SampleService", "hello", "no param"));
        // An argument sent to the no-argument method finds no match, and that failure comes back
        // as an empty string.
        assertEquals("", impl.invoke3("SampleService", "hello", "x@@String"));
    }
}
