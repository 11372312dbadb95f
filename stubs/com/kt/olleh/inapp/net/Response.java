/*
 * Stand-in for KT Olleh billing's API response (com.kt.olleh.inapp.net), a billing service that
 * is not rebuilt here. It names the app and item asked about; it never holds a bought item.
 */
package com.kt.olleh.inapp.net;

public class Response {

	private final String appId;
	private final String itemId;

	public Response(String appId, String itemId) {
		this.appId = appId;
		this.itemId = itemId;
	}

	@Override
	public String toString() {
		return "appId=" + appId + " itemId=" + itemId + " bought=[]";
	}
}
