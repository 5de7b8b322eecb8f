/*
 * Dialog handler that, once the main list adapter exists, calls deleteAll on a new DbHelper and
 * asks the activity to refresh; the dialog is cancelled either way.
 */
package com.pelvavel.activity;

import android.content.DialogInterface;

import com.pelvavel.data.DbHelper;

class ReloadListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ReloadListener(MainActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Without an adapter, the click only closes the dialog.
        if (activity.adapter != null) {
            activity.dbHelper = new DbHelper(activity.getApplicationContext());
            activity.dbHelper.deleteAll();
            activity.refresh();
        }
        dialog.cancel();
    }
}
