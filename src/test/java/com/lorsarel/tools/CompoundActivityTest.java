package com.lorsarel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.MASTAdView.MASTAdView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompoundActivityTest {

	@Test
	public void launchedGameHostsUnityAndLaysOneMoreAdOnEachSwitch() throws Exception {
		CompoundActivity game = GameHost.launchGame();
		assertSame(game, UnityPlayer.currentActivity);
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);

		game.switchViewMode();
		game.switchViewMode();

		assertEquals(3, content.getChildCount());
		assertTrue(content.getChildAt(1) instanceof MASTAdView);
		assertTrue(content.getChildAt(2) instanceof MASTAdView);
	}
}
