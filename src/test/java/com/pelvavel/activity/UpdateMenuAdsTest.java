/*
 * Robolectric tests of the update check, the options menu's screens and the app picker's banner.
 * startWithServerVersion stores a MockWebServer URL as updateUrl and then starts MainActivity, so
 * the check made during start's runTasks receives one canned reply. A different version must bring
 * up a dialog whose positive button opens a market chooser. The same version, or an unreachable
 * address, must show no alert. The banner test steps the main looper's clock to see when the ad
 * listener is attached and when the banner leaves the layout.
 */
package com.pelvavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pelvavel.R;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class UpdateMenuAdsTest extends AppTestBase {

	/** Starts the app against a server on this machine that answers with this version. */
	MainActivity startWithServerVersion(String version) throws Exception {
		MockWebServer server = new MockWebServer();
		// The dialog field is itself a JSON string, so its inner quotes are escaped twice; its
		// wbody value becomes the dialog message checked below.
		server.enqueue(new MockResponse().setBody("{\"version\":\"" + version + "\",\"dialog\":\"{\\\"wbody\\\":\\\"New things\\\"}\"}"));
		server.start();
		try {
			prefs().edit().putString("updateUrl", server.url("/api/market").toString()).commit();
			MainActivity main = start(MainActivity.class, null);
			// Exactly one request reaching the server shows that the check ran once during start.
			assertEquals(1, server.getRequestCount());
			return main;
		} finally {
			// Shutdown happens after start, whose runTasks has already fetched the reply.
			server.shutdown();
		}
	}

	static void assertMarketChooser(Intent started) {
		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		// The chooser wraps a market details intent for com.pelvavel.
		assertEquals("market://details?id=com.pelvavel", ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
	}

	@Test
	public void anotherVersionOnTheServerOffersTheUpdateThatOpensTheMarket() throws Exception {
		MainActivity main = startWithServerVersion("2.0");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("New things", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(context.getString(R.string.Later), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runTasks();
		assertMarketChooser(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theSameVersionOrAnUnreachableServerOffersNothing() throws Exception {
		// The test name treats 1.0 as the same version, so no AlertDialog may appear.
		startWithServerVersion("1.0");
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

		// Port 1 on the loopback address is the unreachable case, and it must also leave no alert.
		prefs().edit().putString("updateUrl", "http://127.0.0.1:1/api/market").commit();
		start(MainActivity.class, null);
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void theMenuOpensHelpPrivacySettingsAndTheMarket() throws Exception {
		MainActivity main = start(MainActivity.class, null);

		shadowOf(main).clickMenuItem(R.id.help);
		HelpActivity help = start(HelpActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.WebView)).getLastLoadedUrl());
		// Opening the asset throws if help.html is absent, so this checks that the file the help
		// screen loads is packaged.
		context.getAssets().open("help.html").close();

		shadowOf(main).clickMenuItem(R.id.pri);
		PrivacypolicyActivity privacy = start(PrivacypolicyActivity.class, shadowOf(main).getNextStartedActivity());
		assertTrue(((TextView) privacy.findViewById(R.id.textView1)).getText().toString().startsWith("Privacy policy"));

		shadowOf(main).clickMenuItem(R.id.action_settings);
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		shadowOf(main).clickMenuItem(R.id.about);
		assertMarketChooser(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theAppPickerLoadsItsBannerAfterFiveSecondsAndDropsItOnFailureOrDestroy() {
		AllAppsActivity apps = start(AllAppsActivity.class, null);
		// No listener is set after 4 seconds, and one more second attaches it, so the banner is
		// set up at the 5-second mark.
		UseLoginTest.wait(4);
		assertNull(apps.adView.getAdListener());
		UseLoginTest.wait(1);
		// A failed load takes the banner out of its parent layout.
		apps.adView.getAdListener().onAdFailedToLoad(3);
		assertNull(apps.adView.getParent());

		ActivityController<AllAppsActivity> other = Robolectric.buildActivity(AllAppsActivity.class).setup();
		AdView banner = other.get().adView;
		// Destroying a second picker also detaches its banner, which is checked through a
		// reference taken before destroy.
		other.pause().stop().destroy();
		assertNull(banner.getParent());
	}
}
