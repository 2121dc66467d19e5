/*
 * Builds a ClassDescriptor from a class's public methods and public fields. Setters are paired
 * with getters (get or is) by the name after the prefix, with its first letter lowercased. A name
 * becomes a Property only once both sides have been seen. Every public field then becomes a
 * PublicField descriptor, added after the properties.
 */
package com.selnozo.xml.resolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

// this class is work just like java.beans.Introspector 
class SimpleIntrospector{
    static ClassDescriptor resolver(Class target){	   	    
    	Vector<String> properties = new Vector<String>();
    	Hashtable<String,Method> rProperties = new Hashtable<String,Method>();
    	Hashtable<String,Method> wProperties = new Hashtable<String,Method>();

    	Method[] publicMethods = target.getMethods();
    	for (int i=0; i < publicMethods.length; i++){
    		String methodName = publicMethods[i].getName();
    		String propertyName;
    		if (methodName.startsWith("set") && methodName.length() > 3){
    			// Only the first character is lowered, so setURL gives "uRL", whereas
    			// java.beans.Introspector keeps "URL". Parameter counts are not checked, so a
    			// method named settle yields "tle".
    			propertyName = Character.toLowerCase(methodName.charAt(3)) +
    			methodName.substring(4);
    			wProperties.put(propertyName, publicMethods[i]);
    			// Whichever side of the pair comes second in getMethods order adds the name, so
    			// each later overload or extra reader of that name adds it again.
    			if (rProperties.get(propertyName) != null){
    				properties.addElement(propertyName);
    			}
    		}
    		else if (methodName.startsWith("get") && methodName.length() > 3){
    			propertyName = Character.toLowerCase(methodName.charAt(3)) +
    			methodName.substring(4);
    			rProperties.put(propertyName, publicMethods[i]);
    			if (wProperties.get(propertyName) != null){
    				properties.addElement(propertyName);
    			}
    		}
    		else if (methodName.startsWith("is") && methodName.length() > 2){
    			propertyName = Character.toLowerCase(methodName.charAt(2)) +
    			methodName.substring(3);
    			rProperties.put(propertyName, publicMethods[i]);
    			if (wProperties.get(propertyName)  != null){
    				properties.addElement(propertyName);
    			}
    		}
    	}
        
        ClassDescriptor clsDesc = new ClassDescriptor(target);

        for (String propName : properties) {		     
           	FieldDescriptor fldDesc = new FieldDescriptor();
           	fldDesc.kind = FieldDescriptor.Property;
           	fldDesc.xmlName = propName;
           	fldDesc.getMethod = rProperties.get(propName);
           	fldDesc.setMethod = wProperties.get(propName);
           	clsDesc.addFieldDescriptor(fldDesc);
         }	    
        
        // A public field named like a property is added later, so ClassDescriptor's map returns
        // the field's descriptor for that name.
        for (Field pField: target.getFields()) {		     
           	FieldDescriptor fldDesc = new FieldDescriptor();
           	fldDesc.kind = FieldDescriptor.PublicField;
           	fldDesc.xmlName = pField.getName();
           	fldDesc.publicField = pField;
           	clsDesc.addFieldDescriptor(fldDesc);
         }      
        
	return clsDesc;
    }        
}
