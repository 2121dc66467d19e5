/*
 * Sends the two remote operations invoke2 and invoke3 as hand-built SOAP payloads through the
 * inherited Axis2 ServiceClient, whose target endpoint is fixed at construction. Both public
 * methods go through call, which places its string arguments as arg0, arg1, arg2 children and
 * returns the text of the response's return child; invoke2 also carries its bytes as Base64 text
 * in both directions.
 */
package com.lorlavo.outbound;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.util.Base64;

/**
 * 服务端 HelloWorld 服务 (document/literal, 命名空间 http://helloworld/) 的 Axis2 客户端.
 */
public class HelloWorldServiceStub extends Stub implements HelloWorldService {
	private static final String NAMESPACE = "http://helloworld/";

	public HelloWorldServiceStub(String targetEndpoint) throws AxisFault {
		_serviceClient = new ServiceClient();
		_serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
	}

	public byte[] invoke2(String uid, String serverMethod, byte[] input) throws RemoteException {
		// A null input sends no arg2 element, and a missing return element gives null rather than
		// an empty array; bytes {1,2,3} travel as "AQID".
		String b64Str = call("invoke2", uid, serverMethod, (input == null) ? null : Base64.encode(input));
		return (b64Str == null) ? null : Base64.decode(b64Str);
	}

	public String invoke3(String uid, String serverMethod, String input) throws RemoteException {
		return call("invoke3", uid, serverMethod, input);
	}

	// <invokeN><arg0/><arg1/><arg2/></invokeN> ==> <invokeNResponse><return/></invokeNResponse>
	private String call(String operation, String... args) throws AxisFault {
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement request = factory.createOMElement(operation, factory.createOMNamespace(NAMESPACE, "ns"));
		for (int i = 0; i < args.length; i++) {
			// Null arguments are skipped, not sent empty, and later ones keep their index names:
			// (u, null, x) yields only arg0 and arg2.
			if (args[i] != null) {
				factory.createOMElement("arg" + i, null, request).setText(args[i]);
			}
		}
		OMElement response = _serviceClient.sendReceive(request);
		OMElement ret = response.getFirstChildWithName(new QName("return"));
		return (ret == null) ? null : ret.getText();
	}
}
