/*
 * Dispatches a remote call to a named service object. invoke2 reads a 4-byte big-endian length and
 * that many bytes of serialized parameters, then looks the service up by name. invokeSerialized
 * turns those bytes into arguments, picks a method by name and argument classes, invokes it and
 * serializes the result. Bytes after the parameter list are ignored.
 */
package com.selnozo.Biz.AppContainer.ws;

import com.lorlavo.vo.serialize.internal.Util;
import com.selnozo.context.ContextRegistry;

import helloworld.HelloWorldImpl;

import java.lang.reflect.Method;

public class OSGiServiceCaller  implements OSGiServiceCallerIntf {
	public byte[] invoke2(String serviceName, String methodName,
			byte[] reqdata) {
		 
		try {
			// The zero value only supplies a 4-byte buffer, which the request's first four bytes
			// overwrite; a request shorter than four bytes makes the copy throw.
			byte[] lengthBytes = intToByteArray(0);
			System.arraycopy(reqdata, 0, lengthBytes, 0, lengthBytes.length);
			// A prefix 00 00 00 05 gives 5, so bytes 4 to 8 become the parameter list; a negative
			// length fails when the array is allocated.
			int paramListLength = byteArrayToInt(lengthBytes);
			byte[] paramList = new byte[paramListLength];
			if (paramListLength > 0)
				System.arraycopy(reqdata, lengthBytes.length, paramList, 0, paramListLength);

			Object service = ContextRegistry.getObject("Default", serviceName);
			return invokeSerialized(service, methodName, paramList);

		} catch (Exception e) {
			e.printStackTrace();
			// Every failure is rethrown wrapped in a new IllegalStateException, including the one
			// invokeSerialized already threw.
			throw new IllegalStateException(e);
		}

	}

	private static byte[] invokeSerialized(Object service, String methodName,
			byte[] paramList) {
		Object deserialized;
		Object[] params;
		deserialized = Util.toObject(paramList);
		if (deserialized == null) {
			// Method without paramter will have the following NPE
			deserialized = new Object[0];
		}
		// A single non-array value becomes a one-argument call; an array is used directly as the
		// argument list.
		if (!deserialized.getClass().isArray()) {
			params = new Object[1];
			params[0] = deserialized;
		} else {
			params = (Object[]) deserialized;
		}
		Class[] argsClass = new Class[params.length];
		for (int i = 0; i < argsClass.length; i++) {
			// A null argument has no runtime class, so Object.class is used for it when matching.
			argsClass[i] = (params[i] == null) ? Object.class : params[i].getClass();
		}

		try {
			Method method = HelloWorldImpl.findMethod(service.getClass(), methodName, argsClass, params);
			Object rsObj = method.invoke(service, params);

			// Byte-array results are returned unserialized; anything else, null included, goes
			// through Util.toByteArray.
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
		// Inverse of intToByteArray: {0, 0, 1, 2} gives 258. b[0] needs no mask because shifting
		// by 24 pushes its sign-extended bits out.
		return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8)
				+ (b[3] & 0xFF);
	}
	
	
}
