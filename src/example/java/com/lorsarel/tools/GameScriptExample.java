/*
 * Drives the plug-in through one scripted session on Robolectric. The music library gets one
 * track, a banner is laid out and shown, and the library is queried. Then both billing adapters
 * are asked for data. Each billing call only starts an activity, so GameHost.launchNext must run
 * that activity before any response exists to print. Ad requests and Unity messages exist only as
 * log lines, which is why they are read from ShadowLog last.
 */
package com.lorsarel.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.alderex.MoceanAndroid;
import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: plays the game's C# scripts, and no more. Android (Robolectric) launches the
 * game, the script calls the plug-in, and each Unity message that comes back is printed.
 * Run it with: mvn -q test -Dtest=GameScriptExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {

	@Test
	public void play() throws Exception {
		Activity game = GameHost.launchGame();
		// Created under the authority "media", so MediaStore audio URIs reach this provider.
		MediaProvider library = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
		ContentValues track = new ContentValues();
		track.put("title", "Morning");
		track.put("_data", "/sdcard/Music/morning.mp3");
		track.put("album", "Seasons");
		track.put("artist", "The Band");
		track.put("duration", 183000);
		track.put("track", 1);
		library.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);

		MoceanAndroid.instance().Init(19829, 88269, 5, 60, false);
		MoceanAndroid.instance().Show();

		for (String found : MediaBrowser.queryLibrary("", "The Band", "")) {
			// COLSEP joins a track's fields; it is swapped for '|' only for printing.
			System.out.println("queryLibrary: " + found.replace(MediaBrowser.COLSEP, '|'));
		}

		OllehKTIAPAdapter olleh = OllehKTIAPAdapter.getInstance("Shop", "OLLEH-APP");
		olleh.GetPurchasesList();
		GameHost.launchNext(game);
		System.out.println("Olleh getResponse: " + olleh.getResponse());

		TStoreIAPAdapter tstore = new TStoreIAPAdapter("Shop", "TSTORE-APP");
		tstore.sendItemAuth("0900668814");
		GameHost.launchNext(game);

		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("Unity") || item.tag.equals("MASTAdView")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
