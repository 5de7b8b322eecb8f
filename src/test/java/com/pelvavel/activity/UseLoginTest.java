/*
 * Robolectric tests of what happens when a saved login is tapped. App logins launch the installed
 * package and put the username and then the password on the clipboard, each step timed on the main
 * looper. Web logins open BrowserActivity, which loads javascript URLs that fill the page's input
 * fields and later forgets the credentials. Tests advance time with wait, read the clipboard and
 * the latest toast, and inspect the last URL the web view loaded. The settings test shows that the
 * delays come from SettingActivity's seek bars and that preventClean stops the later clearing.
 */
package com.pelvavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvavel.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UseLoginTest extends AppTestBase {

	static void tap(MainActivity main, int position) {
		// The row comes from the adapter, so the position counts within the current, possibly
		// filtered, list.
		View row = main.listView.getAdapter().getView(position, null, main.listView);
		main.listView.performItemClick(row, position, 0);
	}

	String clip() {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip; a cleared clipboard is expected to read as an
		// empty string.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void wait(int seconds) {
		// Advances the main looper's clock, so delayed posts such as the clipboard and clean
		// timers run as if that much time had passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void tappingAnAppAfterASearchLaunchesItAndCopiesItsUsernameThenPasswordThenClears() {
		install("com.example.mail", true);
		install("com.example.bank", true);
		save("Mail", "app", "com.example.mail", "0", "0", "mailuser", "mailpw");
		save("Bank", "app", "com.example.bank", "0", "0", "bankuser", "bankpw");
		MainActivity main = start(MainActivity.class, null);
		// After the search only Bank is listed, so position 0 below is Bank, not Mail.
		main.searchField.setText("bank");

		tap(main, 0);
		assertEquals("com.example.bank", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
		// With the default delays of 5 and 10 seconds, the username is copied at once, the
		// password 5 seconds later, and the clipboard is emptied 10 seconds after that, each step
		// with its own toast.
		assertEquals("bankuser", clip());
		assertEquals(context.getString(R.string.clipusername), toast());
		wait(5);
		assertEquals("bankpw", clip());
		assertEquals(context.getString(R.string.clippassword), toast());
		wait(10);
		assertEquals("", clip());
		assertEquals(context.getString(R.string.clipclean), toast());
	}

	@Test
	public void aPasswordOnlyAppGetsThePasswordAtOnceAndAMissingAppStartsNothing() {
		install("com.example.bank", true);
		// specific 1 marks a password-only login, so the password goes to the clipboard at once
		// with no username step.
		save("Bank", "app", "com.example.bank", "0", "1", "", "bankpw");
		save("Gone", "app", "com.example.gone", "0", "0", "me", "pw");
		MainActivity main = start(MainActivity.class, null);

		tap(main, 0);
		// This consumes the launch intent, so the null check below sees only what the second tap
		// started.
		shadowOf(main).getNextStartedActivity();
		assertEquals("bankpw", clip());
		assertEquals(context.getString(R.string.clippassword), toast());

		tap(main, 1);
		// com.example.gone is not installed, so nothing starts and the clipboard still holds
		// Bank's password.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("bankpw", clip());
	}

	/**
	 * Saves one web login, taps it, and replays the started BrowserActivity intent as a real
	 * activity.
	 */
	BrowserActivity openWebLogin(String loginType, String specific) {
		save("Bank", "web", "http://127.0.0.1/bank", loginType, specific, "me", "pw");
		MainActivity main = start(MainActivity.class, null);
		tap(main, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
		return start(BrowserActivity.class, intent);
	}

	static String loaded(BrowserActivity browser) {
		// The fill steps are javascript URLs, so each one shows up as the last URL the web view
		// loaded.
		return shadowOf(browser.webView).getLastLoadedUrl();
	}

	@Test
	public void tappingAWebLoginOpensTheBrowserThatFillsTheFormAndForgetsTheLoginLater() {
		BrowserActivity browser = openWebLogin("1", "0");
		assertEquals("Bank", browser.getTitle().toString());
		assertTrue(browser.interstitial.isLoaded());
		// Login type 1 targets text inputs and fills both saved values into the page.
		assertTrue(loaded(browser).contains("input[type=\"text\"]"));
		assertTrue(loaded(browser).contains("value = \"me\";"));
		assertTrue(loaded(browser).contains("value = \"pw\";"));

		browser.findViewById(R.id.userput).performClick();
		assertTrue(loaded(browser).contains("activeElement.value = \"me\";"));
		browser.findViewById(R.id.passput).performClick();
		assertTrue(loaded(browser).contains("activeElement.value = \"pw\";"));

		// After 10 seconds both buttons read "-" and a later tap loads nothing, so the credentials
		// are gone.
		wait(10);
		assertEquals(context.getString(R.string.cleandata), toast());
		assertEquals("-", browser.usernameButton.getText().toString());
		assertEquals("-", browser.passwordButton.getText().toString());
		String before = loaded(browser);
		browser.findViewById(R.id.passput).performClick();
		assertEquals(before, loaded(browser));
	}

	@Test
	public void anEmailPasswordOnlyLoginFillsTheEmailFieldAndHasNoUsernameButton() {
		BrowserActivity browser = openWebLogin("2", "1");
		// Login type 2 targets email inputs, and specific 1 leaves the username button blank and
		// without effect.
		assertTrue(loaded(browser).contains("input[type=\"email\"]"));
		assertEquals("-", browser.usernameButton.getText().toString());
		String before = loaded(browser);
		browser.findViewById(R.id.userput).performClick();
		assertEquals(before, loaded(browser));
	}

	@Test
	public void aLoadErrorShowsTheErrorPageAndRefreshLoadsTheLoginAgain() {
		BrowserActivity browser = openWebLogin("1", "0");
		shadowOf(browser).clickMenuItem(R.id.refresh);
		assertEquals(context.getString(R.string.loadsuccess), toast());

		// A load error swaps in the bundled error page, clears the buttons and cancels the clean
		// timer, so no cleandata toast follows.
		browser.webView.getWebViewClient().onReceivedError(browser.webView, -2, "offline", "http://127.0.0.1/bank");
		assertEquals("file:///android_asset/error.html", loaded(browser));
		assertEquals("-", browser.usernameButton.getText().toString());
		ShadowToast.reset();
		wait(10);
		assertNull(toast());

		// Refreshing after the error reloads the fill script and restores the username and
		// password buttons.
		shadowOf(browser).clickMenuItem(R.id.refresh);
		assertTrue(loaded(browser).contains("value = \"pw\";"));
		assertEquals("username", browser.usernameButton.getText().toString());
		assertEquals("password", browser.passwordButton.getText().toString());
	}

	@Test
	public void backToListStopsTheTimerAndDownloadsAndNewWindowsAreHandedOn() {
		BrowserActivity browser = openWebLogin("1", "0");
		// The download listener passes the file URL on as an ACTION_VIEW intent.
		shadowOf(browser.webView).getDownloadListener().onDownloadStart("http://127.0.0.1/file.pdf", "", "", "application/pdf", 1);
		Intent download = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/file.pdf", download.getDataString());

		Message message = Message.obtain(new Handler(Looper.getMainLooper()));
		WebView.WebViewTransport transport = browser.webView.new WebViewTransport();
		message.obj = transport;
		// The chrome client returns true and places a new WebView beside the main one; closing
		// that window removes it from the layout.
		assertTrue(browser.webView.getWebChromeClient().onCreateWindow(browser.webView, false, true, message));
		WebView popup = transport.getWebView();
		assertTrue(popup != browser.webView && popup.getParent() == browser.webView.getParent());
		browser.webView.getWebChromeClient().onCloseWindow(popup);
		assertNull(popup.getParent());

		// Back to list finishes the browser, and no clean toast appears after the delay, so the
		// timer was stopped.
		shadowOf(browser).clickMenuItem(R.id.backtolist);
		assertTrue(browser.isFinishing());
		ShadowToast.reset();
		wait(10);
		assertNull(toast());
	}

	@Test
	public void settingsStoreDelaysOfAtLeastThreeAndPreventCleanKeepsTheLogin() {
		SettingActivity settings = start(SettingActivity.class, null);
		assertEquals("5", ((TextView) settings.findViewById(R.id.countdown1)).getText().toString());
		assertEquals("10", ((TextView) settings.findViewById(R.id.countdown2)).getText().toString());

		((SeekBar) settings.findViewById(R.id.seekBar2)).setProgress(1);
		// Progress 1 on seekBar2 is stored and shown as 3, the lowest delay, while progress 20 on
		// seekBar1 stays 20.
		assertEquals(3, prefs().getInt("AppseekBarVal", 0));
		assertEquals("3", ((TextView) settings.findViewById(R.id.countdown1)).getText().toString());
		((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(20);
		assertEquals(20, prefs().getInt("WebseekBarVal", 0));
		assertEquals("20", ((TextView) settings.findViewById(R.id.countdown2)).getText().toString());
		// With preventClean checked, 30 seconds pass and the username button still reads username.
		settings.findViewById(R.id.preventClean).performClick();
		assertTrue(((CheckBox) settings.findViewById(R.id.preventClean)).isChecked());

		BrowserActivity browser = openWebLogin("1", "0");
		wait(30);
		assertEquals("username", browser.usernameButton.getText().toString());
	}
}
