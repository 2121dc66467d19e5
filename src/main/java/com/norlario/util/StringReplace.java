/*
 * One replacement rule set, a client version plus a regex-to-replacement map, exposed both as
 * public fields and through bean accessors so either style can fill it.
 */
package com.norlario.util;

import java.util.Map;

/**
 * ClassMapper 中按方法名登记的字符串替换: 只对 clientVersion 的客户端生效, replaces 的键为正则, 值为替换串.
 */
public class StringReplace {
	public int clientVersion;
	public Map<String, String> replaces;

	public int getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(int clientVersion) {
		this.clientVersion = clientVersion;
	}

	public Map<String, String> getReplaces() {
		return replaces;
	}

	public void setReplaces(Map<String, String> replaces) {
		this.replaces = replaces;
	}
}
