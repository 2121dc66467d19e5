/*
 * Checks XmlUtil's XML mapping: objects are written with Java class and field names, and a
 * .NET-style ArrayOfHouse document, default namespace included, reads into either a list or a
 * House array, also when it is empty.
 */
package com.norlario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class XmlUtilTest {
    /**
     * Fixture in the shape of a .NET serializer's output: an ArrayOf wrapper element with a
     * default namespace around two House elements.
     */
    private static final String DOT_NET = "<?xml version=\"1.0\"?><ArrayOfHouse xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://tempuri.org/\">"
            + "<House><Name>n1</Name><Addr>a1</Addr></House><House><Name>n2</Name><Addr>a2</Addr></House></ArrayOfHouse>";

    @Test
    public void mainPrintsListSizeAndBuilding() throws Exception {
        String printed = ToolsTest.out(() -> XmlUtil.main(new String[0]));
        assertTrue(printed, printed.startsWith("ClassInfo=java.util.ArrayList\n3\n"));
        assertTrue(printed, printed.contains("<Building><name>张家菜园</name><lHouse"));
        assertTrue(printed, printed.contains("<Name>line3</Name><Addr>addr3</Addr></lHouse></Building>"));
    }

    @Test
    public void objectsUseJavaNamesAndElements() {
        String xml = XmlUtil.toXML(new House("n", "a"));
        // The output starts with a newline and carries no XML declaration.
        assertEquals("\n<House><Name>n</Name><Addr>a</Addr></House>", xml);
        assertEquals("a", XmlUtil.fromXML(House.class, xml).Addr);
    }

    @Test
    public void dotNetArrayOfReadsAsListOrArray() {
        List<?> list = XmlUtil.fromXML(ArrayList.class, DOT_NET);
        assertEquals(2, list.size());
        House[] houses = XmlUtil.fromXML(House[].class, DOT_NET);
        assertEquals(2, houses.length);
        assertEquals("n2", houses[1].Name);
        // A self-closing wrapper must read as zero elements for both the list and the array
        // target.
        String empty = "<ArrayOfHouse xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://tempuri.org/\"/>";
        assertEquals(0, XmlUtil.fromXML(ArrayList.class, empty).size());
        assertEquals(0, XmlUtil.fromXML(House[].class, empty).length);
    }
}
