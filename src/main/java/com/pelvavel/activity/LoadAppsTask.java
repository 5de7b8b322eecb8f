/*
 * Loads the installed-app list for AllAppsActivity. onPreExecute shows a progress dialog;
 * doInBackground fetches installed applications with metadata, passes them through
 * AllAppsActivity.loadList and builds an AppListAdapter; onPostExecute attaches the adapter and
 * dismisses the dialog. The untyped AsyncTask callbacks forward to typed helper methods.
 */
package com.pelvavel.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.pelvavel.R;
import com.pelvavel.adapter.AppListAdapter;

class LoadAppsTask extends AsyncTask {

    final AllAppsActivity activity;
    /**
     * Created in onPreExecute, which runs before onPostExecute, so it is set by the time
     * finishLoad dismisses it.
     */
    private ProgressDialog progressDialog = null;

    LoadAppsTask(AllAppsActivity a) {
        activity = a;
    }

    protected Void loadApps(Void... params) {
        activity.apps = AllAppsActivity.loadList(activity, activity.packageManager.getInstalledApplications(PackageManager.GET_META_DATA));

        // The adapter is built off the UI thread but attached only in finishLoad, which runs on
        // the UI thread.
        activity.adapter = new AppListAdapter(activity, activity.apps);
        return null;
    }

    protected void finishLoad(Void result) {
        activity.setListAdapter(activity.adapter);
        progressDialog.dismiss();
        // This helper stands in for onPostExecute, so it calls the superclass version directly.
        super.onPostExecute(result);
    }

    protected void publishUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    protected Object doInBackground(Object[] params) {
        return loadApps();
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        finishLoad((Void)result);
    }

    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, null,
        activity.getString(R.string.loadapp));
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object[] values) {
        publishUpdate((Void[])values);
    }
}
