/*
 * Stand-in for KT Olleh billing's activity (com.kt.olleh.inapp), a billing service that is not
 * rebuilt here. It answers the listener it was given at once and always as unpaid: the lists
 * hold nothing bought, and a purchase fails with an error.
 */
package com.kt.olleh.inapp;

import android.app.Activity;

import com.kt.olleh.inapp.net.Response;

public class KTInAppActivity extends Activity {

	private OnInAppListener listener;

	public void init(OnInAppListener listener) {
		this.listener = listener;
	}

	public void getDIPurchaseList(String appId) {
		listener.OnResultAPI("getDIPurchaseList", new Response(appId, null));
	}

	public void getDIUsableList(String appId) {
		listener.OnResultAPI("getDIUsableList", new Response(appId, null));
	}

	public void getDIInformation(String appId, String itemId) {
		listener.OnResultAPI("getDIInformation", new Response(appId, itemId));
	}

	public void purchase(String appId, String itemId) {
		listener.OnError("NOT_PAID", itemId + " is not paid");
	}
}
