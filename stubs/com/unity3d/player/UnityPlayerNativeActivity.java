/*
 * Stand-in for Unity's player activity (com.unity3d.player), which is an engine and not rebuilt
 * here. As the engine does, it publishes itself as UnityPlayer.currentActivity and shows the
 * player view as its content.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike Unity's activity, it passes no pause, resume or quit on to the player.
 */
public class UnityPlayerNativeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
		setContentView(new UnityPlayer(this));
	}
}
