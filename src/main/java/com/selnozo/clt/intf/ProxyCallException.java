/*
 * Checked exception for failed proxy calls; its only constructor takes both a message and a cause.
 */
package com.selnozo.clt.intf;

public class ProxyCallException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProxyCallException(String message, Throwable cause) {
		super(message, cause);
	}
}
