/*
 * Robolectric tests that launch DonkeyWorldActivity against stub ad, Chartboost and cocos2d
 * classes and check its setup, back-key flow, lifecycle, rating prompt and region check. Each test
 * serves the body field from a local HTTP server reached through the proxy properties, and
 * AsyncTasks run inline, so the region answer is handled before launch() returns. Interstitial
 * loads, by contrast, complete only when the main looper runs. Stubs and the director keep static
 * state between launches, so setUp resets the ad counters and tests clear Chartboost.appId between
 * launches.
 */
package com.Telnovio.Jungle.main;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.Telnovio.Jungle.common.Game;
import com.Telnovio.Jungle.common.Levels;
import com.Telnovio.Jungle.scenes.GameScene;
import com.Telnovio.Jungle.scenes.MainScene;
import com.Telnovio.JungleRunKonngMtzz.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;

/**
 * The qualifiers give an 800 by 480 pixel landscape screen at the default density, the size the
 * expected values in launchSetsUpTheGame rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DonkeyWorldActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Singleton stub, so its running scene and pause flag carry over between launches within a
	 * test.
	 */
	private final CCDirector director = CCDirector.sharedDirector();
	private HttpServer server;
	/**
	 * Answer for /json; a test sets it before launch() to choose the country and region the
	 * activity sees.
	 */
	private String body = "{}";

	@Before
	public void setUp() throws Exception {
		// the region lookup goes to this server through the proxy setting
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/json", x -> {
			byte[] b = body.getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// Runs AsyncTask work on the calling thread, so the lookup completes inside launch().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Stub statics survive from one test to the next, so they are reset here.
		Chartboost.appId = null;
		InterstitialAd.shown = 0;
	}

	@After
	public void tearDown() {
		// Cleared so later tests do not send HTTP through the stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private DonkeyWorldActivity launch() {
		// setup() drives create through resume, and each call makes a new activity that counts as
		// one more app launch for the rating and region logic.
		return Robolectric.buildActivity(DonkeyWorldActivity.class).setup().get();
	}

	private void idle() {
		// Runs tasks posted to the main looper, such as the stub interstitial's pending load.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private SharedPreferences prefs(DonkeyWorldActivity a) {
		// Preferences named after the package, where the activity keeps its firstrunn flag.
		return a.getSharedPreferences(a.getPackageName(), 0);
	}

	@Test
	public void launchSetsUpTheGame() {
		// Seeded so the test can see Levels.load pick up 7 instead of its default 1.
		app.getSharedPreferences("LocalData", 0).edit().putInt("unlocked", 7).commit();
		DonkeyWorldActivity a = launch();
		assertEquals(1.5f, Game.scale_ratio, 0.001f);
		assertEquals(800 / 480f, Game.scale_ratio_x, 0.001f);
		assertEquals(240f, Game.groundH_y, 0.001f);
		assertEquals(160f, Game.groundM_y, 0.001f);
		assertEquals(48f, Game.groundL_y, 0.001f);
		assertTrue(director.getRunningScene() instanceof MainScene);
		ViewGroup content = a.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof CCGLSurfaceView);
		// The banner is the first child of the second content child, stacked over the GL view.
		assertSame(DonkeyWorldActivity.adView, ((ViewGroup) content.getChildAt(1)).getChildAt(0));
		assertEquals(7, Levels.unlocked);
		assertEquals(1, InterstitialAd.shown);
	}

	@Test
	public void interstitialShowsOnlyOnceLoaded() {
		DonkeyWorldActivity a = launch();
		a.loadPublicidades();
		// The new load has not run yet, so the stub is not loaded and this shows nothing.
		a.displayInterstitial();
		assertEquals(1, InterstitialAd.shown);
		// Running the posted load is what lets the ad appear, raising the count to 2.
		idle();
		assertEquals(2, InterstitialAd.shown);
	}

	@Test
	public void backKeyGoesToMenuThenAsksBeforeExit() {
		DonkeyWorldActivity a = launch();
		// With a game scene running, back returns to the menu instead of asking to exit.
		director.replaceScene(new GameScene());
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(director.getRunningScene() instanceof MainScene);
		idle();
		assertEquals(1, InterstitialAd.shown);
		// On the menu, back shows the ready interstitial and the exit dialog; passing null as the
		// event is enough here.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(2, InterstitialAd.shown);
		// No leaves the activity running; Yes below finishes it.
		click(BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		click(BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void pauseResumeAndDestroyDriveTheDirector() {
		ActivityController<DonkeyWorldActivity> c = Robolectric.buildActivity(DonkeyWorldActivity.class).setup();
		// Built but never run, so the first pause must leave its flag alone.
		GameScene game = new GameScene();
		c.pause();
		assertTrue(director.isPaused());
		assertFalse(game.paused);
		c.resume();
		assertFalse(director.isPaused());
		// Once this scene runs, pausing the activity also pauses it.
		director.replaceScene(game);
		c.pause();
		assertTrue(game.paused);
		assertTrue(director.isPaused());
		// Destroy ends the director and clears the activity's static references.
		c.stop().destroy();
		assertNull(director.getRunningScene());
		assertNull(DonkeyWorldActivity.m_activityMain);
		assertNull(DonkeyWorldActivity.adView);
	}

	private void addStore() {
		// A fake store app for the market link, so RateMeMaybe's resolve check finds a handler;
		// the link must carry the app's package id.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Details";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.Telnovio.JungleRunKonngMtzz")), store);
	}

	@Test
	public void rateAcceptedOpensStoreAndStopsAsking() {
		addStore();
		// The first launch is not yet due; the second one prompts.
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		DonkeyWorldActivity a = launch();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate me Please!", shadowOf(d).getTitle());
		click(BUTTON_POSITIVE);
		assertEquals("market://details?id=com.Telnovio.JungleRunKonngMtzz",
				shadowOf(a).getNextStartedActivity().getDataString());
		// Rating set stop, so this launch shows no new dialog and the latest is still d.
		launch();
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateNeedsStoreLaterAsksAgainNeverStops() {
		// Without a store app these launches prompt nothing, though they are still counted.
		launch();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		addStore();
		// The count is already past the initial minimum, so the first launch with a store prompts.
		launch();
		click(BUTTON_NEUTRAL);
		// Not now reset the count, yet the next launch prompts, so the next-prompt minimums here
		// are at most one launch and zero days.
		launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(BUTTON_NEGATIVE);
		// Never set stop, so no new dialog appears and the latest, already dismissed one is not
		// showing.
		launch();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void regionCheckStartsChartboostOnlyInListedRegions() {
		// US with region CA and country NL both start Chartboost; US with region NY does not.
		body = "{\"countryCode\":\"US\",\"region\":\"CA\"}";
		DonkeyWorldActivity a = launch();
		assertTrue(a.chkStatus());
		assertEquals(a.getString(R.string.appId), Chartboost.appId);
		// Reset because the stub keeps the last id between launches.
		Chartboost.appId = null;
		body = "{\"countryCode\":\"NL\",\"region\":\"NH\"}";
		launch();
		assertEquals(a.getString(R.string.appId), Chartboost.appId);
		Chartboost.appId = null;
		body = "{\"countryCode\":\"US\",\"region\":\"NY\"}";
		a = launch();
		assertNull(Chartboost.appId);
		// The check still stores firstrunn false when the region does not qualify.
		assertFalse(prefs(a).getBoolean("firstrunn", true));
	}

	@Test
	public void regionCheckFailsQuietlyAndOfflineSkipsIt() {
		// An answer without a region, and then invalid JSON, start nothing and leave firstrunn
		// unset.
		body = "{\"countryCode\":\"US\"}";
		DonkeyWorldActivity a = launch();
		body = "not json";
		launch();
		assertFalse(prefs(a).contains("firstrunn"));
		assertNull(Chartboost.appId);
		// With no active network chkStatus is false, and that launch still stores firstrunn false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a = launch();
		assertFalse(a.chkStatus());
		assertFalse(prefs(a).getBoolean("firstrunn", true));
	}
}
