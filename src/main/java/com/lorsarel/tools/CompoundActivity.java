/*
 * Extends the Unity native activity so it can build a test banner view and place it over its own
 * content. switchViewMode calls testCreateView with fixed site and zone ids. It then adds the
 * returned view to the content using wrap-content params, which replace the match-parent params
 * set inside testCreateView.
 */
package com.lorsarel.tools;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MASTAdView.MASTAdView;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

public class CompoundActivity extends UnityPlayerNativeActivity{


	
	private static final String TAG = CompoundActivity.class.getSimpleName();

	/**
	 * Builds the view on UnityPlayer.currentActivity rather than on this activity. It turns on
	 * test mode, sets a refresh time of 60 and a 640 by 100 size cap, and calls update before
	 * returning.
	 */
	public MASTAdView testCreateView(int adSite, int adZone){
		
	
	MASTAdView masterView = new MASTAdView(UnityPlayer.currentActivity, adSite, adZone);
	
	Log.w(TAG, "createAdView [1] created " + masterView);
			
	masterView.setId(1);
	masterView.setTest(true);
	
	//optional
	masterView.setLogLevel(3);
	
	
	//create layout params
	int sizeX = 640;
	int sizeY = 100;
	
	ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeY);
	
	masterView.setLayoutParams(lp);
	
	masterView.setUpdateTime(60);
	masterView.setMaxSizeX(sizeX);
	masterView.setMaxSizeY(sizeY);
		
	masterView.requestLayout();
	//retrieve the ad
	masterView.update();
	
	Log.w(TAG, "createAdView [2] optional parameters set");
			
	return masterView;
	}
	
	public void switchViewMode(){
		
		Log.d(TAG, "switchViewMode");
		
		FrameLayout.LayoutParams viewLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					  		 ViewGroup.LayoutParams.WRAP_CONTENT);
		  
		Log.d(TAG, "new layout populated");
		  
		addContentView(testCreateView(19829, 88269), viewLayout);
		
	}
	
	
}
