/*
 * Checks MediaBrowser against a three-track library inserted into a new MediaProvider before each
 * test. A track comes back as one string, its fields joined by MediaBrowser.COLSEP in the order
 * id, title, path, album, artist, duration, track number and content URI. The helper fields builds
 * the expected strings the same way. Picker tests open the picker, run the activity it starts, and
 * answer its ACTION_PICK request by hand.
 */
package com.lorsarel.tools;

import static android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

	private CompoundActivity game;
	private Uri morning;
	private Uri evening;
	private Uri noon;

	@Before
	public void launchGameWithLibrary() throws Exception {
		game = GameHost.launchGame();
		MediaProvider library = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
		// Each provider starts with an empty table, so ids follow insertion order: morning 1,
		// evening 2, noon 3.
		morning = library.insert(EXTERNAL_CONTENT_URI, track("Morning", "Seasons", "The Band", 183000, 1));
		// A duration of 0, which the MediaPlayer test below relies on.
		evening = library.insert(EXTERNAL_CONTENT_URI, track("Evening", "Seasons", "Other Band", 0, 2));
		noon = library.insert(EXTERNAL_CONTENT_URI, track("Noon", "Hours", "The Band", 200000, 3));
	}

	private static ContentValues track(String title, String album, String artist, long duration, int number) {
		ContentValues track = new ContentValues();
		track.put("title", title);
		track.put("_data", "/sdcard/Music/" + title + ".mp3");
		track.put("album", album);
		track.put("artist", artist);
		track.put("duration", duration);
		track.put("track", number);
		return track;
	}

	private static String fields(Object... values) {
		StringBuilder joined = new StringBuilder();
		for (Object value : values) {
			// No separator goes before the first value; values go through String.valueOf, so a
			// null URI reads "null".
			joined.append(joined.length() == 0 ? "" : String.valueOf(MediaBrowser.COLSEP)).append(value);
		}
		return joined.toString();
	}

	private String morningInfo() {
		return fields(1, "Morning", "/sdcard/Music/Morning.mp3", "Seasons", "The Band", 183000, 1, morning);
	}

	private Activity openPicker() throws Exception {
		MediaBrowser.showMediaPicker("Obj");
		return GameHost.launchNext(game);
	}

	private static void answer(Activity picker, int resultCode, Intent result) {
		// Takes the request for a result that the picker started, checks that it picks from the
		// external audio library, and hands the picker the given result.
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(EXTERNAL_CONTENT_URI, pick.getData());
		shadowOf(picker).receiveResult(pick, resultCode, result);
	}

	@Test
	public void pickerSendsTheChosenTrackAndFinishes() throws Exception {
		Activity picker = openPicker();
		answer(picker, Activity.RESULT_OK, new Intent().setData(morning));

		assertEquals(asList("Obj.MediaPickerSongChosen(" + morningInfo() + ")"), GameHost.unityMessages());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void pickerReportsACancelAndNothingForAMissingRow() throws Exception {
		Activity canceled = openPicker();
		answer(canceled, Activity.RESULT_CANCELED, null);
		assertEquals(asList("Obj.MediaPickerCanceled()"), GameHost.unityMessages());
		assertTrue(canceled.isFinishing());

		Activity missing = openPicker();
		// Row 99 does not exist; such a choice sends nothing, so the list still holds only the
		// first cancel.
		answer(missing, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(EXTERNAL_CONTENT_URI, "99")));
		assertEquals(asList("Obj.MediaPickerCanceled()"), GameHost.unityMessages());
		assertTrue(missing.isFinishing());
	}

	@Test
	public void getTrackInfoReadsTheTrackAtAContentUrlAndIsNullWhereNoProviderAnswers() {
		assertEquals(morningInfo(), MediaBrowser.getTrackInfo(morning.toString()));
		// Nothing answers the authority "nowhere", and the expected result is null rather than an
		// exception.
		assertNull(MediaBrowser.getTrackInfo("content://nowhere/audio/1"));
	}

	@Test
	public void getTrackInfoAsksMediaPlayerWhenTheLibraryHasNoDuration() {
		// Robolectric's MediaPlayer is told that evening lasts 95000 ms; that value in the result
		// shows it replaced the library's 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(game, evening), new ShadowMediaPlayer.MediaInfo(95000, 0));

		assertEquals(fields(2, "Evening", "/sdcard/Music/Evening.mp3", "Seasons", "Other Band", 95000, 2, evening),
				MediaBrowser.getTrackInfo(evening.toString()));
	}

	@Test
	public void getTrackFromIntentReadsTheTrackTheGameWasOpenedWith() throws Exception {
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(morning, "audio/mpeg");
		// Finds the game activity that handles an audio VIEW intent and launches it with that
		// intent.
		ActivityInfo opener = game.getPackageManager().resolveActivity(view, 0).activityInfo;
		GameHost.launch(view.setClassName(opener.packageName, opener.name));

		assertEquals(morningInfo(), MediaBrowser.getTrackFromIntent());
	}

	@Test
	public void getTrackFromIntentIsNullForOtherTypesAndSchemes() {
		// Both cases are set as the game's own intent and must yield null: a video type, then a
		// file scheme.
		game.setIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(morning, "video/mp4"));
		assertNull(MediaBrowser.getTrackFromIntent());
		game.setIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/Music/Morning.mp3"), "audio/mpeg"));
		assertNull(MediaBrowser.getTrackFromIntent());
	}

	@Test
	public void queryLibraryMatchesTheSetFiltersOnly() {
		// The second filter, "The Band", matches Morning and Noon, both by that artist; the empty
		// first and null third filters match everything, and library results carry null in place
		// of the URI.
		assertArrayEquals(new String[]{
				fields(1, "Morning", "/sdcard/Music/Morning.mp3", "Seasons", "The Band", 183000, 1, null),
				fields(3, "Noon", "/sdcard/Music/Noon.mp3", "Hours", "The Band", 200000, 3, null)},
				MediaBrowser.queryLibrary("", "The Band", null));
	}

	@Test
	public void queryLibraryWithNoFilterReturnsEveryTrack() {
		// Null and empty filters both mean no filter, so all three tracks come back.
		assertEquals(3, MediaBrowser.queryLibrary(null, "", null).length);
	}
}
