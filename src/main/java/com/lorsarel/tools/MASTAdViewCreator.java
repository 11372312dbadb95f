/*
 * Does the same work as MASTAdUtil.createAdView. The static call builds a MASTAdView on
 * UnityPlayer.currentActivity, applies test mode, log level, layout and size caps, then asks for
 * an ad with update. The constructor takes the same arguments, but its body is empty, so views
 * come only from the static method.
 */
package com.lorsarel.tools;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.MASTAdView.MASTAdLog;
import com.MASTAdView.MASTAdView;
import com.unity3d.player.UnityPlayer;

public class MASTAdViewCreator {
	
	public static final String TAG = MASTAdViewCreator.class.getSimpleName();

	
	
	private static boolean TEST = true; 
	
	static {
		MASTAdLog.setDefaultLogLevel(3);
	}
	
	public MASTAdViewCreator(int adSite, int adZone, int sizeY, int rate) {
	}

	public static View createAdView(int adSite, int adZone, int sizeY, int rate){
		
		Log.w(TAG, "createAdView [0] params: " +UnityPlayer.currentActivity +  ", " + adSite + ", " + adZone);
		
		MASTAdView masterView = new MASTAdView(UnityPlayer.currentActivity, adSite, adZone);
		
		Log.w(TAG, "createAdView [1] created " + masterView);
				
		// setId(1) gives every view from this method the same id, so a lookup by id cannot tell
		// two of them apart.
		masterView.setId(1);
		masterView.setTest(TEST);
		
		//optional
		masterView.setLogLevel(3);
		
		
		//create layout params
		int sizeX = 640;
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeY);
		
		masterView.setLayoutParams(lp);
		
		masterView.setUpdateTime(rate);
		masterView.setMaxSizeX(sizeX);
		masterView.setMaxSizeY(sizeY);
		
		masterView.requestLayout();
		//retrieve the ad
		masterView.update();
		
		Log.w(TAG, "createAdView [2] optional parameters set");
				
		return masterView;
	}
	
}
