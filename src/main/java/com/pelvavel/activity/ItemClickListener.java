/*
 * Handles taps on main-list items. For an app entry it launches the stored package, copies the
 * entry's credentials to the clipboard and schedules clipboard tasks; for any other type it opens
 * BrowserActivity with the row's id. Entry data is read from MainActivity.filteredItems at the
 * tapped position, so that list must match what the adapter shows. Delays come from the
 * AppseekBarVal preference, in seconds.
 */
package com.pelvavel.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavel.R;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final ItemLoader loader;

    ItemClickListener(ItemLoader a) {
        loader = a;
    }

    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        // The branch is chosen from the row view's itemtype text, not from the list data.
        String itemType = ((TextView)v.findViewById(R.id.itemtype)).getText().toString();

        // matches tests the whole string, so only a type of exactly app takes this branch.
        if (itemType.matches("app")){
            // For app entries the source value holds the package name that is looked up here.
            ApplicationInfo appInfo = null;
            try {
                appInfo = arg0.getContext().getPackageManager()
                .getApplicationInfo(MainActivity.filteredItems.get(position).get("source").toString(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not found, appInfo stays null, and the outer catch ends the
                // click without launching anything.
                e.printStackTrace();
            }
            try {
                Intent i = loader.task.activity.packageManager.getLaunchIntentForPackage(appInfo.packageName);
                // getLaunchIntentForPackage returns null for a package without a launchable
                // activity; then nothing is launched or copied.
                if (i != null){
                    loader.task.activity.startActivity(i);
                    // When specific is 1, only the password is copied right away; otherwise the
                    // username is copied first and the password follows after a delay.
                    if ("1".matches(MainActivity.filteredItems.get(position).get("specific").toString())){
                        // Below API 11 only the text-based ClipboardManager exists; later versions
                        // use ClipData with the framework clipboard.
                        if (Build.VERSION.SDK_INT < 11) {
                            ClipboardManager clipboard = (ClipboardManager)loader.task.activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(MainActivity.filteredItems.get(position).get("password").toString());
                        } else {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)loader.task.activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("text label",
                            MainActivity.filteredItems.get(position).get("password").toString()));
                            Toast.makeText(arg0.getContext(),
                            loader.task.activity.getString(R.string.clippassword), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < 11) {
                            ClipboardManager clipboard = (ClipboardManager)loader.task.activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(MainActivity.filteredItems.get(position).get("username").toString());
                        } else {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)loader.task.activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("text label",
                            MainActivity.filteredItems.get(position).get("username").toString()));
                        }
                        // The username toast is shown on every API level once the username has
                        // been copied.
                        Toast.makeText(arg0.getContext(),
                        loader.task.activity.getString(R.string.clipusername), Toast.LENGTH_SHORT).show();
                        Handler delayAutoCopy = new Handler();
                        // The delay is the setting in seconds; for example, AppseekBarVal 5 posts
                        // CopyPasswordTask 5000 ms later. The Handler binds to the UI thread's
                        // looper because clicks arrive on that thread.
                        delayAutoCopy.postDelayed(new CopyPasswordTask(this, arg0, position),
                        loader.task.activity.prefs.getInt("AppseekBarVal", 5)*1000);
                    }
                    Handler clearClipboard = new Handler();
                    // ClearClipboardTask is posted at three times the setting, for example 15000
                    // ms for a value of 5, so it runs after the delayed password copy. It is
                    // scheduled whichever branch above ran.
                    clearClipboard.postDelayed(new ClearClipboardTask(this, arg0),
                    loader.task.activity.prefs.getInt("AppseekBarVal", 5)*3000);
                }
            } catch (Exception e) {
            }
        } else {
            //open up browser and load the web//
            String itemId = ((TextView)v.findViewById(R.id.itemid)).getText().toString();
            // Web entries open BrowserActivity and pass the row's id as the itemid extra.
            Intent launchWebIntent = new Intent();
            launchWebIntent.putExtra("itemid", itemId);
            launchWebIntent.setClass(loader.task.activity, BrowserActivity.class);
            loader.task.activity.startActivity(launchWebIntent);
        }
    }
}
