/*
 * Opens a saved web login in a WebView and fills the stored credentials into the page. With an
 * "itemid" extra, onCreate reads the URL, credentials and flags from DbHelper, keeping the cursor
 * open until onDestroy. The login type decides whether the username goes into text or email
 * inputs. loadPage loads the URL, injects an onload fill script and schedules a data-clean task
 * unless preferences disable it. The username and password buttons write a credential into the
 * focused element of the page and its frames.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvavel.R;
import com.pelvavel.data.DbHelper;

import org.json.JSONObject;

public class BrowserActivity extends AppCompatActivity {

	WebView webView;
	/**
	 * Stays empty unless an "itemid" extra supplies the record's source.
	 */
	String url = "";
	/**
	 * "text" or "email"; must be set before loadPage builds the fill script.
	 */
	String inputType;
	
	DbHelper dbHelper;
	String itemId;
	String extraItemId;
	Cursor cursor;
	Button usernameButton;
	Button passwordButton;
	
	boolean fromItem = false;
	boolean textLogin = true;
	boolean autoFill = true;
	boolean pageLoaded;
	/**
	 * The refresh action reloads credentials from the cursor only while this is true, and clears
	 * it when doing so.
	 */
	boolean pendingReload = false;
	
	String username = null;
	String password = null;
	

	
	InterstitialAd interstitial;
	SharedPreferences prefs;
	Handler cleanHandler;
	Runnable cleanRunnable;
	
	public void loadPage(){
		
		
		webView.loadUrl(url);
		// JSONObject.quote turns each credential into a quoted, escaped JS string literal, so a
		// password like a"b becomes "a\"b" and cannot end the string early. On window load the
		// script fills the first input of inputType and the first password input in every form.
		String jsString = 	"javascript:window.onload= function(){"+
		                    "var form = document.getElementsByTagName('form');"+
		 					"for(var i=0;i<form.length;i++){"+
		 					"var selectElementName = form[i].querySelector('input[type=\""+inputType+"\"]');"+
		 					"selectElementName.value = "+JSONObject.quote(username)+";"+
		 					"var selectElementpassword = form[i].querySelector('input[type=\"password\"]');"+
		 					"selectElementpassword.value = "+JSONObject.quote(password)+";}};";
		 webView.loadUrl(jsString);
		 // Tells the backtolist action that a clean task may be pending.
		 pageLoaded = true;
		 scheduleClean();
	}
	
	public void showInterstitial(){
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	}
	public void scheduleClean(){
		if(!prefs.getBoolean("preventClean", false)){
			cleanHandler = new Handler();
		    // The delay is WebseekBarVal seconds: the default 10 gives 10000 ms. Each call
		    // replaces both cleanHandler and cleanRunnable.
		    cleanHandler.postDelayed(cleanRunnable = new CleanDataTask(this), (prefs.getInt("WebseekBarVal", 10))*1000);
		}
	}
	@Override
	protected void onDestroy() {
		// Expects the activity to have been opened with an "itemid" extra, the only path that
		// creates the helper and the cursor.
		cursor.close();
		dbHelper.close();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back steps through WebView history; leaving the activity goes through the backtolist
		// menu action.
		webView.goBack();
	}
	
	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		// Same preferences file that MainActivity uses and that scheduleClean reads.
		this.prefs = this.getSharedPreferences("com.easylogin", Context.MODE_PRIVATE);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		AdRequest adRequest = new AdRequest.Builder().build();
	    AdView adView = (AdView)this.findViewById(R.id.adViews2);	    
	    
	    adView.loadAd(adRequest);
	    
	    interstitial.loadAd(adRequest);
	        
	    
	    interstitial.setAdListener(new BrowserAdListener(this));
	    
		extraItemId = this.getIntent().getStringExtra("itemid");
		if(extraItemId !=null){
			this.usernameButton = (Button) findViewById(R.id.userput);
			this.passwordButton = (Button) findViewById(R.id.passput);

			itemId = extraItemId;
			fromItem=true;

			this.dbHelper = new DbHelper(this.getApplicationContext());
			this.cursor = dbHelper.query(extraItemId);
			this.cursor.moveToFirst();
			setTitle(cursor.getString(cursor.getColumnIndex("title")));
			url = cursor.getString(cursor.getColumnIndex("source"));

			// logintype "2" selects email inputs; specific "1" sets the username button to "-",
			// which putUsername treats as disabled.
			if("2".matches(cursor.getString(cursor.getColumnIndex("logintype")))){
				textLogin=false;
			}
			if("1".matches(cursor.getString(cursor.getColumnIndex("specific")))){
				autoFill = false;
				this.usernameButton.setText("-");
			}
			
			username = cursor.getString(cursor.getColumnIndex("username"));
			password = cursor.getString(cursor.getColumnIndex("password"));

		}	
		
		CookieManager.getInstance().setAcceptCookie(true);  
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    webSettings.setSupportMultipleWindows(true);
	    webView.setWebViewClient(new BrowserWebClient(this)); 
	    webView.setWebChromeClient(new PopupChromeClient(this));  
		webView.loadUrl(url);
		webView.setDownloadListener(new BrowserDownloadListener(this));
		// Chosen before loadPage, which embeds it in the fill script.
		this.inputType="";
		if(textLogin){
			inputType="text";
		}else{
			inputType="email";
		}
		
		loadPage();	
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webmain, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
		switch(item.getItemId()){
			case R.id.refresh:
				if(pendingReload){
					pendingReload = false;
					pageLoaded = true;
					username = cursor.getString(cursor.getColumnIndex("username"));
					password = cursor.getString(cursor.getColumnIndex("password"));
					loadPage();
					usernameButton.setText("username");
					passwordButton.setText("password");
				}else{
					Toast.makeText(this, getString(R.string.loadsuccess), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.backtolist:
				// A clean task is only scheduled when preventClean is false, so removal is
				// attempted under the same condition before finishing.
				if(pageLoaded){
					if (!prefs.getBoolean("preventClean", false)) {
						cleanHandler.removeCallbacks(cleanRunnable);
					}
				}
				finish();
		}
		return true;
	}
	public void putPassword(View view){
		
		// A button label of exactly "-" skips the fill.
		if(!"-".matches(passwordButton.getText().toString())){
			String jsString = 	"javascript: (function () "+
					"{document.activeElement.value = "+JSONObject.quote(password)+";"+
					"}());";
			webView.loadUrl(jsString);
			
			// After the top document, it fills the focused element inside each iframe, falling
			// back to frame elements when the page has no iframes.
			String frameJsString = 	"javascript: (function () "+
					"{var frame = top.document.getElementsByTagName('iframe');"+
					"if	(typeof frame == \"undefined\" || frame.length == 0){ frame = top.document.getElementsByTagName('frame');}"+
					"for(var i=0;i<frame.length;i++){"+
					"var insideframe = (frame[i].contentWindow || frame[i].contentDocument);"+
					"insideframe.document.activeElement.value = "+JSONObject.quote(password)+";"+
					"}"+
					"}());";
			
			webView.loadUrl(frameJsString);

		}
	}
	public void putUsername(View view){
		
		// Same two-step fill as putPassword, with the username and its button.
		if(!"-".matches(usernameButton.getText().toString())){
			String jsString = 	"javascript: (function () "+
					"{document.activeElement.value = "+JSONObject.quote(username)+";"+
					"}());";
			
			webView.loadUrl(jsString);
			
			String frameJsString = 	"javascript: (function () "+
					"{var frame = top.document.getElementsByTagName('iframe');"+
					"if	(typeof frame == \"undefined\" || frame.length == 0){ frame = top.document.getElementsByTagName('frame');}"+
					"for(var i=0;i<frame.length;i++){"+
					"var insideframe = (frame[i].contentWindow || frame[i].contentDocument);"+
					"insideframe.document.activeElement.value = "+JSONObject.quote(username)+";"+
					"}"+
					"}());";

			webView.loadUrl(frameJsString);

		}
	}
}
