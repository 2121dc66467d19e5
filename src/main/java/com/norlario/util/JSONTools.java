/*
 * Converts Java values to and from strings for remote calls. String, Long, Integer, Boolean and
 * byte[] become text with an "@@" type suffix, and everything else goes through one shared jabsorb
 * JSONSerializer that writes javaClass hints. toJava reverses both forms: it tries braces and
 * brackets first, then the suffixes. Deserialization rejects any javaClass hint outside the
 * allowed package prefixes and a fixed set of JDK collection and date classes. serialize matches
 * toJson except that it returns Strings, Longs and Integers bare, so toJava hands those back as
 * the same text.
 */
package com.norlario.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.axis2.util.Base64;
import org.jabsorb.JSONSerializer;
import org.jabsorb.serializer.SerializerState;
import org.jabsorb.serializer.UnmarshallException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONTools {
	private static Logger logger = LoggerFactory.getLogger(JSONTools.class);
	/**
	 * Shared by every method and configured once in the static block. If setup throws, the error
	 * is only logged, so class loading still completes.
	 */
	private static JSONSerializer jser;
	// 反序列化时 javaClass 类提示只能是本程序的类或JDK的集合、日期类
	private static final String[] allowedHintPackages = { "com.selnozo.", "com.norlario.", "com.lorlavo.", "helloworld." };
	/**
	 * Exact class names accepted after the package-prefix test fails.
	 */
	private static final Set<String> allowedHintClasses = new HashSet<String>(Arrays.asList("java.util.ArrayList",
			"java.util.LinkedList", "java.util.Vector", "java.util.HashMap", "java.util.LinkedHashMap", "java.util.TreeMap",
			"java.util.Hashtable", "java.util.HashSet", "java.util.LinkedHashSet", "java.util.TreeSet", "java.util.Date",
			"java.sql.Date", "java.sql.Time", "java.sql.Timestamp"));
	static {
		try {
			jser = new JSONSerializer() { // 创建JSONSerializer, 每个带类提示的对象先查类提示
				// Any JSONObject reaching this method with a javaClass hint is checked before
				// default dispatch; a disallowed hint aborts the whole unmarshall.
				public Object unmarshall(SerializerState state, Class clazz, Object json) throws UnmarshallException {
					if (json instanceof JSONObject && ((JSONObject) json).has("javaClass")
							&& !isAllowedHint(((JSONObject) json).optString("javaClass"))) {
						throw new UnmarshallException("class hint not allowed: " + ((JSONObject) json).optString("javaClass"));
					}
					return super.unmarshall(state, clazz, json);
				}
			};
			jser.registerDefaultSerializers(); // 注册默认转换器
			// Hints are written so that toJava(String) can rebuild the types without being given a
			// target class.
			jser.setMarshallClassHints(true); // 输出类提示
			jser.setMarshallNullAttributes(false); // 不支持对null进行序列化(属性为null时,则忽略)
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
		}
	}

	public static void main(String[] args) {

		String jsonStrList = "{\"javaClass\":\"java.util.ArrayList\", \"list\":[{\"javaClass\":\"com.norlario.util.Tu5f85u67e5u6570u636e\", \"id\":1,\"银行记账日期\":null,\"银行记账流水号\":null,\"监管专户账号\":null,\"一级总账号\":\"一级总账号\",\"收款人\":null,\"暂收款账号\":null,\"缴款人名称\":null,\"缴款人开户行\":null,\"缴款人账号\":null,\"入账金额\":\"入账金额\",\"资金来源\":null,\"上传标志\":1,\"销账标志\":null,\"销账剩余\":null,\"认领交款通知书编号\":null,\"认领时间\":null,\"备注\":\"备注\",\"银行网点号\":null,\"银行柜员号\":null,\"录入时间\":null},{\"javaClass\":\"com.norlario.util.Tu5f85u67e5u6570u636e\", \"id\":1,\"银行记账日期\":null,\"银行记账流水号\":null,\"监管专户账号\":null,\"一级总账号\":\"一级总账号\",\"收款人\":null,\"暂收款账号\":null,\"缴款人名称\":null,\"缴款人开户行\":null,\"缴款人账号\":null,\"入账金额\":\"入账金额\",\"资金来源\":null,\"上传标志\":2,\"销账标志\":null,\"销账剩余\":null,\"认领交款通知书编号\":null,\"认领时间\":null,\"备注\":\"备注\",\"银行网点号\":null,\"银行柜员号\":null,\"录入时间\":null}]}";
		// The result type comes from the javaClass hints. T is inferred from the assignment
		// without any runtime check, so a mismatched hint surfaces later as ClassCastException.
		List<Tu5f85u67e5u6570u636e> l待查数据0=toJava(jsonStrList);	
		System.out.println("上传标志="+l待查数据0.get(1).get上传标志());

		// 测试单个VO-bean
		Tu5f85u67e5u6570u636e vo = new Tu5f85u67e5u6570u636e();
		vo.setId(1);
		vo.set一级总账号("一级总账号");
		vo.set上传标志(1);
		vo.set入账金额("入账金额");
		vo.set备注("备注");
		
		String jsonStr = toJson(vo);
		System.out.println(jsonStr);

		String jsonStr2 = "{\"缴款人账号\":null,\"银行网点号\":null,\"银行柜员号\":null,\"上传标志\":2,\"监管专户账号\":null,\"银行记账日期\":null,\"录入时间\":null,\"暂收款账号\":null,\"入账金额\":\"入账金额\",\"销账标志\":null,\"id\":1,\"银行记账流水号\":null,\"认领时间\":null,\"缴款人开户行\":null,\"销账剩余\":null,\"javaClass\":\"com.norlario.util.Tu5f85u67e5u6570u636e\",\"缴款人名称\":null,\"收款人\":null,\"一级总账号\":\"一级总账号\",\"资金来源\":null,\"认领交款通知书编号\":null,\"备注\":\"备注\"}";
		Tu5f85u67e5u6570u636e vo2=JSONTools.toJava(jsonStr2);
		System.out.println("上传标志="+vo2.get上传标志());
		
		// 测试数组
		Tu5f85u67e5u6570u636e[] vos = new Tu5f85u67e5u6570u636e[]{vo,vo2};
		// Arrays other than byte[] have no special branch and go through the serializer.
		jsonStr = toJson(vos);
		System.out.println(jsonStr);
		
		List<Tu5f85u67e5u6570u636e> l待查数据 = new ArrayList<Tu5f85u67e5u6570u636e>();
		l待查数据.add(vo);l待查数据.add(vo2);
		jsonStr = toJson(l待查数据);
		System.out.println(jsonStr);
		
		List<Tu5f85u67e5u6570u636e> l待查数据2=toJava(jsonStr);	
		System.out.println("上传标志="+l待查数据2.get(1).get上传标志());
	}

	// >>----------------来自Jabsorb的Json序列化
	/**
	 * object to Json string
	 * 
	 * @param obj
	 * @return
	 */
	public static String toJson(Object obj) {
		// Null maps to null rather than to a string; toJava(null) also returns null, so null
		// round-trips.
		if(obj==null) return null;
		
		try {
			if (obj instanceof String) {
				return obj + "@@String";
			}
			if (obj.getClass().isPrimitive()) {
				return obj + "@@" + obj.getClass().getName();
			}
			// Only Long, Integer and Boolean get suffixes; other numbers, such as Double, fall
			// through to the serializer.
			if (obj instanceof Long) {
				return obj + "@@Long";
			}
			if (obj instanceof Integer) {
				return obj + "@@Integer";
			}
			if (obj instanceof Boolean) {
				return obj + "@@Boolean";
			}
			if (obj instanceof byte[]) {
				// Example: bytes {1,2,3} encode to "AQID@@byte[]", which toJava decodes back.
				String b64Str = Base64.encode((byte[]) obj);
				return b64Str + "@@byte[]";
			}
			return jser.toJSON(obj);
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			// Every failure is logged and rethrown unchecked as IllegalArgumentException.
			throw new IllegalArgumentException(ex);
		}

	}

	/**
	 * The prefixes end in a dot, so "com.norlario.util.House" passes while "com.norlarioX.A" does
	 * not. "java.util.HashMap" passes by exact match, and "java.util.Properties" is rejected.
	 */
	private static boolean isAllowedHint(String className) {
		for (String allowedPackage : allowedHintPackages) {
			if (className.startsWith(allowedPackage)) {
				return true;
			}
		}
		return allowedHintClasses.contains(className);
	}

	public static <T> T toJava(String jsonString) {
		if (jsonString == null) return null;
		try {
			// Hibernate 的 PersistentBag 按 java.util.ArrayList 反序列化
			jsonString=jsonString.replaceAll("org.hibernate.collection.PersistentBag", "java.util.ArrayList");
			
			// Text wrapped in braces or brackets is always parsed as JSON first, before any suffix
			// is checked.
			if (jsonString.startsWith("{") && jsonString.endsWith("}")) {				
				return (T) jser.fromJSON(jsonString); // use the javaClass hint to construct the java
			}
			if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
				return (T) jser.fromJSON(jsonString); // use the javaClass hint to construct the java
			}
			int endIndex = 0;
			// The String test comes first and uses the first marker found, so "x@@Long@@String"
			// gives "x@@Long". An empty string, encoded as "@@String" with the marker at index 0,
			// gives "".
			if ((endIndex = jsonString.indexOf("@@String")) >= 0) {
				return (T) jsonString.substring(0, endIndex);
			}
			// "> 0" requires at least one character before the suffix; text that is not a number
			// throws NumberFormatException, which is wrapped below.
			if ((endIndex = jsonString.indexOf("@@Long")) > 0) {
				return (T) Long.valueOf(jsonString.substring(0, endIndex));
			}
			if ((endIndex = jsonString.indexOf("@@Integer")) > 0) {
				return (T) Integer.valueOf(jsonString.substring(0, endIndex));
			}
			// ">= 0" lets "@@byte[]" alone decode to an empty array.
			if ((endIndex = jsonString.indexOf("@@byte[]")) >= 0) {
				String b64Str = jsonString.substring(0, endIndex);
				
				if (b64Str == null || b64Str.length()==0) return (T)new byte[0];
					
				return (T) Base64.decode(b64Str);
			}
			// Text with no recognised marker, such as "abc", comes back unchanged as a String.
			if ((endIndex = jsonString.indexOf("@@Boolean")) <= 0) {
				return (T) jsonString;
			}
			// Boolean.valueOf yields true only for "true" in any case, so "yes@@Boolean" gives
			// false.
			return (T) Boolean.valueOf(jsonString.substring(0, endIndex));
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw new IllegalArgumentException(ex);
		}
	}

	/**
	 * 按指定类型将字符串转换为Java对象
	 * 
	 * @param jsonString
	 * @param clazz
	 * @return
	 */
	public static Object toJava(String jsonString, Class<?> clazz) {
		// A String target, or any supertype such as Object, returns the input unchanged.
		if (clazz.isInstance(jsonString)) {
			return jsonString;
		} 
		// Parse errors in these branches propagate unwrapped, and an empty string for char throws
		// StringIndexOutOfBoundsException.
		if (clazz.isPrimitive()) {
			if ("int".equals(clazz.getName())) {
				return Integer.parseInt(jsonString);
			}
			if ("long".equals(clazz.getName())) {
				return Long.parseLong(jsonString);
			}
			if ("byte".equals(clazz.getName())) {
				return Byte.parseByte(jsonString);
			}
			if ("char".equals(clazz.getName())) {
				return jsonString.charAt(0);
			}
			if ("boolean".equals(clazz.getName())) {
				return Boolean.parseBoolean(jsonString);
			}
			if ("double".equals(clazz.getName())) {
				return Double.parseDouble(jsonString);
			}
			if ("float".equals(clazz.getName())) {
				return Float.parseFloat(jsonString);
			}
			if ("short".equals(clazz.getName())) {
				return Short.parseShort(jsonString);
			}
		} 
		// Matches Integer and its supertypes such as Number: Number.class with "7" yields Integer
		// 7. Unparsable text, including "7@@Integer", yields null instead of throwing.
		if (clazz.isInstance(sampleInteger)) {
			Integer iVal = null;
			try {
				iVal = Integer.valueOf(jsonString);
			} catch (Exception ex) {
			}
			return iVal;
		} 
		if (clazz.isInstance(sampleLong)) {
			Long lVal = null;
			try {
				lVal = Long.valueOf(jsonString);
			} catch (Exception ex) {
			}
			return lVal;
		} 
		// Expects bare Base64 without the "@@byte[]" suffix. Null or empty input gives an empty
		// array, and a decode failure gives null.
		if ( clazz.isInstance(sampleBytes)) {
			byte[] res=null;
			try {				
				if (jsonString == null || jsonString.length()==0) return new byte[0];
					
				res= Base64.decode(jsonString);
			} catch (Exception ex) {
			}
			return res;
		} 
		// JSON text is unmarshalled against clazz and still passes the hint check; any other text
		// returns null.
		try {
			if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
				return jser.unmarshall(new SerializerState(), clazz, new JSONTokener(jsonString).nextValue());
			}
			if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
				return jser.unmarshall(new SerializerState(), clazz, new JSONTokener(jsonString).nextValue());
			}
			return null;
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	/**
	 * Used only as instances for the isInstance tests above; their values play no part.
	 */
	private static final Integer sampleInteger = 0;
	private static final Long sampleLong = 1L;
	private static final byte[] sampleBytes=new byte[2];
	// << ----------------

	public static String serialize(Object obj) {
		// Boolean has no branch here and is handed to the serializer; byte[] keeps its suffix so
		// toJava can still decode it.
		if(obj==null) return null;
		
		try {
			if (obj instanceof String) { // the same as "return obj
											// toString"
				return (String) obj;
			}
			if (obj.getClass().isPrimitive()) {
				return String.valueOf(obj);
			}
			if (obj instanceof Long) {
				return obj.toString();
			}
			if (obj instanceof Integer) {
				return obj.toString();
			}
			if (obj instanceof byte[]) {
				String b64Str = Base64.encode((byte[]) obj);
				return b64Str + "@@byte[]";
			}
			return jser.toJSON(obj);
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw new IllegalArgumentException(ex);
		}
	}

}
