/*
 * Caches getters and setters in static maps keyed "className::property" and reads or writes
 * properties by name through them. parseClazz must run for a target's exact runtime class before
 * getV or setV, because lookups use target.getClass().getName() and a miss throws. Each accessor
 * is stored under its name suffix both as written and uncapitalized, so getIomode answers to
 * "Iomode" and "iomode". The maps are plain static HashMaps shared by all callers.
 */
package com.selnozo.xml.resolver;

import com.lorlavo.zhjgpf.feishui.vo.FeeItem;
import com.lorlavo.zhjgpf.feishui.vo.PaymentVoucher;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.ReflectionUtils;

public class ReflectCache {
	private static final HashMap<String, Method> hash_get_meth = new HashMap<String, Method>();
	private static final HashMap<String, Method> hash_set_meth = new HashMap<String, Method>();
		
	private static HashSet<Class> parsedClazz = new HashSet<Class>();

	public static final void parseClazz(Class cls){
		if(parsedClazz.contains(cls))
			return;

		Method meths[]  = cls.getMethods();
		for(int i=0;i<meths.length;i++){
			// Any public no-argument get method counts, so getClass is registered too, under
			// "Class" and "class".
			if(meths[i].getName().startsWith("get") && meths[i].getParameterTypes().length==0){
				String propName0 = meths[i].getName().substring(3);
				String propName1 = StringUtils.uncapitalize(propName0);
				
				hash_get_meth.put(cls.getName()+"::"+propName0, meths[i]); // like "Xiduan"
				hash_get_meth.put(cls.getName()+"::"+propName1, meths[i]); // like "xiduan"
			}else if(meths[i].getName().startsWith("set") && meths[i].getParameterTypes().length==1){
				String propName0 = meths[i].getName().substring(3);
				String propName1 = StringUtils.uncapitalize(propName0); 
				
				// When several one-argument setters share a name, the last one returned by
				// getMethods wins, and getMethods gives no fixed order.
				hash_set_meth.put(cls.getName()+"::"+propName0, meths[i]); // like "Xiduan"
				hash_set_meth.put(cls.getName()+"::"+propName1, meths[i]); // like "xiduan"
			}
		}
	}
	
	public static final Object getV(Object target, String propName) throws Exception{
		
		if(propName==null || propName.length()==0)
			return null;

		// A leading underscore is dropped, so "_iomode" looks up the same key as "iomode".
		if(propName.startsWith("_")) 
			propName = propName.substring(1);

		
		String key = target.getClass().getName()+"::"+propName;
		System.out.println("key="+key);
		
		Method method=hash_get_meth.get(key);
		
		if(method==null)
			throw new Exception("Cannot find method for key="+key);
		// Spring's ReflectionUtils rethrows checked reflection exceptions as unchecked ones.
		return ReflectionUtils.invokeMethod(method, target);
	}
	
	public static void setV(Object target, String propName, String attrVal){
        if(propName==null || propName.length()==0)
            return;
		
		if(propName.startsWith("_")) 
			propName = propName.substring(1);

		
		String key = target.getClass().getName()+"::"+propName;
		System.out.println("key="+key);
		
		Method method=hash_set_meth.get(key);
		if(method==null)
			throw new IllegalArgumentException("Cannot find method for key="+key);
		
        // The string is converted to the setter's single parameter type, and a malformed number
        // throws NumberFormatException. Parameter types not listed below are skipped, and the
        // setter is then not called.
        Class<?> pcls = method.getParameterTypes()[0];

        if(pcls.equals(String.class)){
    		ReflectionUtils.invokeMethod(method, target, attrVal);
        }else if(pcls.equals(Integer.class) || pcls.equals(int.class)){
    		ReflectionUtils.invokeMethod(method, target, Integer.parseInt(attrVal));
        }else if(pcls.equals(Long.class) || pcls.equals(long.class)){
    		ReflectionUtils.invokeMethod(method, target, Long.parseLong(attrVal));
        }else if(pcls.equals(BigDecimal.class)){
    		ReflectionUtils.invokeMethod(method, target, new BigDecimal(attrVal));
        }else if(pcls.equals(boolean.class) || pcls.equals(Boolean.class)){
    		// Gives true only for "true" in any letter case; any other string, null included,
    		// gives false.
    		ReflectionUtils.invokeMethod(method, target, new Boolean(attrVal));
        }
        
	}
	
	/**
	 * Passes attrVal unconverted, so it must already match the setter's parameter type; a String
	 * argument resolves to the overload above at compile time.
	 */
	public static void setV(Object target, String propName, Object attrVal){
        if(propName==null || propName.length()==0)
            return;
		
		if(propName.startsWith("_")) 
			propName = propName.substring(1);

		
		String key = target.getClass().getName()+"::"+propName;
		System.out.println("key="+key);
		
		Method method=hash_set_meth.get(key);
		if(method==null)
			throw new IllegalArgumentException("Cannot find method for key="+key);
		
		ReflectionUtils.invokeMethod(method, target, attrVal);
	}
	/**
	 * Fills a sample voucher and parses its class. It then reads one property by its exact name
	 * and "iomode" through the uncapitalized key of getIomode.
	 */
	public static void main(String args[]){
		try{
			PaymentVoucher obj = new PaymentVoucher();
			obj.setIomode("I");
			obj.setProcesscode("1");
			obj.setProcessresults("0");
			obj.setFiscalcode("4");
			obj.setBanknode("3021");
			obj.setOperatorcode("1001");
			obj.set票据类型("1");
			obj.set票据版本("2006");
			obj.set票据号码("0000122");
			obj.set执收单位代码("001001");
			obj.set执收单位名称("执收单位名称");
			obj.set缴款人名称("市公安局");
			obj.set缴款人帐号("123");
			obj.set缴款人开户行("工商银行");
			obj.set收款人名称("财政专户");
			obj.set收款人帐号("ZH-2333");
			obj.set收款人开户行("工商银行");
			obj.set开票日期("2006-11-16");
			obj.set最后缴款日期("2006-11-21");
			obj.set滞纳金比例("5");
			obj.set逾期天数("3");
			obj.set滞纳金额("500");

			FeeItem titem= new FeeItem();
			titem.set代码("001");
			titem.set名称("从业证书工本费");
			titem.set数量("5");
			titem.set计量单位("本");
			titem.set收费标准("收费标准");
			titem.set收费金额("23000.50");
			titem.set资金管理形式("1");
			titem.set校验结果("0");
			obj.add收费项目(titem);

			titem= new FeeItem();
			titem.set代码("028");
			titem.set名称("学杂费");
			titem.set计量单位("人");
			titem.set数量("30");
			titem.set收费标准("400/人");
			titem.set收费金额("12000.00");
			titem.set资金管理形式("1");
			titem.set校验结果("0");
			obj.add收费项目(titem);
			obj.set票据校验结果("0");

			parseClazz(obj.getClass());
			
			String propName = "缴款人名称";
			System.out.println(getV(obj, propName));
			
			propName = "iomode";
			System.out.println(getV(obj, propName));
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
