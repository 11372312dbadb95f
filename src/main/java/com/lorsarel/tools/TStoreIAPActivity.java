/*
 * Sets up the purchase library from the shared TStoreIAPAdapter.iapSettings and publishes itself
 * as TStoreIAPAdapter.currentActivity, so those settings must be ready before launch.
 */
package com.lorsarel.tools;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.feelingk.iap.IAPActivity;

/**
 * Initializes the TStore library and runs one call chosen by the intent action, with the product
 * id from the TStoreIAPAdapter.PARAM_PRODUCT_ID extra.
 */
public class TStoreIAPActivity extends IAPActivity {	
	
	static final String TAG = TStoreIAPActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedState) {
                                   
	   super.onCreate(savedState);
	   
	   // An init exception is only logged; onCreate still stores this activity, and onStart still
	   // makes the requested call.
	   try{
		   
		   IAPLibInit(TStoreIAPAdapter.iapSettings);	
									
	   } catch (Exception e) 
	   {
		   Log.e(TAG, "IAPLibInit failed", e );
	   }	   
	   TStoreIAPAdapter.currentActivity =this;
    }
    
    @Override
    public void onStart() {
                                   
	   super.onStart();
	   
	   Intent intent = getIntent();
   
	   String action = intent.getAction();
	   String productId = intent.getStringExtra(TStoreIAPAdapter.PARAM_PRODUCT_ID);       
	   Log.d(TAG, action + "(" + productId + ")");
	   // An action that matches none of the four branches makes onStart do nothing, and no branch
	   // calls finish.
	   if (action.equals(TStoreIAPAdapter.ACTION_popPurchaseDlg)) {
	        popPurchaseDlg(productId, null, null, null);
	   }
	   else if (action.equals(TStoreIAPAdapter.ACTION_sendItemAuth)) {  
			sendItemAuth(productId);       
		}
	   else if (action.equals(TStoreIAPAdapter.ACTION_sendItemWholeAuth)) {  
			sendItemWholeAuth();       
		}
	   else if (action.equals(TStoreIAPAdapter.ACTION_sendItemUse)) {    
			sendItemUse(productId);		      
        }       		 
	}    
    
}
