/*
 * Implements the in-app listener by logging purchase results, API responses and errors to the log,
 * and holds the activity passed at construction.
 */
package com.lorsarel.tools;

import android.util.Log;

import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.Response;

class OllehKTIAPActivityListener implements OnInAppListener {
	
	private static final String TAG = "OllehKTIAPActivity";

	final OllehKTIAPActivity activity;
	
	OllehKTIAPActivityListener(OllehKTIAPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResultPurchase(String tr_id) {
		Log.d(TAG, "OnResultPurchase(" + tr_id + ") @" + Thread.currentThread().getName());
	}

	@Override
	public void OnResultAPI(String method, Response data) {
		Log.i(TAG, "Received response for " + method + " request: " + data);
	}

	@Override
	public void OnResultOLDAPI(String code, String message) {}

	@Override
	public void OnResultFileURL(String code, String url) {}

	@Override
	public void OnError(String errorCode, String msg) {
		Log.d(TAG, "OnError(" + errorCode + ", " + msg + ") @" + Thread.currentThread().getName());
		
	}

}
