/*
 * Lets Unity code read the device audio library and turn tracks into text records. showMediaPicker
 * hands off to MediaPicker, which answers by Unity message; getTrackFromIntent, getTrackInfo and
 * queryLibrary return records directly. Every record comes from resultToDelimitedString, which
 * joins one cursor row's columns with the 0x1F separator, so callers split on that character.
 */
package com.lorsarel.tools;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public class MediaBrowser {
	
	/**
	 * Order matters: the I_ constants index this array, and resultToDelimitedString writes the
	 * fields in this order, then appends the uri.
	 */
	static final String[] CURSOR_COLS = new String[]{
			"_id", 					// 0
			"title", 				// 1
			"_data", 				// 2
			"album",				// 3
			"artist", 				// 4
			"duration", 			// 5
			"track", 				// 6
	};
	static final int I_ID = 0;
	static final int I_TITLE = 1;
	static final int I_DATA = 2;
	static final int I_ALBUM = 3;
	static final int I_ARTIST = 4;
	static final int I_DURATION = 5;
	static final int I_TRACK = 6;
	static final int I_URL = 7;

	/**
	 * Each ? is matched with LIKE, so a "%" from checkArg matches any value in that column.
	 */
	static final String SELECTION = "album like ? and artist like ? and title like ?";
	static final char COLSEP = 0x1F;
	
	static final String MEDIA_PICKER_CALLBACK = "com.lorsarel.tools.MediaBrowser.MEDIA_PICKER_CALLBACK"; 
	
	private static final String TAG = "MediaBrowser";
		
	//1. Simple
	public static void showMediaPicker(String callbackObjName) {
		Intent i = new Intent(UnityPlayer.currentActivity, MediaPicker.class);
		i.putExtra(MEDIA_PICKER_CALLBACK, callbackObjName);
		UnityPlayer.currentActivity.startActivity(i);
	}
	
	//2. Advanced: use getTrackInfo, getTrackFromIntent and queryLibrary to create your own UI.
	public static String getTrackInfo(String url) {
		return getTrackInfo(Uri.parse(url));
	}

	/**
	 * @return Track info string or null if activity's intent action isn't ACTION_VIEW with audio content
	 */
	public static String getTrackFromIntent() {
		Intent i = UnityPlayer.currentActivity.getIntent();
		Log.d(TAG, i.toString());
		if( Intent.ACTION_VIEW.equals(i.getAction()) &&
			i.getType() != null && i.getType().startsWith("audio")    				
		) {
			Uri uri = i.getData();
			// Only content uris are looked up; any other scheme falls through to null.
			if( uri != null && uri.getScheme().equals("content") )
				return getTrackInfo(uri);
		}			
		return null;
	}
	
	//Parameters may be filled or null/empty (means don't care)  
	public static String[] queryLibrary(String album, String artist, String title) {
		Log.i(TAG, "queryLibrary("+album+", "+artist+", "+title+")");
		
		Cursor cursor;
		// With no filter at all, the selection is null and every external audio row comes back.
		// Otherwise each unset argument becomes "%" so that SELECTION still binds three values.
		// Example: queryLibrary(null, "X", "") queries album like %, artist like X, title like %.
		if (isNotSet(album) && isNotSet(artist) && isNotSet(title)) {
			cursor = UnityPlayer.currentActivity.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
					CURSOR_COLS, null, null, null);
										
		} else {	
			album = checkArg(album);
			artist = checkArg(artist);
			title = checkArg(title);
			cursor = UnityPlayer.currentActivity.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
					CURSOR_COLS, SELECTION, new String[]{album, artist, title}, null);
		}
		
		if (cursor == null) {
			Log.e(TAG, "query failed");
			return  null;
		} else {
			int cnt = cursor.getCount();
			Log.i(TAG, "Track count: " + cnt);
			// The array is sized from getCount; if the cursor yields fewer rows, the loop breaks
			// and the remaining slots stay null. No context is passed, so there is no MediaPlayer
			// fallback and the uri field reads null.
			String[] list = new String[cnt];
			for (int i=0; i < cnt; i++) {
				if (cursor.moveToNext()) {
					list[i] = resultToDelimitedString(null, cursor, null);
				} else {
					break;
				}
			}
			return list;
		}
	}	
	
	//Internal functions
	private static String checkArg(String arg){
		return isNotSet(arg) ? "%" : arg;
	}
	
	private static boolean isNotSet(String arg){
		return ( arg == null || arg.length() == 0);		
	}
	
	static String getTrackInfo(Uri uri) {
		String trackInfo = null;		
		Cursor cur = UnityPlayer.currentActivity.managedQuery(uri, CURSOR_COLS, null, null, null);
		if (cur != null && cur.moveToFirst()) {
			trackInfo = resultToDelimitedString(uri, cur, UnityPlayer.currentActivity);
		} else {
			Log.e(TAG, uri.toString() + " is not found");
		}		
		return trackInfo;
	}

	static String resultToDelimitedString(Uri uri /* may be null */, Cursor cur, Context context) {
			long	id = cur.getLong	(cur.getColumnIndex(CURSOR_COLS[I_ID]));
			String  title = cur.getString  	(cur.getColumnIndex(CURSOR_COLS[I_TITLE]));
			String  data = cur.getString	(cur.getColumnIndex(CURSOR_COLS[I_DATA]));
			String  album = cur.getString	(cur.getColumnIndex(CURSOR_COLS[I_ALBUM]));
			String  artist = cur.getString	(cur.getColumnIndex(CURSOR_COLS[I_ARTIST]));
			long duration = cur.getLong	(cur.getColumnIndex(CURSOR_COLS[I_DURATION]));
			int track = cur.getInt 	(cur.getColumnIndex(CURSOR_COLS[I_TRACK]));
			
			// Fall back to MediaPlayer when the library has no duration
			if ( context != null && duration <= 0) {
				MediaPlayer mp = new MediaPlayer();
				try {
					mp.setDataSource(context, uri);
					mp.prepare();
					int millis = mp.getDuration();
					if (millis > 0)
						duration = millis;
					
					mp.release();
				} catch (IOException e) {
					Log.e(TAG, "Can't initialize MediaPlayer", e);
					mp.release();
				}
			}
			// Starting with id + "" makes this string concatenation, so COLSEP is appended as a
			// character instead of being added to the long id.
			return id + "" + COLSEP +
				title + COLSEP +
				data + COLSEP + 
				album + COLSEP +
				artist + COLSEP + 
				duration + COLSEP +
				track + COLSEP + 
				uri;
	}

}
