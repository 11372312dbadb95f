/*
 * Stand-in for Unity's player (com.unity3d.player), which is an engine and not rebuilt here.
 * The game view is a plain FrameLayout, and UnitySendMessage logs what the game would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	/**
	 * The activity that hosts the player; set by UnityPlayerNativeActivity.onCreate.
	 */
	public static Activity currentActivity;

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * Logs under the tag "Unity" as: object.method(text)
	 */
	public static void UnitySendMessage(String obj, String method, String text) {
		Log.i("Unity", obj + "." + method + "(" + text + ")");
	}
}
