/*
 * Shows a help page bundled in the app's assets in a zoomable WebView. The file name comes from a
 * string resource, which can differ per locale, and the single-column layout fits the text to the
 * screen width.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvavel.R;

public class HelpActivity extends AppCompatActivity {

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
        String url = "file:///android_asset/"+getString(R.string.helpfile);
        WebView view = (WebView) findViewById(R.id.WebView);

        WebSettings webSettings = view.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        view.setWebViewClient(new WebViewClient());
        view.loadUrl(url);
    }
}
