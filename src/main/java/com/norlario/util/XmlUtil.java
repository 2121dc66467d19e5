/*
 * Converts between Java objects and XML with Castor. toXML marshals an object and cuts off the
 * leading XML declaration, while toXML0 keeps it. fromXML strips the declaration and then either
 * splits an array target into one element per item, or renames a root element whose name starts
 * with ArrayOf after the target class before unmarshalling. fromXML0 and the Reader overload hand
 * their input to Castor unchanged. Castor and I/O failures are rethrown as
 * IllegalArgumentException with the original as cause, so callers catch only that unchecked type.
 */
package com.norlario.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class XmlUtil {
    /**
     * Round-trip demo: marshals a list of three items, strips tag attributes with simplifyXml
     * before reading it back, prints the item count, then marshals a second object holding the
     * same list.
     */
    public static void main(String args[]) throws ClassNotFoundException {
        try {
            List<House> lHouse = new ArrayList<House>();
            lHouse.add(new House("line1", "addr1"));
            lHouse.add(new House("line2", "addr2"));
            lHouse.add(new House("line3", "addr3"));
            System.out.println("ClassInfo=" + lHouse.getClass().getCanonicalName());
            String srcXml = XmlUtil.toXML(lHouse);
            StringBuilder sb=new StringBuilder();
            simplifyXml(sb, srcXml);
            srcXml=sb.toString();
            List<House> aimObj = XmlUtil.fromXML(lHouse.getClass(), srcXml);
            System.out.println(aimObj.size());

            Building build = new Building();
            build.setName("张家菜园");
            build.setlHouse(lHouse);
            srcXml = XmlUtil.toXML(build);
            System.out.println(srcXml);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
    }

    public static String toXML(Object obj) {
        String rs = null;
        try {
            StringWriter writer = new StringWriter();
            Marshaller.marshal(obj, writer);
            writer.flush();
            rs = writer.toString();

            // The declaration is removed only when the output starts exactly with "<?xml ", so the
            // result can be placed inside a larger document.
            rs = skipXmlHead(rs);

            writer.close();
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        } catch (MarshalException ex) {
            throw new IllegalArgumentException(ex);
        } catch (ValidationException ex) {
            throw new IllegalArgumentException(ex);
        }
        return rs;
    }
    
    public static String toXML0(Object obj) {
        String rs = null;
        try {
            StringWriter writer = new StringWriter();
            Marshaller.marshal(obj, writer);
            writer.flush();
            rs = writer.toString();

            writer.close();
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        } catch (MarshalException ex) {
            throw new IllegalArgumentException(ex);
        } catch (ValidationException ex) {
            throw new IllegalArgumentException(ex);
        }
        return rs;
    }

    private static <T> ArrayList arrayItemsFromXml(String xml, Class<T> clazzT) {
        try {
            // clazzT must be an array class; its component type names both the tag that is
            // searched for and the class each slice is read into.
            Class<?> baseType = clazzT.getComponentType();
            ArrayList list = new ArrayList();

            String tagName = baseType.getSimpleName();
            // Matches only a bare start tag: for House[] it looks for "<House>", so an item whose
            // start tag carries attributes is not found.
            String startTag = new StringBuilder("<").append(tagName).append(">").toString();
            String endTag = new StringBuilder("</").append(tagName).append(">").toString();

            int fromIndex = 0;
            int startIndex = -1;
            int endIndex;
            while ((startIndex = xml.indexOf(startTag, fromIndex)) != -1) {
                // endIndex points just past the first end tag after the start, and the next search
                // resumes there, so items are read in document order without overlap.
                endIndex = xml.indexOf(endTag, startIndex) + endTag.length();
                fromIndex = endIndex;
                StringReader reader = new StringReader(xml.substring(startIndex, endIndex));
                Object obj = Unmarshaller.unmarshal(baseType, reader);
                list.add(baseType.cast(obj));
                reader.close();
            }
            return list;
        } catch (MarshalException ex) {
            throw new IllegalArgumentException(ex);
        } catch (ValidationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static <T> T fromXML(Class<T> clazzT, final String xml) {
        T obj = null;

        try {
            String xml2 = skipXmlHead(xml);
            // Arrays return before the ArrayOf rewrite; the item scan ignores whatever root
            // element surrounds the items.
            if (clazzT.isArray()) {
                List items = arrayItemsFromXml(xml2, clazzT);
                T array = (T) Array.newInstance(clazzT.getComponentType(), items.size());

                for (int i = 0; i < items.size(); i++) {
                    Array.set(array, i, items.get(i));
                }
                return array;
            }
            
            // A non-array target may still arrive wrapped in an ArrayOf root; the root is renamed
            // so Castor sees an element it can map to the class.
            xml2 = dotNetXml2JavaXml(xml2, clazzT);

            StringReader reader = new StringReader(xml2);
            obj = (T) Unmarshaller.unmarshal(clazzT, reader);
            reader.close();
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }

        return obj;
    }
    
    public static <T> T fromXML0(Class<T> clazzT, final String xml) {
        T obj = null;

        try {
            StringReader reader = new StringReader(xml);
            obj = (T) Unmarshaller.unmarshal(clazzT, reader);
            reader.close();
        } catch (MarshalException ex) {
            throw new IllegalArgumentException(ex);
        } catch (ValidationException ex) {
            throw new IllegalArgumentException(ex);
        }

        return obj;
    }

    private static String dotNetXml2JavaXml(String xml, Class clazz) {
        //<ArrayOfGuideStationInfo xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns="http://tempuri.org/"><GuideStationInfo>...</GuideStationInfo><GuideStationInfo>...</GuideStationInfo></ArrayOfGuideStationInfo>
        //==>
        //<array><GuideStationInfo>...</GuideStationInfo><GuideStationInfo>...</GuideStationInfo></array>

        int arrayOfIndex = xml.indexOf("<ArrayOf");
        if (arrayOfIndex == -1) {
            return xml;
        }

        // startIndex is the first '<' after "<ArrayOf", i.e. the first child, so the root's name
        // and attributes are dropped. Example: "<ArrayOfX a=\"1\"><X/><X/></ArrayOfX>" read as
        // ArrayList becomes "<ArrayList><X/><X/></ArrayList>"; text before the ArrayOf tag or
        // after its end tag is discarded.
        int startIndex = xml.indexOf("<", arrayOfIndex + "<ArrayOf".length());
        int endIndex = xml.indexOf("</ArrayOf");

        String token = "";
        if (clazz.isArray()) {
            token = "array";
        } else if (clazz.getCanonicalName().endsWith("ArrayList")) {
            token = "ArrayList";
        } else {
            token = clazz.getSimpleName();
        }

        StringBuilder sb = new StringBuilder();
        sb.append('<').append(token).append('>');
        // a self-closing <ArrayOf.../> has no items and no end tag
        sb.append((endIndex == -1) ? "" : xml.substring(startIndex, endIndex));
        sb.append("</").append(token).append('>');

        return sb.toString();
    }

    public static <T> T fromXML(Class<T> clazzT, Reader xmlReader) {
        T obj = null;

        try {
            obj = (T) Unmarshaller.unmarshal(clazzT, xmlReader);
            xmlReader.close();
        } catch (MarshalException ex) {
            throw new IllegalArgumentException(ex);
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }

        return obj;
    }

    public static String skipXmlHead(String xml) {
        //<?xml version="1.0" encoding="UTF-8" standalone="no" ?>
        if (!xml.startsWith("<?xml ")) {
            return xml;
        }

        // Returns the text after the first "?>": for "<?xml version=\"1.0\"?>\n<a/>" the result is
        // "\n<a/>", so a line break after the declaration stays. Leading whitespace before "<?xml
        // " means nothing is removed.
        int startIndex = xml.indexOf("?>", "<?xml ".length()) + "?>".length();
        return xml.substring(startIndex);
    }

    /**
     * Copies xml into sb with the declaration removed and every attribute list dropped: "<a
     * b=\"c\">t u</a>" becomes "<a>t u</a>", and "<a b=\"c\"/>" becomes "<a/>".
     */
    private static void simplifyXml(StringBuilder sb, String xml) {
        xml = skipXmlHead(xml);
        char c_i;
        boolean bInTag=false;
        for (int i = 0; i < xml.length(); i++) {
            c_i = xml.charAt(i);
            switch (c_i) {
                case '<':
                    sb.append("<");
                    bInTag=true;
                    break;
                case '>':
                    sb.append(">");
                    bInTag=false;
                    break;
                case ' ':
                    // drop the attributes of a tag
                    if (bInTag) {
                        // A space inside a tag starts its attributes, so the loop jumps to the
                        // tag's closing '>' and keeps the slash only when the character before
                        // that '>' is '/'. Spaces in text content are copied unchanged.
                        int endIndex = xml.indexOf('>', i + 1);
                        i = endIndex;
                        sb.append((xml.charAt(endIndex - 1) == '/') ? "/>" : ">");
                        bInTag=false;
                        break;
                    }
                    sb.append(' ');
                    break;
                default:
                    sb.append(c_i);
            }
        }
    }
}
