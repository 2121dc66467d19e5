/*
 * Turns objects into XML strings and back by reflection, driven by per-class descriptors from
 * SimpleIntrospector that are cached by class name in a read-write-locked map shared by all calls.
 * On the way out, a DOM is built: an array or collection becomes an "ArrayOf" root with one
 * element per item, a complex object becomes a root with one child element per non-null field, and
 * a simple value becomes text. One shared Transformer then prints it with no declaration and no
 * indentation. On the way in, the text is parsed with external entities turned off, and the DOM is
 * walked to build objects, matching child element names to field descriptors.
 */
package com.selnozo.xml.resolver;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Has only static members; the descriptor cache and the Transformer are shared by every caller in
 * the class loader.
 */
public class XMLClassDescriptorResolver {
	private static final Logger log = LoggerFactory.getLogger(XMLClassDescriptorResolver.class);
	/**
	 * Keyed by Class.getName(); filled lazily by resolve and never emptied.
	 */
	private static final DescriptorCacheImpl _descriptorCache = new DescriptorCacheImpl();
	
	
	public static String toXML(Object obj) throws Exception{
		return _obj2xml(obj);
	}
	
	/**
	 * Only the first entry of the varargs is used, as the item class when clazzT is a Collection;
	 * any further entries are ignored. Failures are logged and then rethrown unchanged.
	 */
	public static <T> T fromXML(Class<T> clazzT, String xml, Class<?>... _成份类型) throws Exception{
		T obj = null;
		try {
			if(_成份类型!=null && _成份类型.length>0){
				obj = (T) _xml2obj(xml, clazzT, _成份类型[0]);
			}else{
				obj = (T) _xml2obj(xml, clazzT, null);
			}
			return obj;
		} catch (Exception ex) {
			log.error(ex.getMessage(),ex);
			throw ex;
		}
	}
	
	/**
	 * Created on first use by getTransformer and reused for every later call.
	 */
	private static Transformer transformer;
	/**
	 * Only called inside the class-level synchronized block in _obj2xml, so both the lazy creation
	 * and the reuse happen under that lock. The factory class is named explicitly and loaded
	 * through this class's loader, rather than found by the usual factory lookup.
	 */
	private static Transformer getTransformer() throws TransformerConfigurationException{
	    if(transformer==null){
	        TransformerFactory tf = TransformerFactory.newInstance("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", XMLClassDescriptorResolver.class.getClassLoader());
	        transformer = tf.newTransformer();
	        transformer.setOutputProperty(OutputKeys.INDENT, "no");
	        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	    }
	    return transformer;
    }

	/**
	 * Builds empty documents for output only, so it needs none of the parser settings used by
	 * parseDocument.
	 */
	private static Document newDocument() throws ParserConfigurationException {
		DocumentBuilderFactory dBF = DocumentBuilderFactory.newInstance();
		return dBF.newDocumentBuilder().newDocument();
	}
	
	private static Document parseDocument(String xml) throws ParserConfigurationException, SAXException, IOException{
		DocumentBuilderFactory dBF = DocumentBuilderFactory.newInstance();
		// 禁止加载外部实体
		dBF.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dBF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dBF.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dBF.setExpandEntityReferences(false);
		DocumentBuilder builder = dBF.newDocumentBuilder();
		StringReader reader = new StringReader(xml);
		InputSource is = new InputSource(reader);
		return builder.parse(is);
	}
	
