/*
 * Startup task for the main list: onPreExecute shows a progress dialog that cannot be cancelled,
 * then the background step posts an ItemLoader to the UI thread and dismisses the dialog.
 */
package com.pelvavel.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.pelvavel.R;

class InitTask extends AsyncTask {

    final MainActivity activity;

    InitTask(MainActivity a) {
        activity = a;
    }

    protected Void runInit(Void... params) {
        // The loader is posted to the UI thread because it touches the activity's list view and
        // adapter.
        activity.runOnUiThread(new ItemLoader(this));
        activity.progressDialog.dismiss();
        return null;
    }

    protected Object doInBackground(Object[] params) {
        // Delegates to runInit with no arguments, so the task result is always null.
        return runInit();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.load));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
