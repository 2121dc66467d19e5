/*
 * Turns one request parameter, given as a type name and raw text, into the object passed to the
 * invoked method. GetKx73Type resolves the name and getValue parses the text by the result. For a
 * class type, getValue first applies the request replacements registered in ClassMapper for the
 * owning InvokerInfo's method and client version, then reads the XML.
 */
package com.selnozo.Biz.AppContainer;

import com.norlario.util.ClassMapper;
import com.norlario.util.StringReplace;
import com.norlario.util.XmlUtil;

import org.apache.axis2.util.Base64;

/**
 * 一个 &lt;Parameter type="..."&gt;s_value&lt;/Parameter&gt;: type 为简单类型名(string/String, int, bool/boolean, long, byte[])或类名,
 * 复杂类型的 s_value 是其 XML (先按 reqStringReplace 替换).
 */
class ParameterInfo {
    private final InvokerInfo invokerInfo;
    private String type;
    public String s_value;

    public ParameterInfo(InvokerInfo invokerInfo) {
        this.invokerInfo = invokerInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Class<?> GetKx73Type() throws ClassNotFoundException {
        // Only the simple names ignore case, so "String" and "string" both give String.class; any
        // other name goes to Class.forName with its case kept and must be a fully qualified class
        // name.
        String name = type.toLowerCase();
        if (name.equals("string"))
            return String.class;
        else if (name.equals("int"))
            return int.class;
        else if (name.equals("bool") || name.equals("boolean"))
            return boolean.class;
        else if (name.equals("long"))
            return long.class;
        else if (name.equals("byte[]"))
            return byte[].class;
        return Class.forName(type);
    }

    public Object getValue() {
        try {
            Class<?> clazz = GetKx73Type();
            // Numbers, booleans and Base64 are trimmed before parsing; strings are returned with
            // their whitespace kept.
            if (clazz == String.class)
                return s_value;
            else if (clazz == int.class)
                return Integer.parseInt(s_value.trim());
            else if (clazz == boolean.class)
                return Boolean.parseBoolean(s_value.trim());
            else if (clazz == long.class)
                return Long.parseLong(s_value.trim());
            else if (clazz == byte[].class)
                return Base64.decode(s_value.trim());

            String xml = s_value;
            StringReplace strReplace = ClassMapper.getInstance().reqStringReplace.get(invokerInfo.MethodName);
            // Replacements run only when the rule's client version equals the caller's; each key
            // is a regex applied with replaceAll in map order, so key JHouse with value House
            // turns <JHouse>…</JHouse> into <House>…</House>.
            if ((strReplace != null) && strReplace.clientVersion == invokerInfo.ClientVer) {
                for (String key : strReplace.replaces.keySet()) {
                    xml = xml.replaceAll(key, strReplace.replaces.get(key));
                }
            }
            return XmlUtil.fromXML(clazz, xml);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
