/*
 * SCA-remotable contract for invoke2, the byte-array service dispatch entry point.
 */
package com.selnozo.Biz.AppContainer.ws;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface OSGiServiceCallerIntf {
	public byte[] invoke2(String serviceName, String methodName,
			byte[] reqdata);
}
