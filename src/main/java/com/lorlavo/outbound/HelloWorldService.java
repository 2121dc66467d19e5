/*
 * Remote service contract: each call sends a uid, a server method name and a payload, as bytes or
 * as text.
 */
package com.lorlavo.outbound;

import java.rmi.RemoteException;

/**
 * 服务端接口
 */
public interface HelloWorldService
{
	public byte[] invoke2(String uid, String serverMethod, byte[] input) throws RemoteException;

	public String invoke3(String uid, String serverMethod, String input) throws RemoteException;

}
