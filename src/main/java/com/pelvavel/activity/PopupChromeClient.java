/*
 * Chrome client that handles window-open requests from the browser's pages. It creates a child
 * WebView, adds it to the same parent view, and removes it again when the page closes that window.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

class PopupChromeClient extends WebChromeClient {

    final BrowserActivity browser;

    PopupChromeClient(BrowserActivity a) {
        browser = a;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Each popup gets its own WebView with scrollbars, zoom controls, JavaScript and a plain
        // WebViewClient, so its navigation does not go through the browser's error client.
        WebView newWebView = new WebView(browser);
        newWebView.setVerticalScrollBarEnabled(true);
        newWebView.setHorizontalScrollBarEnabled(true);
        newWebView.getSettings().setBuiltInZoomControls(true);
        newWebView.setWebViewClient(new WebViewClient());
        newWebView.getSettings().setJavaScriptEnabled(true);
        // A match-parent size makes the popup fill the originating WebView's parent, which is cast
        // to a ViewGroup to add it.
        newWebView.setLayoutParams(new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) view.getParent()).addView(newWebView);
        ((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
        // The transport hands the new WebView back to the engine, and sending the message lets the
        // pending load continue there; returning true reports that a window was created.
        resultMsg.sendToTarget();
        return true;
    }

    /**
     * Removes the closed popup from whatever ViewGroup holds it.
     */
    public void onCloseWindow(WebView window) {
        ((ViewGroup) window.getParent()).removeView(window);
    }
}
