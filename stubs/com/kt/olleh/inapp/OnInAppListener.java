/*
 * Stand-in for KT Olleh billing's result listener (com.kt.olleh.inapp), a billing service that
 * is not rebuilt here.
 */
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {

	void OnResultPurchase(String tr_id);

	void OnResultAPI(String method, Response data);

	void OnResultOLDAPI(String code, String message);

	void OnResultFileURL(String code, String url);

	void OnError(String errorCode, String msg);
}
