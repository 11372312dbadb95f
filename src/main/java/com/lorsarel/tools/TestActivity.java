package com.lorsarel.tools;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MASTAdView.MASTAdView;

/**
 * Test screen that shows one banner filling the width in a plain LinearLayout.
 */
public class TestActivity extends Activity {

    public static String TAG=TestActivity.class.getSimpleName();

    private int site = 19829; // Sample Site ID
    private int zone = 88269; // Sample Zone ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w(TAG, "onCreate [0]");

        final MASTAdView MASTAd1 = new MASTAdView(this, site, zone);

        Log.w(TAG, "onCreate [1] " + MASTAd1);
        MASTAd1.setId(1);
        MASTAd1.setTest(true); // Request test ads
        MASTAd1.setUpdateTime(60); // Rotate banners every 60 seconds
        MASTAd1.setLogLevel(3); // Set logging level for testing
        // A height of 100 matches the maximum ad height set below, so a 320x100 banner fits.
        MASTAd1.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 100));
        MASTAd1.setMaxSizeX(320);
        MASTAd1.setMaxSizeY(100);
        // All settings come before update() so the first ad request carries them.
        MASTAd1.requestLayout();

        // This will cause MASTAd to query the adserver.
        MASTAd1.update();

        Log.w(TAG, "onCreate [2] parameters set");

        LinearLayout layout = new LinearLayout(this);
        layout.addView(MASTAd1);
        setContentView(layout);
    }

}
