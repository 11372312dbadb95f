/*
 * Bridges Unity calls to the in-app billing activity and routes the library's callbacks back to a
 * Unity object. The listener sends each result to that object by method name and keeps the
 * Response or text in fields, which Unity reads afterwards through getResponse and getMessage.
 * Each request starts OllehKTIAPActivity with an action and extras; that activity registers
 * listener and sets activity, which the listener finishes after a purchase or an error.
 */
package com.lorsarel.tools;

import android.content.Intent;
import android.util.Log;

import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.Response;
import com.unity3d.player.UnityPlayer;

public class OllehKTIAPAdapter {

	private static final String TAG = "OllehKTIAPAdapter";
	static OllehKTIAPAdapter instance;
	
	private String appId;
	private Response response;
	private String message;
	
	private OllehKTIAPAdapter(final String callbackObjName, String appId) {
		this.appId = appId;
		listener = new OnInAppListener() {
			
			@Override
			public void OnResultPurchase(String tr_id) {
				Log.d(TAG, "OnResultPurchase(" + tr_id + ") @" + Thread.currentThread().getName());
				// Closes the activity a purchase left open; nulling the field makes later
				// callbacks skip the finish.
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
					activity = null;
				}
				UnityPlayer.UnitySendMessage(callbackObjName, "OnResultPurchase", tr_id);
				}

			@Override
			public void OnResultAPI(String method, Response data) {
				Log.d(TAG, "OnResultAPI: " + method + ", response: " + data);
				// Unity receives only the method name and must call getResponse to read the data
				// stored just before the message.
				response = data;
				UnityPlayer.UnitySendMessage(callbackObjName, "OnResultAPI", method);
			}

			@Override 
			public void OnError(String errorCode, String msg) {
				Log.e(TAG, "OnError(" + errorCode + ", " + msg + ") @" + Thread.currentThread().getName());
				message = msg;
				UnityPlayer.UnitySendMessage(callbackObjName, "OnError", errorCode);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
					activity = null;
				} else {
					Log.e(TAG, "activity is null");
				}
			}

			@Override
			public void OnResultOLDAPI(String errorCode, String msg) {
				message = msg;
				UnityPlayer.UnitySendMessage(callbackObjName, "OnResultOLDAPI", errorCode);
			}

			@Override
			public void OnResultFileURL(String errorCode, String url) { 
				message = url;
				UnityPlayer.UnitySendMessage(callbackObjName, "OnResultFileURL", errorCode);
			}
			
		};		
	}

	OnInAppListener listener;
	OllehKTIAPActivity activity;

	/**
	 * Later calls return the first adapter unchanged, so a different callback name or app id
	 * passed afterwards is ignored.
	 */
	public static OllehKTIAPAdapter getInstance(String callbackObjName, String appId) {
		if (instance == null) {
			instance = new OllehKTIAPAdapter(callbackObjName, appId);
		}
		return instance;
	}
	
	//interface method         
	public Response getResponse() {
        return response;
    }
	
	public String getMessage() {
        return message;
    }
	
	/**
	 * These strings serve both as intent actions and as extra keys, and OllehKTIAPActivity
	 * compares against them.
	 */
	static final String APPLICATION_ID = "APPLICATION_ID";
	static final String ITEM_ID = "ITEM_ID";
	static final String GET_DI_PURCHASE_LIST = "GET_DI_PURCHASE_LIST";
	static final String GET_DI_USABLE_LIST = "GET_DI_USABLE_LIST";
	static final String PURCHASE = "PURCHASE";
	static final String GET_DI_INFORMATION = "GET_DI_INFORMATION";

	//interface method         
	public void GetPurchasesList() {
		startActivity(prepareIntent(GET_DI_PURCHASE_LIST));
    }

	//interface method  
	public void GetUsableList() {
		startActivity(prepareIntent(GET_DI_USABLE_LIST));
    }
	
	//interface method     
	public void Purchase(String itemId) {
		Log.d(TAG, "Purchase(" + itemId + ") @ " + Thread.currentThread().getName());
		startActivity(prepareIntent(PURCHASE, itemId));
    }
	
	//interface method  
	public void GetInformation(String itemId) {
		startActivity(prepareIntent(GET_DI_INFORMATION, itemId));
    }
	
	//interface implementation
	
	private Intent prepareIntent(String action) {
		return new Intent(UnityPlayer.currentActivity, OllehKTIAPActivity.class)
		.setAction(action)
		.putExtra(APPLICATION_ID, appId);
	}
	
	/**
	 * Adds the item id to the action and app id set by the one-argument overload.
	 */
	private Intent prepareIntent(String action, String itemId) {
		return prepareIntent(action).putExtra(ITEM_ID, itemId);
	}
	
	private static void startActivity(Intent intent) {
		UnityPlayer.currentActivity.startActivity(intent);
	}

}
