/*
 * Hosts the system audio pick screen for MediaBrowser.showMediaPicker and reports the outcome to a
 * Unity object. onCreate reads the callback object name from the launching intent and starts
 * ACTION_PICK on external audio. onActivityResult sends the chosen track as a MediaBrowser record
 * in MediaPickerSongChosen, or sends MediaPickerCanceled, then finishes.
 */
package com.lorsarel.tools;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class MediaPicker extends Activity {
	
	static final String TAG = "MediaPicker";

	static final int PICK_MEDIA_REQUEST = 0;
	private String callbackName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 callbackName = getIntent().getStringExtra(MediaBrowser.MEDIA_PICKER_CALLBACK);
        
        Intent i = new Intent();
        i.setType("audio/*");
        i.setAction(Intent.ACTION_PICK);
        i.setData(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, PICK_MEDIA_REQUEST);
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == PICK_MEDIA_REQUEST) {
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Cursor cur = managedQuery(uri, MediaBrowser.CURSOR_COLS, null, null, null);
				// If the picked uri has no row, only a warning is logged and Unity gets no
				// message, though the activity still finishes.
				if (cur.moveToFirst()) 
					UnityPlayer.UnitySendMessage(callbackName, 
							"MediaPickerSongChosen",  
							MediaBrowser.resultToDelimitedString(uri, cur, this)
				    );  
		    	else
		    		Log.w(TAG, "Record for uri " + data.getDataString() + " is not found in DB");
		    } else {
		    	UnityPlayer.UnitySendMessage(callbackName, "MediaPickerCanceled", "");
		    }
			
			finish();
		}
	}

}
