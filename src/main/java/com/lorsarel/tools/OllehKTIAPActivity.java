/*
 * Runs one in-app billing request chosen by the intent action that OllehKTIAPAdapter builds.
 * onCreate registers the adapter's shared listener and stores itself on the adapter, so the
 * adapter instance must exist before this activity starts. onStart reads the app id and optional
 * item id and calls the matching library method.
 */
package com.lorsarel.tools;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.kt.olleh.inapp.KTInAppActivity;

public class OllehKTIAPActivity extends KTInAppActivity {

	private static final String TAG = "OllehKTIAPActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(OllehKTIAPAdapter.instance.listener);
		OllehKTIAPAdapter.instance.activity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		Intent intent = getIntent();
		String action = intent.getAction();
		String appId = intent.getStringExtra(OllehKTIAPAdapter.APPLICATION_ID);
		
		Log.d(TAG, action + ", appId=" + appId + " @" + Thread.currentThread().getName());
		
	    if (action.equals(OllehKTIAPAdapter.GET_DI_PURCHASE_LIST)) {
	        getDIPurchaseList(appId); 
	        finish();
	    } else if (action.equals(OllehKTIAPAdapter.GET_DI_USABLE_LIST)) {
	        getDIUsableList(appId); 
	        finish();
	    }  else if (action.equals(OllehKTIAPAdapter.GET_DI_INFORMATION)) {
	    	String itemId = intent.getStringExtra(OllehKTIAPAdapter.ITEM_ID);
	        getDIInformation(appId, itemId);
	        finish();
	    }  else if (action.equals(OllehKTIAPAdapter.PURCHASE)) {
	    	String itemId = intent.getStringExtra(OllehKTIAPAdapter.ITEM_ID);
	        // The purchase branch does not finish here; the adapter's listener finishes this
	        // activity on OnResultPurchase or OnError.
	        purchase(appId, itemId);
	    } 
			
	}

	
}
