/*
 * Client-side proxy contract: two ways to invoke a named server method with varargs arguments,
 * both failing with ProxyCallException.
 */
package com.selnozo.clt.intf;

/**
 * 客户端调用Server端服务的代理.
 */
public interface IProxy {
	public <T> T call(String componentName, String methodName, Object... ps) throws ProxyCallException;

	public <T> T sync_call(Class<T> clazzT, String serviceId, String methodName, Object... ps) throws ProxyCallException;
}
