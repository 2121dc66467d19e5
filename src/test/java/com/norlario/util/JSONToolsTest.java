/*
 * Exercises JSONTools through its main and its toJson/toJava pairs. Beans, arrays and lists round
 * trip, and scalars use a value@@TypeName text form. Class hints naming types outside the program
 * and the JDK collections are rejected. toJava with a target class parses plain text into each
 * supported kind.
 */
package com.norlario.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JSONToolsTest {
    /**
     * Builds a sample bean with the given id and a fixed remark, so round-tripped copies can be
     * told apart by id.
     */
    private static Tu5f85u67e5u6570u636e vo(int id) {
        Tu5f85u67e5u6570u636e vo = new Tu5f85u67e5u6570u636e();
        vo.setId(id);
        vo.set备注("备注");
        return vo;
    }

    @Test
    public void mainRunsToItsEnd() throws Exception {
        // main's whole output is captured through ToolsTest.out; only its first and last lines are
        // checked.
        String printed = ToolsTest.out(() -> JSONTools.main(new String[0]));
        assertTrue(printed, printed.startsWith("上传标志=2\n"));
        assertTrue(printed, printed.endsWith("上传标志=2\n"));
    }

    @Test
    public void beansArraysAndListsRoundTrip() {
        Tu5f85u67e5u6570u636e back = JSONTools.toJava(JSONTools.toJson(vo(1)));
        assertEquals("备注", back.get备注());
        Tu5f85u67e5u6570u636e[] array = JSONTools.toJava(JSONTools.toJson(new Tu5f85u67e5u6570u636e[]{vo(1), vo(2)}));
        assertEquals((Integer) 2, array[1].getId());
        List<Tu5f85u67e5u6570u636e> list = new ArrayList<Tu5f85u67e5u6570u636e>();
        list.add(vo(3));
        List<Tu5f85u67e5u6570u636e> listBack = JSONTools.toJava(JSONTools.toJson(list));
        assertEquals((Integer) 3, listBack.get(0).getId());
    }

    @Test
    public void atAtFormsRoundTrip() {
        // Values and their text forms line up by index, and each form must read back to an equal
        // value: 5L gives "5@@Long" and "5@@Long" gives 5L.
        Object[] values = {"s", 5L, 6, true};
        String[] forms = {"s@@String", "5@@Long", "6@@Integer", "true@@Boolean"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(forms[i], JSONTools.toJson(values[i]));
            assertEquals(values[i], JSONTools.toJava(forms[i]));
        }
        assertEquals("AQID@@byte[]", JSONTools.toJson(new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) JSONTools.toJava("AQID@@byte[]"));
        // An empty payload before @@byte[] reads as an empty array, and text with no @@ suffix
        // comes back as the same string.
        assertArrayEquals(new byte[0], (byte[]) JSONTools.toJava("@@byte[]"));
        assertEquals("plain", JSONTools.toJava("plain"));
    }

    @Test
    public void classHintsOutsideTheProgramAndJdkCollectionsAreRefused() {
        // The second case hides the rejected hint inside an allowed ArrayList's list, so the check
        // must also reach nested elements.
        String[] jsons = {"{\"javaClass\":\"java.util.Random\"}", "{\"javaClass\":\"java.util.ArrayList\",\"list\":[{\"javaClass\":\"java.util.Random\"}]}"};
        for (String json : jsons) {
            try {
                JSONTools.toJava(json);
                fail(json);
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains("class hint not allowed: java.util.Random"));
            }
        }
    }

    @Test
    public void toJavaWithClassReadsEachKind() {
        assertEquals(12, JSONTools.toJava("12", int.class));
        assertEquals(12L, JSONTools.toJava("12", long.class));
        assertEquals(true, JSONTools.toJava("true", boolean.class));
        assertEquals(13, JSONTools.toJava("13", Integer.class));
        // Text that does not parse as the wrapper type gives null, with no exception thrown.
        assertEquals(null, JSONTools.toJava("x", Long.class));
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) JSONTools.toJava("AQID", byte[].class));
        assertEquals((Integer) 5, ((Tu5f85u67e5u6570u636e) JSONTools.toJava("{\"id\":5}", Tu5f85u67e5u6570u636e.class)).getId());
        assertEquals(2, ((Tu5f85u67e5u6570u636e[]) JSONTools.toJava("[{\"id\":1},{\"id\":2}]", Tu5f85u67e5u6570u636e[].class)).length);
    }
}
