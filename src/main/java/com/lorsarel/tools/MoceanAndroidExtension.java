/*
 * Shows or hides a banner by walking the current Unity activity's view tree on the UI thread.
 * instance creates one shared object on its first call and returns it afterwards. ShowBanner takes
 * the second child of the content root, and changes that group's visibility only when it is a
 * ViewGroup whose first child is a MASTAdView.
 */
package com.lorsarel.tools;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.MASTAdView.MASTAdView;
import com.alderex.MoceanAndroid;
import com.unity3d.player.UnityPlayer;

public class MoceanAndroidExtension extends MoceanAndroid {
	
	public static final String TAG = MoceanAndroidExtension.class.getSimpleName();

	private static MoceanAndroidExtension _instance;
	
	public static MoceanAndroidExtension instance(){
		if( _instance == null ) _instance = new MoceanAndroidExtension();
		Log.i(TAG, "NEW INSTANCE");
		return _instance;
	}
	public void ShowBanner(final boolean show){
		Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The do/while(false) block lets each failed check leave with break. Visibility
				// changes only when it differs from the requested state, and hiding uses
				// INVISIBLE, so the group keeps its layout space.
				do{
					View rootView = UnityPlayer.currentActivity.findViewById(android.R.id.content);
					if( !(rootView instanceof ViewGroup) )	break;
					ViewGroup contentView = (ViewGroup)rootView;
					if( contentView.getChildCount() <= 1) break;
					
					View unityView = contentView.getChildAt(1);
					if( !(unityView instanceof ViewGroup) ) break;

					ViewGroup unityViewGroup = (ViewGroup)unityView;
					if (unityViewGroup.getChildCount() <= 0) break;
					
					View mastAdView = unityViewGroup.getChildAt(0);
					if( !(mastAdView instanceof MASTAdView)) break;
					
					boolean visible = unityViewGroup.getVisibility() == View.VISIBLE;
					
					if( !visible && show){
						unityViewGroup.setVisibility(View.VISIBLE);
						Log.d(TAG, "INVISIBLE -> VISIBLE");
					}
					
				    else if( visible && !show){
				    	unityViewGroup.setVisibility(View.INVISIBLE);
				    	Log.d(TAG, "VISIBLE -> INVISIBLE ");
				    }
					
				} while( false );
			}
		});
	}
	
}
