/*
 * Shows a banner ad from MASTAdView inside a Unity Android activity. A lazily created singleton
 * keeps Unity's current activity. Init builds and sizes the ad view on the UI thread, puts it in a
 * RelativeLayout aligned by placement, and lays that over the activity content. Show then asks the
 * ad view to display, so Init must run first, because adserverView is only assigned inside Init's
 * runnable.
 */
package com.alderex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MASTAdView.MASTAdView;
import com.unity3d.player.UnityPlayer;

public class MoceanAndroid {
	private Activity activity;
	private Context context;

	private static MoceanAndroid _instance;
	private MASTAdView adserverView;
    private RelativeLayout _layout = null;
	
    public static MoceanAndroid instance()
	{
		// The first call constructs the shared instance and later calls return the same one.
		if (_instance==null)
			_instance = new MoceanAndroid();
		Log.i("MOCEAN!!", "INSTACE___!!!!!!!!");
		return _instance;
	}
    public MoceanAndroid()
	{
    	// The activity is read once here, so an instance built before Unity has an activity keeps
    	// whatever this field held then.
    	activity = UnityPlayer.currentActivity;
    	context = activity.getApplicationContext();
	}
	public void Init(final int site,final int zone, final int placement,final int updateTime, final boolean internalBrowser)
	{  
		// Views must be created and attached on the UI thread, so Init returns before the ad view
		// exists.
		activity.runOnUiThread(new Runnable(){  
	         public void run() { 
	        	 WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        	 DisplayMetrics metrics = new DisplayMetrics();
	        	 wm.getDefaultDisplay().getMetrics(metrics);
	        	 int width = metrics.widthPixels;

	        	 adserverView = new MASTAdView(activity,site,zone); 
	        	 adserverView.setLayoutParams(new ViewGroup.LayoutParams(
			        LayoutParams.FILL_PARENT, 50));      
	        	 adserverView.setTest(false);
	        	 adserverView.setUpdateTime(updateTime);
	        	 // Minimum and maximum width are both the screen width in pixels, so the ad spans
	        	 // the screen, while height may range from 40 to 50 pixels within the 50-pixel
	        	 // layout.
	        	 adserverView.setMinSizeX(width);
	        	 adserverView.setMinSizeY(40);
	        	 adserverView.setMaxSizeX(width);
	        	 adserverView.setMaxSizeY(50);
	        	 adserverView.setBackgroundColor(Color.parseColor("white"));
	        	 adserverView.setInternalBrowser(internalBrowser);
	        	 adserverView.update(); 
	        	 
	        	 // On a repeat Init, for example with placement 5, the old container is detached
	        	 // and emptied and realigned to bottom-center before being added back once.
	        	 prepLayout(placement);
	        	 _layout.addView(adserverView);
	        	 activity.addContentView(_layout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	        	 _layout.setVisibility(View.VISIBLE);
	        	 Log.i("MOCEAN!!", " ===> INIT FINISH!!!!!");
	         }
		}); 
	}
    
    public void Show()
	{  
		activity.runOnUiThread(new Runnable(){  
	         public void run() {  
	        	 
	        	 Log.i("MOCEAN!!", " ===> SHOW 1");
	        	 adserverView.show();
	        	 Log.i("MOCEAN!!", " ===> SHOW 2");
	         }
		}); 
	}

    // Creates, or detaches and empties, the ad container and aligns it by the placement index (0-6).
    private void prepLayout(int placement)
    {
    	Log.i("MOCEAN!!", " ===> Prep Start");
		if (_layout == null) 
		{
			_layout = new RelativeLayout(activity);
		} 
		else 
		{
			FrameLayout parentView = (FrameLayout) _layout.getParent();
			if (parentView != null) 
			{
				parentView.removeView(_layout);
			}
			// The previous ad view goes, so only the new one is shown.
			_layout.removeAllViews();
		}

		// A placement outside 0 to 6 leaves gravity at 0, so no alignment is set.
		int gravity = 0;
		switch (placement) 
		{
		case 0:
			gravity = Gravity.TOP | Gravity.LEFT;
			break;
		case 1:
			gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			gravity = Gravity.TOP | Gravity.RIGHT;
			break;
		case 3:
			gravity = Gravity.CENTER;
			break;
		case 4:
			gravity = Gravity.BOTTOM | Gravity.LEFT;
			break;
		case 5:
			gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			break;
		case 6:
			gravity = Gravity.BOTTOM | Gravity.RIGHT;
			break;
		}
		_layout.setGravity(gravity);
    }
}
