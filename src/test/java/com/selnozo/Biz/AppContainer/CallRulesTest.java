/*
 * Checks how AppContainer turns a request into a reply without a broker. ParameterInfo is tested
 * directly for type resolution and value parsing. The private static call method is invoked by
 * reflection to check error codes, list tag renaming, escaping of the Value text and per-client
 * reply replacements. Tests that register rules in the ClassMapper singleton remove them in
 * finally, so other tests see the shared maps unchanged.
 */
package com.selnozo.Biz.AppContainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlario.util.ClassMapper;
import com.norlario.util.House;
import com.norlario.util.StringReplace;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/** ParameterInfo's typing and the answers of AppContainer.call, with the Default context in this JVM. */
public class CallRulesTest {
    /**
     * Gives the parameter an owning invoker with the given method name and the Java client
     * version, the two values request replacement rules are matched against.
     */
    private static ParameterInfo parameter(String type, String value, String method) {
        InvokerInfo invoker = new InvokerInfo();
        invoker.MethodName = method;
        invoker.ClientVer = ClientVersion.Java;
        ParameterInfo param = new ParameterInfo(invoker);
        param.setType(type);
        param.s_value = value;
        return param;
    }

    @Test
    public void simpleTypeNamesGiveExactParameterTypesAndValues() throws Exception {
        // Rows of cases, values and types line up by index; "String" resolves like "string"
        // because the simple names ignore case.
        String[][] cases = {{"string", "s"}, {"String", "s"}, {"int", "7"}, {"bool", "true"}, {"boolean", "true"}, {"long", "8"}};
        Object[] values = {"s", "s", 7, true, true, 8L};
        Class<?>[] types = {String.class, String.class, int.class, boolean.class, boolean.class, long.class};
        for (int i = 0; i < cases.length; i++) {
            ParameterInfo param = parameter(cases[i][0], cases[i][1], "m");
            assertEquals(types[i], param.GetKx73Type());
            assertEquals(values[i], param.getValue());
        }
        ParameterInfo bytes = parameter("byte[]", "AQID", "m");
        assertEquals(byte[].class, bytes.GetKx73Type());
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) bytes.getValue());
    }

    @Test
    public void complexValueIsReadFromXmlAfterReqStringReplace() throws Exception {
        StringReplace replace = new StringReplace();
        replace.clientVersion = ClientVersion.Java;
        // The regex key JHouse rewrites both the opening and the closing tag, so the XML names
        // House by the time it is read.
        replace.replaces = Collections.singletonMap("JHouse", "House");
        ClassMapper.getInstance().reqStringReplace.put("addHouse", replace);
        try {
            ParameterInfo param = parameter(House.class.getName(), "<JHouse><Name>n</Name><Addr>a</Addr></JHouse>", "addHouse");
            assertEquals(House.class, param.GetKx73Type());
            House house = (House) param.getValue();
            assertEquals("n", house.Name);
            assertEquals("a", house.Addr);
        } finally {
            ClassMapper.getInstance().reqStringReplace.remove("addHouse");
        }
    }

    private static String call(String objectId, String method, String parameterList, String collectTag, String componentTag) throws Exception {
        CommunicationUnit cu = new CommunicationUnit();
        cu.ObjectId = objectId;
        cu.MethodName = method;
        cu.ClientVersion = ClientVersion.Java;
        cu.XmlReqSDO = parameterList;
        cu.ExpectedCollectTag = collectTag;
        cu.ExpectedComponentTag = componentTag;
        // call is private, so it is opened by reflection and invoked with a null target as a
        // static method.
        Method call = AppContainer.class.getDeclaredMethod("call", CommunicationUnit.class);
        call.setAccessible(true);
        return ((CommunicationUnit) call.invoke(null, cu)).XmlRepSDO;
    }

    @Test
    public void missingMethodGivesE1AndFailuresGive99() throws Exception {
        // A method that does not exist for the given argument types gives code E1 with the
        // signature in ErrInfo; an unknown object ID or an unresolvable parameter type gives 99.
        assertEquals("<Result><ErrCode>E1</ErrCode><ErrInfo>Error: cannot find ClassMapper.xxx(java.lang.String)</ErrInfo><Value></Value></Result>",
                call("ClassMapper", "xxx", "<ParameterList><Parameter type=\"string\">a</Parameter></ParameterList>", null, null));
        assertTrue(call("Nobody", "get", "<ParameterList><Parameter type=\"string\">a</Parameter></ParameterList>", null, null)
                .startsWith("<Result><ErrCode>99</ErrCode>"));
        assertTrue(call("ClassMapper", "get", "<ParameterList><Parameter type=\"no.Such\">a</Parameter></ParameterList>", null, null)
                .startsWith("<Result><ErrCode>99</ErrCode>"));
    }

    @Test
    public void listResultTakesTheExpectedTags() throws Exception {
        // only the tags are renamed: the type attribute keeps the class name
        String house = "JHouse xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:java=\"http://java.sun.com\" xsi:type=\"java:com.norlario.util.House\"";
        // The list's XML sits inside Value as escaped text, so its angle brackets appear as
        // entities in the reply.
        assertEquals("<Result><ErrCode>0</ErrCode><ErrInfo></ErrInfo><Value type=\"java.util.ArrayList\">\n"
                + "&lt;ArrayOfJHouse&gt;&lt;" + house + "&gt;&lt;Name&gt;n1&lt;/Name&gt;&lt;Addr&gt;a1&lt;/Addr&gt;&lt;/JHouse&gt;"
                + "&lt;" + house + "&gt;&lt;Name&gt;n2&lt;/Name&gt;&lt;Addr&gt;a2&lt;/Addr&gt;&lt;/JHouse&gt;&lt;/ArrayOfJHouse&gt;</Value></Result>",
                call("SampleService", "houses", "<ParameterList/>", "ArrayOfJHouse", "JHouse"));
    }

    @Test(timeout = 10000)
    public void valueIsEscapedWhole() throws Exception {
        // The inputs mix raw markup, an already-escaped entity and an attribute; each is escaped
        // once for the request, and parsing the reply must give back the exact text, so Value's
        // content is escaped once and as a whole.
        for (String text : new String[]{"a < b", "x &amp; y & z", "<b c=\"1\"/>"}) {
            String result = call("SampleService", "echo", "<ParameterList><Parameter type=\"string\">"
                    + text.replace("&", "&amp;").replace("<", "&lt;") + "</Parameter></ParameterList>", null, null);
            assertEquals(text, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(result)))
                    .getElementsByTagName("Value").item(0).getTextContent());
        }
    }

    @Test
    public void repStringReplaceAppliesToItsClientVersionOnly() throws Exception {
        StringReplace replace = new StringReplace();
        replace.clientVersion = ClientVersion.Java;
        replace.replaces = Collections.singletonMap("ell", "ELL");
        // The map holds this same instance, so changing its clientVersion takes effect on the next
        // call: as Java it turns hello into hELLo, and as WPF it no longer matches the Java caller
        // and the reply stays hello.
        ClassMapper.getInstance().repStringReplace.put("hello", replace);
        try {
            assertTrue(call("SampleService", "hello", "<ParameterList/>", null, null).contains("<Value type=\"String\">hELLo</Value>"));
            replace.clientVersion = ClientVersion.WPF;
            assertTrue(call("SampleService", "hello", "<ParameterList/>", null, null).contains("<Value type=\"String\">hello</Value>"));
        } finally {
            ClassMapper.getInstance().repStringReplace.remove("hello");
        }
    }
}
