/*
 * Client-side IProxy that forwards a component name, a method name and arguments to a remote
 * OSGiServiceCaller endpoint through an Axis2 stub. Each argument is encoded with
 * JSONTools.toJson, and the reply is decoded with JSONTools.toJava. The stub is created lazily
 * from hostname and port on the first call and reused afterwards.
 */
package com.norlario.util;

import com.lorlavo.outbound.HelloWorldServiceStub;
import com.selnozo.clt.intf.IProxy;
import com.selnozo.clt.intf.ProxyCallException;

import org.apache.axis2.AxisFault;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通过 OSGiServiceCaller 服务调用Server端服务的代理 (参数和返回值经JSON序列化).
 */
public class Proxy implements IProxy{
	private static Logger logger = LoggerFactory.getLogger(Proxy.class);
	private String port="";
	private HelloWorldServiceStub service;
	/**
	 * A stub creation failure is only logged and null is returned, so call then fails with
	 * NullPointerException, wrapped in ProxyCallException.
	 */
	private HelloWorldServiceStub getService() {
		if (service==null) {
			try {
				String url="http://"+ this.hostname+":"+this.port+"/services/OSGiServiceCaller";
				service=new HelloWorldServiceStub(url);
				System.out.println(url);
			} catch (AxisFault e) {
				logger.error(e.getMessage(), e);
			}
		}
		return service;
	}
	 
	
	private String hostname;
	
	/**
	 * Default 调用 http://localhost:/services/OSGiServiceCaller .
	 */
	public Proxy(){
		this.hostname="localhost";
	}
	/**
	 * Default 调用 http://localhost:port/services/OSGiServiceCaller .
	 * 
	 * @param port
	 */
	public Proxy(String port){
		this.hostname="localhost";
		this.port=port;
	}

	/**
	 * 调用 http://hostname:port/services/OSGiServiceCaller, hostname为空时使用localhost .
	 * 
	 * @param hostname
	 * @param port
	 */
	public Proxy(String hostname,String port){
		// A null or blank hostname falls back to localhost, and any other is trimmed; the port is
		// used as given.
		if(hostname==null||hostname.trim().length()==0) {this.hostname="localhost";}
		else this.hostname = hostname.trim();
		this.port=port;
	}
	
	/**
	 * 服务调用入口
	 * 
	 * @param componentName
	 * @param methodName
	 * @param ps 会被JSON序列化
	 * @return
	 * @throws ProxyCallException
	 */
	public <T> T call(String componentName, String methodName, Object... ps)
			throws ProxyCallException {
		try{
			HelloWorldServiceStub service=getService();
			
			// Applied on every call: 10*60*1000 = 600000 ms.
			service._getServiceClient().getOptions().setTimeOutInMilliSeconds(10*60*1000);//10分钟
			
			// 参数以"###"分隔
			String req_json="no param";
			// Example: ps = {"zc", 8L} gives "zc@@String###8@@Long". A null or empty ps sends the
			// literal "no param". A "###" inside an argument is not escaped.
			if (ps != null && ps.length > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < ps.length - 1; i++) {
					sb.append(JSONTools.toJson(ps[i])).append("###");
				}
				sb.append(JSONTools.toJson(ps[ps.length - 1]));
				req_json=sb.toString();
			}
			String rs_json=service.invoke3(componentName, methodName, req_json);
			
			// The reply is decoded from its own hints or suffix, and T is not checked.
			return JSONTools.toJava(rs_json);
		}catch (Exception ex){
			logger.error(ex.getMessage(),ex);
			throw new ProxyCallException("Proxy.call()失败",ex);
		}
	}

//	客户端调用,参数形如:Object...,... ps =new Object[]{"zc",new Long(8888888L),new int[]{1,2}};
	public <T> T sync_call(Class<T> clazzT, String serviceId, String methodName, Object... ps) throws ProxyCallException {
		// Delegates to call with serviceId as the component name.
		return call(serviceId, methodName, ps);
	}
	
}
