/*
 * Builds the main list from the database on the UI thread, where InitTask posts it. It opens a
 * fresh DbHelper on the activity and turns each row into a map keyed by column name, plus an 80x80
 * icon bitmap. It then appends all rows to MainActivity's shared allItems and filteredItems lists,
 * hands them to the adapter, and attaches the click and long-click listeners. With an empty table
 * nothing changes and no listeners are set.
 */
package com.pelvavel.activity;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;

import com.pelvavel.R;
import com.pelvavel.data.DbHelper;

import java.util.ArrayList;
import java.util.HashMap;

class ItemLoader implements Runnable {

    final InitTask task;

    ItemLoader(InitTask a) {
        task = a;
    }

    public void run() {
        task.activity.dbHelper = new DbHelper(task.activity.getApplicationContext());

        //load all items onto the screen//
        if (task.activity.dbHelper.getCount() != 0){
            Cursor cursor = task.activity.dbHelper.query("all");
            // itemList is recreated on each run, but allItems and filteredItems are only appended
            // to below, so running twice without clearing them lists every row twice.
            MainActivity.itemList = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                HashMap<String, Object> product = new HashMap<>();
                // Columns are read by position 0 to 8, in the order query returns them; the map
                // keys set here are the ones ItemClickListener and SearchTextWatcher read.
                product.put("id", cursor.getString(0));
                product.put("title", cursor.getString(1));
                product.put("type", cursor.getString(2));
                product.put("source", cursor.getString(3));
                product.put("description", cursor.getString(4));
                product.put("logintype", cursor.getString(5));
                product.put("specific", cursor.getString(6));
                product.put("username", cursor.getString(7));
                product.put("password", cursor.getString(8));

                // The type column is used as the pattern matched against the text app; rows that
                // do not match get the launcher icon instead.
                if ("app".matches(cursor.getString(2))){
                    //get item icon//
                    PackageManager pm = task.activity.getPackageManager();
                    try {
                        // For app rows, source is a package name; the icon is kept in the
                        // activity's shared icon field, which each row overwrites.
                        task.activity.icon = pm.getApplicationIcon(cursor.getString(3));
                        // Drawing the drawable into an ARGB bitmap of its intrinsic size turns any
                        // drawable into a Bitmap, which is then scaled to 80x80 without filtering;
                        // for example, a 192x192 icon becomes 80x80.
                        Bitmap b = Bitmap.createBitmap(task.activity.icon.getIntrinsicWidth(), task.activity.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(b);
                        task.activity.icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        task.activity.icon.draw(canvas);
                        Bitmap bs = Bitmap.createScaledBitmap(b, 80, 80, false);
                        product.put("image", bs);
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing package leaves the row without an image key, but the row is
                        // still added.
                        e.printStackTrace();
                    }
                } else {
                    //use default web logo//
                    task.activity.icon = ContextCompat.getDrawable(task.activity, R.drawable.ic_launcher);
                    assert task.activity.icon != null;
                    Bitmap b = Bitmap.createBitmap(task.activity.icon.getIntrinsicWidth(), task.activity.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(b);
                    task.activity.icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    task.activity.icon.draw(canvas);
                    Bitmap bs = Bitmap.createScaledBitmap(b, 80, 80, false);
                    product.put("image", bs);
                }
                MainActivity.itemList.add(product);
                cursor.moveToNext();
            }
            MainActivity.allItems.addAll(MainActivity.itemList);
            MainActivity.filteredItems.addAll(MainActivity.itemList);
            // The cursor and helper are closed only after every row has been copied into maps.
            cursor.close();
            task.activity.dbHelper.close();
            // The adapter receives filteredItems only after both shared lists are filled.
            task.activity.runOnUiThread(new NotifyAdapterRunnable(this));
            // Both listeners receive this loader, so they reach the activity through
            // task.activity.
            task.activity.listView.setOnItemClickListener(new ItemClickListener(this));
            task.activity.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        }
    }
}
