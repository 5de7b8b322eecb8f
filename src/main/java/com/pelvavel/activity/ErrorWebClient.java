/*
 * Web client for the browser screen that keeps every navigation inside the same WebView and, on a
 * load error, shows a bundled error page and wipes the browser's captured credentials.
 */
package com.pelvavel.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvavel.R;

class ErrorWebClient extends WebViewClient {

    final BrowserActivity browser;

    ErrorWebClient(BrowserActivity a) {
        browser = a;
    }

    /**
     * Loading the URL here and returning true keeps links in this WebView instead of passing them
     * to another app.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Flags that the page must be reloaded later, before the error page replaces the content.
        browser.pendingReload = true;
        // Handle the error

        if (!browser.prefs.getBoolean("preventClean", false)) {
            // The pending clean callback is dropped only when the preventClean setting is off.
            browser.cleanHandler.removeCallbacks(browser.cleanRunnable);
        }
        // The error page name comes from a string resource, so each locale can point at its own
        // asset file.
        browser.webView.loadUrl("file:///android_asset/" + browser.getString(R.string.errorfile) + ".html");
        browser.usernameButton.setText("-");
        browser.passwordButton.setText("-");
        browser.username = "";
        browser.password = "";
        // Clearing pageLoaded records the failure together with pendingReload.
        browser.pageLoaded = false;

        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
