package com.selnozo.Biz.AppContainer.ws;

import com.lorlavo.vo.serialize.internal.Util;
import com.selnozo.context.ContextRegistry;

import helloworld.HelloWorldImpl;

import java.lang.reflect.Method;

public class OSGiServiceCaller  implements OSGiServiceCallerIntf {
	public byte[] invoke2(String serviceName, String methodName,
			byte[] reqdata) {
		 
		try {
			byte[] _b_len = intToByteArray(0);
			System.arraycopy(reqdata, 0, _b_len, 0, 4);
			int _paramList_length = byteArrayToInt(_b_len);
			byte[] paramList = new byte[_paramList_length];
			if (_paramList_length > 0)
				System.arraycopy(reqdata, 4, paramList, 0, _paramList_length);

			Object service = ContextRegistry.getObject("Default", serviceName);
			return doWith0(service, methodName, paramList);

		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

	}

	private static byte[] doWith0(Object service, String methodName,
			byte[] paramList) {
		Object whoami;
		Object[] paramList2;
		whoami = Util.toObject(paramList);
		if (whoami == null) {
			// Method without paramter will have the following NPE
			whoami = new Object[0];
		}
		if (!whoami.getClass().isArray()) {
			paramList2 = new Object[1];
			paramList2[0] = whoami;
		} else {
			paramList2 = (Object[]) whoami;
		}
		Class[] argsClass = new Class[paramList2.length];
		for (int i = 0; i < argsClass.length; i++) {
			argsClass[i] = (paramList2[i] == null) ? Object.class : paramList2[i].getClass();
		}

		try {
			Method method = HelloWorldImpl.findMethod(service.getClass(), methodName, argsClass, paramList2);
			Object rsObj = method.invoke(service, paramList2);

			if (rsObj instanceof byte[]) {
				return (byte[]) rsObj;
			}

			return Util.toByteArray(rsObj);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

	}

	/**
	 * 一个int类型变成一个byte数组
	 * 
	 * @param value
	 *            int 类型的值
	 * @return 长度为四个的byte数组
	 */
	private static final byte[] intToByteArray(final int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16),
				(byte) (value >>> 8), (byte) value };
	}

	/**
	 * byte数组转换为整型
	 */
	private static final int byteArrayToInt(final byte[] b) {
		return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8)
				+ (b[3] & 0xFF);
	}
	
	
}
