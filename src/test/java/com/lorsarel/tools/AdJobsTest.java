/*
 * Checks the banner entry points against a freshly launched game, whose content frame holds the
 * Unity player as child 0 and whatever the plug-in adds after it. MoceanAndroid and
 * MoceanAndroidExtension are expected to lay a banner inside a RelativeLayout. MASTAdUtil,
 * MASTAdViewCreator, CompoundActivity and TestActivity produce ad views without that layout. An ad
 * view's update only logs its request under "MASTAdView", so the tests read the last such line to
 * check site, zone, sizes and flags.
 */
package com.lorsarel.tools;

import static android.view.Gravity.BOTTOM;
import static android.view.Gravity.CENTER;
import static android.view.Gravity.CENTER_HORIZONTAL;
import static android.view.Gravity.LEFT;
import static android.view.Gravity.RIGHT;
import static android.view.Gravity.START;
import static android.view.Gravity.TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MASTAdView.MASTAdView;
import com.alderex.MoceanAndroid;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

	private CompoundActivity game;
	private ViewGroup content;
	private int screenWidth;

	@Before
	public void launchGame() throws Exception {
		// The banner singletons keep the activity they were made on; each test launches a new game.
		for (Class<?> singleton : new Class<?>[]{MoceanAndroid.class, MoceanAndroidExtension.class}) {
			// Reflection reaches the static _instance field whatever its access; clearing it
			// before the launch makes the next instance() call bind to the new activity.
			Field instance = singleton.getDeclaredField("_instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		game = GameHost.launchGame();
		content = (ViewGroup) game.findViewById(android.R.id.content);
		screenWidth = game.getResources().getDisplayMetrics().widthPixels;
	}

	private static String lastAdRequest() {
		List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("MASTAdView");
		// Throws IndexOutOfBoundsException if no ad view has logged a request yet.
		return requests.get(requests.size() - 1).msg;
	}

	@Test
	public void initLaysOneScreenWideBannerOverTheGameAndShowShowsIt() {
		// Placement 5 (bottom centre in the table below) with the internal browser on; the
		// expected request spans the full screen width, 40 to 50 pixels high, with test off.
		MoceanAndroid.instance().Init(19829, 88269, 5, 60, true);

		RelativeLayout layout = (RelativeLayout) content.getChildAt(1);
		assertEquals(1, layout.getChildCount());
		MASTAdView banner = (MASTAdView) layout.getChildAt(0);
		assertEquals(50, banner.getLayoutParams().height);
		assertTrue(lastAdRequest(), lastAdRequest().startsWith("site=19829 zone=88269 test=false updateTime=60 min="
				+ screenWidth + "x40 max=" + screenWidth + "x50 internalBrowser=true"));

		banner.setVisibility(View.INVISIBLE);
		MoceanAndroid.instance().Show();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void placementAlignsTheBannerAndRepeatedInitMovesTheSameLayoutWithOnlyTheNewBanner() {
		int[] gravityOfPlacement = {TOP | LEFT, TOP | CENTER_HORIZONTAL, TOP | RIGHT, CENTER,
				BOTTOM | LEFT, BOTTOM | CENTER_HORIZONTAL, BOTTOM | RIGHT,
				// Placement 7 is out of range: gravity 0, which RelativeLayout takes as its default.
				TOP | START};
		// The first Init adds the layout; every later Init must move that same object, keep the
		// content at two children and leave one banner in it, so an old banner is replaced, not
		// stacked.
		MoceanAndroid.instance().Init(19829, 88269, 0, 60, false);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(1);
		for (int placement = 0; placement < gravityOfPlacement.length; placement++) {
			MoceanAndroid.instance().Init(19829, 88269, placement, 60, false);
			assertEquals(2, content.getChildCount());
			assertSame(layout, content.getChildAt(1));
			assertEquals(1, layout.getChildCount());
			assertEquals("placement " + placement, gravityOfPlacement[placement], layout.getGravity());
		}
	}

	@Test
	public void showBannerHidesAndShowsTheBannerThroughTheExtension() {
		MoceanAndroidExtension.instance().Init(19829, 88269, 1, 60, false);
		MoceanAndroidExtension.instance().Show();
		// The RelativeLayout holding the banner: ShowBanner toggles it, not the banner.
		View layout = content.getChildAt(1);

		MoceanAndroidExtension.instance().ShowBanner(false);
		assertEquals(View.INVISIBLE, layout.getVisibility());
		MoceanAndroidExtension.instance().ShowBanner(true);
		assertEquals(View.VISIBLE, layout.getVisibility());
	}

	@Test
	public void showBannerChangesNothingWithoutAnAdLayout() {
		// Over the game lies a bare ad view, not a layout holding one.
		game.switchViewMode();

		// With no ad layout present, hiding must leave both the Unity player and the bare ad view
		// visible.
		MoceanAndroidExtension.instance().ShowBanner(false);
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
	}

	@Test
	public void createAdViewReturnsAnUnattachedViewThatAskedForItsAd() {
		// 11 and 22 become site and zone, 90 the max and layout height, 30 the updateTime; the
		// width stays 640 and test mode on.
		View fromUtil = MASTAdUtil.createAdView(11, 22, 90, 30);
		assertEquals("site=11 zone=22 test=true updateTime=30 min=0x0 max=640x90 internalBrowser=false logLevel=3",
				lastAdRequest());
		View fromCreator = MASTAdViewCreator.createAdView(33, 44, 70, 20);
		assertEquals("site=33 zone=44 test=true updateTime=20 min=0x0 max=640x70 internalBrowser=false logLevel=3",
				lastAdRequest());

		assertEquals(90, fromUtil.getLayoutParams().height);
		assertEquals(70, fromCreator.getLayoutParams().height);
		// Neither helper attaches the view; a caller must add it to a layout.
		assertNull(fromUtil.getParent());
		assertNull(fromCreator.getParent());
	}

	@Test
	public void launchedGameHostsUnityAndLaysOneMoreAdOnEachSwitch() {
		assertSame(game, UnityPlayer.currentActivity);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);

		// Each switch lays one more bare ad view on top, so two switches give three children; the
		// last asks for up to 640x100 in test mode.
		game.switchViewMode();
		game.switchViewMode();

		assertEquals(3, content.getChildCount());
		assertTrue(content.getChildAt(1) instanceof MASTAdView);
		assertTrue(content.getChildAt(2) instanceof MASTAdView);
		assertEquals("site=19829 zone=88269 test=true updateTime=60 min=0x0 max=640x100 internalBrowser=false logLevel=3",
				lastAdRequest());
	}

	@Test
	public void testActivityShowsOneBanner() {
		// TestActivity's content is a LinearLayout holding a single banner that asks for up to
		// 320x100.
		TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();

		LinearLayout layout = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof MASTAdView);
		assertEquals("site=19829 zone=88269 test=true updateTime=60 min=0x0 max=320x100 internalBrowser=false logLevel=3",
				lastAdRequest());
	}
}
