/*
 * Launches activities as the system would from an intent, and collects the plug-in's Unity
 * messages from the log. launchGame and launchNext only find the intent; launch turns it into a
 * fully set-up activity.
 */
package com.lorsarel.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the tests and the example: launches the activity an intent names, and
 * reads back the Unity messages that the plug-in sent.
 */
final class GameHost {

	/**
	 * Launches the manifest's launcher activity, as the device does when the game starts.
	 */
	static CompoundActivity launchGame() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		return (CompoundActivity) launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * Launches the activity that the given one started last.
	 */
	static Activity launchNext(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each call takes the next one;
		// with none left it gives null, and launch then fails.
		return launch(shadowOf(from).getNextStartedActivity());
	}

	static Activity launch(Intent intent) throws ClassNotFoundException {
		// Only explicit intents work: the class comes from the component name.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * What UnityPlayer.UnitySendMessage delivered, each as object.method(text).
	 */
	static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
