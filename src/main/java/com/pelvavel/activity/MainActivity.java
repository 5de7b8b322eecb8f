/*
 * Home screen that lists saved logins and filters them with a search field. onCreate wires the
 * adapter, search listeners, an update check against a URL from preferences, and InitTask. refresh
 * clears the lists and reruns InitTask, and onActivityResult triggers it on RESULT_OK. The options
 * menu adds records, opens settings, help, the store page or the privacy policy, or confirms
 * clearing.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvavel.R;
import com.pelvavel.adapter.ItemListAdapter;
import com.pelvavel.data.DbHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity {

	AlertDialog.Builder dialogBuilder;
	static InputStream inputStream = null;
	static String query = "";
	static String response;

	/**
	 * Three static lists back the list and search; refresh clears them only when all three exist.
	 */
	static ArrayList<HashMap<String, Object>> allItems = null;
	static ArrayList<HashMap<String, Object>> itemList=null;
	static ArrayList<HashMap<String, Object>> filteredItems = null;
	SharedPreferences prefs;

	Drawable icon;
	DbHelper dbHelper;
	PackageManager packageManager = null;

	EditText searchField = null;
	ItemListAdapter adapter = null;
	ListView listView = null;
	ProgressDialog progressDialog;
	
	/**
	 * The "dialog" field holds a nested JSON string whose "wbody" is shown as HTML. The dialog
	 * cannot be dismissed without a button, and both buttons share ConfirmListener, which receives
	 * the pressed button in its which argument.
	 */
	public void showUpdateDialog(JSONObject responseJson) throws JSONException{
		DialogInterface.OnClickListener dialogListener = new ConfirmListener(this);
        JSONObject jsonObj = new JSONObject(responseJson.getString("dialog"));
        String bodyText = jsonObj.getString("wbody");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.app_name)
        .setMessage(Html.fromHtml(bodyText))
        .setCancelable(false)
        .setNegativeButton(getString(R.string.Later),dialogListener)
        .setPositiveButton(getString(R.string.Update),dialogListener)
        .show();
	}
	
	/**
	 * Empties the lists, adapter and search box before InitTask reloads; while any list is still
	 * null it only starts the task.
	 */
	public void refresh() {
		if(allItems!=null && itemList!=null && filteredItems!=null){
			allItems.clear();
			itemList.clear();
			filteredItems.clear();
			adapter.notifyDataSetChanged();
			// setText also fires the registered SearchTextWatcher.
			searchField.setText("");
		}

		new InitTask(this).execute();
	}
	public void openMarket(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.pelvavel"));
		startActivity(Intent.createChooser(intent, "Launch Market"));
	}
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
		// Any request code counts, so a successful save in a child activity reloads the list.
		if(resultCode==RESULT_OK)this.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	
		listView = (ListView) findViewById(R.id.list);
		adapter = new ItemListAdapter(MainActivity.this);
		listView.setAdapter(adapter);
		this.prefs = this.getSharedPreferences("com.easylogin", Context.MODE_PRIVATE);
		// A stored "updateUrl" preference overrides the default endpoint.
		new UpdateCheckTask(this).execute(prefs.getString("updateUrl", "https://androidquery.appspot.com/api/market?app=com.pelvavel"));
		this.packageManager = getPackageManager();
		// Created before InitTask runs; itemList is not assigned here.
		allItems = new ArrayList();
		filteredItems = new ArrayList();
		this.searchField = (EditText) findViewById(R.id.inputSearch);
		this.searchField.setOnTouchListener(new ClearTextTouchListener(this));
		searchField.addTextChangedListener(new SearchTextWatcher(this));
		new InitTask(this).execute();

	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.add) {
			// The choice index passed to AddChoiceListener follows this order: 0 for app, 1 for
			// web.
			final String[] choices = {getString(R.string.app),getString(R.string.web)};
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle(getString(R.string.inform));		
			dialogBuilder.setItems(choices, new AddChoiceListener(this));
			dialogBuilder.show();
			return true;
		}else if (id == R.id.action_settings){
			Intent intent = new Intent();
			intent.setClass(this, SettingActivity.class);
	        startActivity(intent);
			return true;		
		}else if (id == R.id.about){
			this.openMarket();
			return true;		
		}else if (id == R.id.help){
			Intent intent = new Intent();
			intent.setClass(this, HelpActivity.class);
	        startActivity(intent);
			return true;		
		}else if (id == R.id.clean){
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle(getString(R.string.clean));
			// The confirm dialog can only be closed by a button: yes goes to ReloadListener, no to
			// CancelListener.
			dialogBuilder.setMessage(getString(R.string.conformDelete))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.yes),new ReloadListener(this))
			.setNegativeButton(getString(R.string.no),new CancelListener(this));
			
			dialogBuilder.show();
			return true;		
		}else if (id == R.id.pri){			
			Intent intent = new Intent();
			intent.setClass(this, PrivacypolicyActivity.class);
	        startActivity(intent);
			return true;		
		}

		return super.onOptionsItemSelected(item);
	}
	
}
