/*
 * Robolectric tests of the app's screens. Each test builds an activity through setup(), acts on
 * its views or controller, and then checks the intent it started, its views, or the log lines
 * written by the ad stub. Constants.item_opened is a static flag shared by the screens and the
 * tests, so it is reset before every test. Interstitials are counted from MMInterstitial log
 * entries, and those counts only grow within a test.
 */
package com.pelleria.tipsforab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.millennialmedia.android.MMAdView;
import com.telretra.services.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The order is significant: a button's index is the curr extra the home screen must send. So
	 * content gives 0, videos 1, twitter 2 and images 3.
	 */
	static final int[] HOME_BUTTONS = { R.id.content, R.id.videos, R.id.twitter, R.id.images };

	@Before
	public void resetFlag() {
		// The flag is static and several tests set it, so without this reset the value left by an
		// earlier test would carry over.
		Constants.item_opened = false;
	}

	/**
	 * getNextStartedActivity takes the oldest recorded intent off the queue, which pairs each
	 * click with the intent that click started. It gives null if nothing was started.
	 */
	static Intent clickAndGetStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Only the first child is checked. The container id must name a ViewGroup, and if the
	 * container is empty, getChildAt returns null and the result is false.
	 */
	static boolean hasBanner(Activity activity, int containerId) {
		return ((ViewGroup) activity.findViewById(containerId)).getChildAt(0) instanceof MMAdView;
	}

	/** Lets pending broadcasts and ad requests run, then counts the interstitials shown so far. */
	static int interstitialsShown() {
		// idle() runs everything queued on the main looper, including the stub interstitial's
		// posted fetch completion, so that ads triggered by a leave are logged before counting.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("MMInterstitial").size();
	}

	@Test
	public void homeScreenButtonsOpenTheTabScreenOnTheirTab() {
		FirstScreen home = Robolectric.buildActivity(FirstScreen.class).setup().get();
		assertFalse(home.getActionBar().isShowing());
		assertTrue(hasBanner(home, R.id.ads));
		for (int i = 0; i < HOME_BUTTONS.length; i++) {
			Intent next = clickAndGetStarted(home, HOME_BUTTONS[i]);
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			// The -1 default makes a missing extra fail this check. With a default of 0, a missing
			// extra would pass for the first button.
			assertEquals(i, next.getIntExtra("curr", -1));
		}
	}

	@Test
	public void homeScreenOfflineOpensNoConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, ConnectionDetector's info == null branch returns false.
		// Every button must then start NoConnection instead of MainActivity.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		FirstScreen home = Robolectric.buildActivity(FirstScreen.class).setup().get();
		for (int id : HOME_BUTTONS) {
			assertEquals(NoConnection.class.getName(), clickAndGetStarted(home, id).getComponent().getClassName());
		}
	}

	@Test
	public void tabScreenHasFourTabsAndOpensOnCurr() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("curr", 2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals("Tips For Angry Birds 2", main.getActionBar().getTitle());
		TabHost tabHost = main.getTabHost();
		// Tags are in tab-index order, so curr 2 must leave "News" as the current tab.
		String[] tags = { "About", "Videos", "News", "Wallpaper" };
		Class<?>[] screens = { AboutUsActivity.class, DMotionActivity.class, NewsActivity.class,
				ImagesActivity.class };
		for (int i = 0; i < tags.length; i++) {
			// Each tab is looked up by its tag. Its content must be an intent for the matching
			// screen, and its indicator must be a plain TextView, or the cast fails.
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getSpecByTag(tags[i]));
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
			assertEquals(tags[i], ((TextView) spec.getIndicatorAsView()).getText().toString());
		}
		assertEquals("News", tabHost.getCurrentTabTag());
	}

	@Test
	public void aboutTilesOpenTheirVideos() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertTrue(hasBanner(about, R.id.ads_menu));
		for (int id : new int[] { R.id.f_ud, R.id.s_ud }) {
			TextView label = (TextView) about.findViewById(id);
			// Tests the underline bit in the labels' paint flags.
			assertTrue((label.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		}
		int[] tiles = { R.id.abt_web1, R.id.abt_web2, R.id.abt_web3, R.id.abt_web4, R.id.abt_web5,
				R.id.abt_web6, R.id.abt_web7, R.id.abt_web8, R.id.abt_web9 };
		String[] ids = { "x2zr83s", "x2zox1p", "x2zv2t1", "x2zv1w4", "x2zv17t", "x2zv0c8", "x2zuxwn",
				"x2zuqqx", "x2zushv" };
		for (int i = 0; i < tiles.length; i++) {
			// The flag is reset before each tap so that the true checked below can only come from
			// this tap.
			Constants.item_opened = false;
			Intent next = clickAndGetStarted(about, tiles[i]);
			assertEquals(PlayVideo.class.getName(), next.getComponent().getClassName());
			assertEquals(ids[i], next.getStringExtra("v_id"));
			assertTrue(Constants.item_opened);
		}
	}

	@Test
	public void newsShowsTheNewsPage() {
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		WebView web = (WebView) news.findViewById(R.id.news_web);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// The shadow only records the URL passed to loadUrl; no page is fetched.
		assertEquals("https://twitter.com/AngryBirds", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void playVideoEmbedsTheIdAndBlanksOnBackAndLeave() {
		// The id contains a space so that the test can see it URL-encoded as %20 inside the embed
		// HTML.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideo.class).putExtra("v_id", "x1 y");
		ActivityController<PlayVideo> controller = Robolectric.buildActivity(PlayVideo.class, intent).setup();
		WebView web = (WebView) controller.get().findViewById(R.id.webview);
		assertTrue(hasBanner(controller.get(), R.id.vid_ads));
		// data is the HTML string last passed to loadDataWithBaseURL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
				.contains("dailymotion.com/embed/video/x1%20y?api=true"));
		// userLeaving triggers onUserLeaveHint, after which the screen must have loaded
		// about:blank.
		controller.userLeaving();
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

		// A fresh activity is used so that the back-press check does not start from a WebView that
		// leaving has already blanked. Otherwise about:blank would already be the last URL, and
		// the final check would prove nothing.
		controller = Robolectric.buildActivity(PlayVideo.class, intent).setup();
		web = (WebView) controller.get().findViewById(R.id.webview);
		// The flag is set to true first so the test can see back press clear it.
		Constants.item_opened = true;
		controller.get().onBackPressed();
		assertFalse(Constants.item_opened);
		assertTrue(controller.get().isFinishing());
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void noConnectionShowsItsPageAndLeavingShowsTheInterstitial() {
		ActivityController<NoConnection> controller = Robolectric.buildActivity(NoConnection.class).setup();
		assertEquals("No Connection", controller.get().getActionBar().getTitle());
		// android.R.id.content is the frame that holds the activity's content view, so its first
		// child is the view the screen set, and that view must be a TextView.
		ViewGroup content = (ViewGroup) controller.get().findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("No internet connection"));
		controller.userLeaving();
		assertEquals(1, interstitialsShown());
	}

	@Test
	public void leaveBroadcastsShowTheInterstitialOnlyWhereTheScreensSendThem() {
		ActivityController<FirstScreen> home = Robolectric.buildActivity(FirstScreen.class).setup();
		// Leaving the home screen directly shows the first interstitial, so the count becomes 1.
		home.userLeaving();
		assertEquals(1, interstitialsShown());
		// After a button click, leaving must not show an ad, so the count stays at 1. The back
		// press that follows brings it to 2.
		home.get().findViewById(R.id.videos).performClick();
		home.userLeaving();
		assertEquals(1, interstitialsShown());
		home.get().onBackPressed();
		assertEquals(2, interstitialsShown());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("curr", 0);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// While item_opened is true, leaving the tab screen shows nothing and the count stays at
		// 2. Once the flag is false, leaving adds the third.
		Constants.item_opened = true;
		main.userLeaving();
		assertEquals(2, interstitialsShown());
		Constants.item_opened = false;
		main.userLeaving();
		assertEquals(3, interstitialsShown());
	}
}