	/**
	 * Appends obj under root. With onlyField false, a complex object gets its own element named by
	 * its descriptor, with its fields inside. With onlyField true, its fields go straight into
	 * root, which is then the element of the field that holds it. Items of an array or collection
	 * are appended one by one directly under root with no wrapper, so nested collections are
	 * flattened into the same parent.
	 */
	private static void _objAppendToElement(Element root, Object obj, boolean onlyField) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // A null item of an array or collection gets no element, like a null field.
        if(obj == null)
            return;
        Class<?> type = obj.getClass();
        // An array is not a Collection, so it passes the array loop and then the instanceof check;
        // the non-collection branch is skipped either way.
        if(Types.isCollection(obj)){//集合或数组
        	if(type.isArray()){
        		int len = Array.getLength(obj);
        		for(int i=0;i<len;i++){
        			// Array.get boxes primitive items, so an int[] yields Integer items that are
        			// then written as simple values.
        			Object obj_at_i = Array.get(obj, i);
        			_objAppendToElement(root, obj_at_i, false);
        		}
        	}
        	if(obj instanceof Collection){
        		Collection<?> lobj = (Collection<?>)obj;
        		for(Object o_i : lobj){
        			_objAppendToElement(root, o_i, false);
        		}
        		return;
        	}
        }else{//非集合
            ClassDescriptor clsDesc = resolve(type);
            Document document = root.getOwnerDocument();
            // For a field holding another bean, the code recurses with onlyField true. That gives
            // <address><street>…</street></address> rather than an extra class-named element,
            // which is the layout _node2obj reads back.
            if(!Types.isSimpleType(type)){//适合复杂类型
            	if(!onlyField){
            		Element node = document.createElement(clsDesc.getXmlName());
                    root.appendChild(node);
                    root = node;
            	}
                List<FieldDescriptor> lFieldDescriptor = clsDesc.getPropertyDescriptors();
                for(FieldDescriptor fd : lFieldDescriptor){
                    Object fv = getFieldValue(obj, fd);
                    if(fv == null)
                        continue;
                    // The element is appended before the value's kind is checked. An empty
                    // collection field therefore still yields an empty field element.
                    Element fldElement = document.createElement(fd.xmlName);
                    root.appendChild(fldElement);
                    Class<?> fType = fv.getClass(); //TODO 这里没有考虑派生类的情况。
                    if(Types.isSimpleType(fType)){ //适合简单类型
                        fldElement.setTextContent(fv.toString());
                    }else{
                        if(Types.isCollection(fv)){//集合或数组
                        	if(fType.isArray()){
                        		int len = Array.getLength(fv);
                        		for(int i=0;i<len;i++){
                        			Object fv_at_i = Array.get(fv, i);
                        			_objAppendToElement(fldElement, fv_at_i, false);
                        		}
                        	}
                        	if(fv instanceof Collection){
                        		Collection<?> lobj = (Collection<?>)fv;
                        		for(Object o_i : lobj){
                        			_objAppendToElement(fldElement, o_i, false);
                        		}
                        	}
                        }else{
                            _objAppendToElement(fldElement,fv,true); //递归
                        }
                    }
                }
            }else{ //适合简单类型
            	// A simple item in a list gets an element named by its own class descriptor, for
            	// example one element per String, each holding toString() text.
            	Element node = document.createElement(clsDesc.getXmlName());
                root.appendChild(node);
                node.setTextContent(obj.toString());
            }
        }
    }
	
	/**
	 * obj must be non-null, because getClass() is called on it first. The document gets at most
	 * one root. If an array or collection is empty, or holds only nulls, no root is added at all.
	 */
	private static String _obj2xml(Object obj) throws Exception {
		Document document = newDocument();
		Class<?> type = obj.getClass();
		if(Types.isCollection(obj)){//集合或数组
        	if(type.isArray()){
        		Class<?> componentType = type.getComponentType();
        		int len = Array.getLength(obj);
        		if(len>0){
        			ClassDescriptor clsDesc = resolve(componentType);
        			String clsName = clsDesc.getXmlName();
        			// The first letter of the descriptor's xml name is upper-cased after
        			// "ArrayOf", so a component xml name "order" gives the root "ArrayOfOrder". An
        			// empty xml name would make charAt(0) throw.
        			String tagName = new StringBuilder("ArrayOf").append(Character.toUpperCase(clsName.charAt(0))).append(clsName.substring(1)).toString();
        			Element root = document.createElement(tagName);
        	        document.appendChild(root);
        			for(int i=0;i<len;i++){
            			Object obj_at_i = Array.get(obj, i);
            			_objAppendToElement(root, obj_at_i, false);
            		}
        		}
        	}
        	if(obj instanceof Collection){
        		Collection<?> lobj = (Collection<?>)obj;
        		int len = lobj.size();
        		if(len>0){
        			int i = 0;
        			Element root = null;
        			for(Object o_i : lobj){
            			// The root tag comes from the first non-null element's runtime class, and
            			// later elements of other classes still go under this same root. Null
            			// elements get no element.
            			if(o_i==null)
            				continue;
            			// i counts only non-null items, so the root is created exactly once, when
            			// the first non-null item is reached.
            			if(i==0){
            				Class<?> componentType = o_i.getClass();
            				ClassDescriptor clsDesc = resolve(componentType);
                			String clsName = clsDesc.getXmlName();
                			String tagName = new StringBuilder("ArrayOf").append(Character.toUpperCase(clsName.charAt(0))).append(clsName.substring(1)).toString();
                			root = document.createElement(tagName);
                	        document.appendChild(root);
            			}
            			_objAppendToElement(root, o_i, false);
            			i++;
                	}
        		}
        	}
		}else if(!Types.isSimpleType(type)){ //适合复杂类型
			ClassDescriptor clsDesc = resolve(type);
            Element root = document.createElement(clsDesc.getXmlName());
            document.appendChild(root);
            List<FieldDescriptor> lFieldDescriptor = clsDesc.getPropertyDescriptors();
            for(FieldDescriptor fd : lFieldDescriptor){
                Object fv = getFieldValue(obj, fd);
                if(fv == null)
                    continue;
                Element fldElement = document.createElement(fd.xmlName);
                root.appendChild(fldElement);
                Class<?> fType = fv.getClass(); //TODO 这里没有考虑派生类的情况。
                if(Types.isSimpleType(fType)){ //适合简单类型
                    fldElement.setTextContent(fv.toString());
                }else{
                	if(Types.isCollection(fv)){//集合或数组
                    	if(fType.isArray()){
                    		int len = Array.getLength(fv);
                    		for(int i=0;i<len;i++){
                    			Object fv_at_i = Array.get(fv, i);
                    			_objAppendToElement(fldElement, fv_at_i, false);
                    		}
                    	}
                    	if(fv instanceof Collection){
                    		Collection<?> lobj = (Collection<?>)fv;
                    		for(Object o_i : lobj){
                    			_objAppendToElement(fldElement, o_i, false);
                    		}
                    	}
                    }else{
                        _objAppendToElement(fldElement,fv,true); //递归
                    }
                }
            }
		}else{ //适合简单类型
			ClassDescriptor clsDesc = resolve(type);
            Element root = document.createElement(clsDesc.getXmlName());
            document.appendChild(root);
            root.setTextContent(obj.toString());
		}
		Source xmlSource = new DOMSource(document);
		StringWriter sw = new StringWriter();
		Result result = new StreamResult(sw);
		// the one Transformer is not thread-safe: one toXML at a time uses it
		synchronized(XMLClassDescriptorResolver.class){
			// The DOM is already complete here. Only the serialisation runs under the class lock,
			// so document building for different objects can still run in parallel.
			getTransformer().transform(xmlSource, result);
		}
		return sw.toString();
	}
	
	/**
	 * The root element's own name is never checked against clazzT; only its children and text are
	 * read.
	 */
	private static Object _xml2obj(String xml, Class<?> clazzT, Class<?> _成份类型) throws Exception {
		Document document = parseDocument(xml);
		Element root = document.getDocumentElement();
		if(clazzT.isArray()){
			NodeList childNodes = root.getChildNodes();
			Class<?> componentType = clazzT.getComponentType();
			// The length counts every child node, text nodes included, and _node2obj maps those to
			// null. For example, "<ArrayOfX>\n <x/>\n</ArrayOfX>" has three children (text,
			// element, text), which gives a length-3 array with the value at index 1 and nulls
			// around it.
			Object arrayObj = Array.newInstance(componentType, childNodes.getLength());
			for(int i=0; i<childNodes.getLength(); i++){
				Node childNode = childNodes.item(i);
				Object componentObj = _node2obj(childNode, componentType);
				Array.set(arrayObj, i, componentObj);
			}
			return arrayObj;
		}
		
		Class<?> collectionRootClazz = ClassLoader.getSystemClassLoader().loadClass("java.util.Collection");
		boolean isCollection = collectionRootClazz.isAssignableFrom(clazzT);
		// Needs both a Collection class and an item class. clazzT.newInstance() then requires a
		// concrete class with a no-arg constructor, so an interface such as List.class fails here.
		// Without an item class, the collection is read as if it were a bean.
		if(isCollection && _成份类型!=null){
			Collection collectObj = (Collection<?>)clazzT.newInstance();
			NodeList childNodes = root.getChildNodes();
			for(int i=0; i<childNodes.getLength(); i++){
				Node childNode = childNodes.item(i);
				Object componentObj = _node2obj(childNode, _成份类型);
				// Whitespace text nodes produce null, so null entries are added to the collection
				// as well.
				collectObj.add(componentObj);
			}
			return collectObj;
		}else{
			return _node2obj(root, clazzT);
		}
		
	}
	
	/**
	 * Builds a value of clazzT from one element. Simple types come from the element's text. Other
	 * types are made with their no-arg constructor, and then filled from child elements whose
	 * names match a field descriptor; unknown names are skipped.
	 */
	private static Object _node2obj(Node node, Class<?> clazzT) throws Exception {
		// Only elements carry values; whitespace text nodes give null.
		if(node.getNodeType()!=Node.ELEMENT_NODE)
			return null;
		if(Types.isSimpleType(clazzT)){ //适合简单类型
			return _text2simple(node.getTextContent(), clazzT);
		}
		Object obj = clazzT.newInstance();
		ClassDescriptor clsDesc = resolve(clazzT);
		NodeList fldNodes = node.getChildNodes();
		for(int i=0; i<fldNodes.getLength(); i++){
			Node fldNode = fldNodes.item(i);
			FieldDescriptor fd = clsDesc.getFieldDescriptor(fldNode.getNodeName());
			if(fldNode.getNodeType()!=Node.ELEMENT_NODE || fd==null)
				continue;
			// A public field takes priority over the setter, mirroring getFieldValue, so the type
			// is read from whichever of the two will be written.
			Class<?> fType = (fd.publicField != null) ? fd.publicField.getType() : fd.setMethod.getParameterTypes()[0];
			Type fGenericType = (fd.publicField != null) ? fd.publicField.getGenericType() : fd.setMethod.getGenericParameterTypes()[0];
			Object fv;
			// Unlike top-level arrays, field arrays count only element children, so whitespace
			// adds no null slots here.
			if(fType.isArray()){//数组: 字段元素下的每个类名元素为一项
				List<Element> items = _childElements(fldNode);
				fv = Array.newInstance(fType.getComponentType(), items.size());
				for(int k=0; k<items.size(); k++){
					Array.set(fv, k, _node2obj(items.get(k), fType.getComponentType()));
				}
			}else if(Collection.class.isAssignableFrom(fType)){//集合: 项的类型取自泛型参数
				// A concrete declared type is instantiated as is. A Set interface gets a HashSet,
				// and any other interface gets an ArrayList.
				Collection<Object> lobj;
				if(!fType.isInterface())
					lobj = (Collection<Object>)fType.newInstance();
				else if(Set.class.isAssignableFrom(fType))
					lobj = new HashSet<Object>();
				else
					lobj = new ArrayList<Object>();
				// The field must be declared with a generic class argument, such as List<Foo>. A
				// raw type or a wildcard fails this cast.
				Class<?> itemType = (Class<?>)((ParameterizedType)fGenericType).getActualTypeArguments()[0];
				for(Element item : _childElements(fldNode)){
					lobj.add(_node2obj(item, itemType));
				}
				fv = lobj;
			}else{
				// Matches the onlyField=true output: the field element itself holds the nested
				// object's fields.
				fv = _node2obj(fldNode, fType); //递归
			}
			if(fd.publicField != null)
				fd.publicField.set(obj, fv);
			else
				fd.setMethod.invoke(obj, fv);
		}
		return obj;
	}
	
	/**
	 * Keeps only element children, in document order, so indentation text between items is
	 * dropped.
	 */
	private static List<Element> _childElements(Node node){
		List<Element> elements = new ArrayList<Element>();
		NodeList childNodes = node.getChildNodes();
		for(int i=0; i<childNodes.getLength(); i++){
			if(childNodes.item(i).getNodeType()==Node.ELEMENT_NODE)
				elements.add((Element)childNodes.item(i));
		}
		return elements;
	}
	
	// 简单类型由文本构造: String 原样, char 取首字符, 其余(包括基本类型的包装类)用 String 参数的构造函数
	private static Object _text2simple(String text, Class<?> clazzT) throws Exception {
		// Array.newInstance with a primitive class makes a primitive array, and Array.get boxes
		// its default slot. The result's class is the wrapper, for example int to Integer, so "42"
		// becomes Integer via its String constructor. Empty text for a char makes charAt(0) throw.
		Class<?> type = clazzT.isPrimitive() ? Array.get(Array.newInstance(clazzT, 1), 0).getClass() : clazzT;
		if(type == String.class)
			return text;
		if(type == Character.class)
			return text.charAt(0);
		return type.getConstructor(String.class).newInstance(text);
	}
	
	/**
	 * When a descriptor has neither a public field nor a getter, null is returned, and the callers
	 * then write no element for that field.
	 */
	private static Object getFieldValue(Object obj, FieldDescriptor fd) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        if(fd.publicField != null)
            return fd.publicField.get(obj);
        
        if(fd.getMethod != null)
            return fd.getMethod.invoke(obj);
        
        return null;
    }
	
	/**
	 * A missing descriptor is not cached, so each later call for that class runs the introspector
	 * again. A null result is returned to callers, which use it directly.
	 */
	private static ClassDescriptor resolve(Class<?> type) {
		if (type == null) {
			final String message = "Type argument must not be null for resolve";
			log.warn(message);
			throw new IllegalArgumentException(message);
		}
		final String className = type.getName();

		if (_descriptorCache.getDescriptor(className) != null)
			return _descriptorCache.getDescriptor(className);

		ClassDescriptor clsDesc = SimpleIntrospector.resolver(type);
		
		if (clsDesc != null)
			_descriptorCache.addDescriptor(className, clsDesc);

		return clsDesc;
	}
	
	/**
	 * Readers share the read lock, while each add takes the write lock alone. A check followed by
	 * an add in resolve is not atomic, so two threads may both introspect one class, and the later
	 * put wins.
	 */
	private static class DescriptorCacheImpl {
		private final static Logger LOG = LoggerFactory.getLogger(DescriptorCacheImpl.class);
		private final Map<String, ClassDescriptor> _typeMap;
		private final ReentrantReadWriteLock _lock;

		public DescriptorCacheImpl() {
			LOG.debug("New instance!");
			_typeMap = new HashMap<String, ClassDescriptor>();
			_lock = new ReentrantReadWriteLock();
		}

		/**
		 * Null descriptors are accepted and stored; only a null or empty name is rejected. A
		 * duplicate name replaces the earlier descriptor.
		 */
		public void addDescriptor(String className, ClassDescriptor descriptor) {
			if (className == null || className.length() == 0) {
				final String message = "Class name to insert ClassDescriptor must not be null";
				LOG.warn(message);
				throw new IllegalArgumentException(message);
			}

			_lock.writeLock().lock();
			try {
				if (LOG.isDebugEnabled())
					LOG.debug(new StringBuilder("Adding descriptor class for: ").append(className).append(" descriptor: ").append(descriptor).toString());

				_typeMap.put(className, descriptor);
			} finally {
				_lock.writeLock().unlock();
			}
		}

		public ClassDescriptor getDescriptor(String className) {
			_lock.readLock().lock();
			try {
				if (className == null || "".equals(className))
					return null;

				ClassDescriptor ret = _typeMap.get(className);

				if (LOG.isDebugEnabled())
					LOG.debug(new StringBuilder("Get descriptor for: ").append(className).append(" found: ").append(ret).toString());

				return ret;
			} finally {
				_lock.readLock().unlock();
			}
		}

		/**
		 * Each entry goes through addDescriptor and takes the write lock separately, so readers
		 * may see part of the map added before the rest.
		 */
		public void addAllDescriptors(Map<String, ClassDescriptor> descriptors) {
			if (descriptors == null || descriptors.isEmpty()) {
				LOG.debug("Called addAllDescriptors with null or empty descriptor map");
				return;
			}
			final Iterator<String> iter = descriptors.keySet().iterator();
			while (iter.hasNext()) {
				String clsName = iter.next();
				addDescriptor(clsName, descriptors.get(clsName));
			}
		}
	}
}
