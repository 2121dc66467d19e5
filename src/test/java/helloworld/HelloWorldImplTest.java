package helloworld;

import static org.junit.Assert.assertEquals;

import com.norlario.util.JSONTools;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The typing rules of invoke3, against beans of the Default context. */
public class HelloWorldImplTest {
    private final HelloWorldImpl impl = new HelloWorldImpl();

    @Test
    public void integerAndBooleanArgumentsFindPrimitiveParameters() {
        assertEquals("5@@Integer", impl.invoke3("SampleService", "add", "2@@Integer###3@@Integer"));
        assertEquals("false@@Boolean", impl.invoke3("SampleService", "not", JSONTools.toJson(true)));
    }

    @Test
    public void collectionArgumentIsRetriedWithItsInterface() {
        String list = JSONTools.toJson(new ArrayList<String>(Arrays.asList("a", "b")));
        assertEquals("2@@Integer", impl.invoke3("SampleService", "size", list));
    }

    @Test
    public void noParamCallsMethodWithoutArguments() {
        assertEquals("hello@@String", impl.invoke3("SampleService", "hello", "no param"));
        assertEquals("", impl.invoke3("SampleService", "hello", "x@@String"));
    }
}
