/*
 * Turns each download start into an ACTION_VIEW intent for the download's URL and starts it from
 * the BrowserActivity given at construction, ignoring the user agent, disposition, MIME type and
 * length.
 */
package com.pelvavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to another app by opening its address.
 */
class BrowserDownloadListener implements DownloadListener {

    final BrowserActivity browser;

    BrowserDownloadListener(BrowserActivity a) {
        browser = a;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
