/*
 * Holds the descriptors of one class's mapped members, kept both in insertion order and by xmlName
 * for lookup.
 */
package com.selnozo.xml.resolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ClassDescriptor{
	private Class<?> clazz;
	
	public String getXmlName(){
		return (clazz==null)? "" : clazz.getSimpleName();
	}

    public ClassDescriptor(Class<?> clazz){
        this.clazz = clazz;
        _propertyDescriptors = new ArrayList<FieldDescriptor>();
        _fieldMap = new HashMap<String, FieldDescriptor>();
    }

    private List<FieldDescriptor> _propertyDescriptors;
    private final Map<String, FieldDescriptor> _fieldMap;

    /**
     * A repeated xmlName stays twice in the list, but the map keeps only the later descriptor.
     */
    public void addFieldDescriptor(FieldDescriptor desc){
        _propertyDescriptors.add(desc);           
        _fieldMap.put(desc.xmlName, desc);
    }

    public FieldDescriptor getFieldDescriptor(String fieldName){
        return _fieldMap.get(fieldName);
    }

    /**
     * Returns the live list, so changes by the caller show up here.
     */
    public List<FieldDescriptor> getPropertyDescriptors(){
        return _propertyDescriptors;
    }    
}
