/*
 * Builds a configured MASTAdView for the current Unity activity through one static call, with the
 * caller choosing site, zone, height and refresh rate. The static initializer sets the library's
 * default log level once, when the class loads.
 */
package com.lorsarel.tools;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.MASTAdView.MASTAdLog;
import com.MASTAdView.MASTAdView;
import com.unity3d.player.UnityPlayer;

public class MASTAdUtil {
	
	public static final String TAG = MASTAdUtil.class.getSimpleName();

	
	
	private static boolean TEST = true; 
	
	static {
		MASTAdLog.setDefaultLogLevel(3);
	}

	public static View createAdView(int adSite, int adZone, int sizeY, int rate){
		
		Log.w(TAG, "createAdView [0] params: " +UnityPlayer.currentActivity +  ", " + adSite + ", " + adZone);
		
		MASTAdView masterView = new MASTAdView(UnityPlayer.currentActivity, adSite, adZone);
		
		Log.w(TAG, "createAdView [1] created " + masterView);
				
		masterView.setId(1);
		masterView.setTest(TEST);
		
		//optional
		masterView.setLogLevel(3);
		
		
		//create layout params
		int sizeX = 640;
		
		// Width is MATCH_PARENT; the fixed 640 only caps the ad width through setMaxSizeX, while
		// sizeY sets both the layout height and the maximum height.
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
