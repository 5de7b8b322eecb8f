/*
 * Handles the add-item choice dialog on the main screen: option 0 opens the app picker screen, and
 * any other option opens the web entry screen, each started for a result.
 */
package com.pelvavel.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AddChoiceListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    AddChoiceListener(MainActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface choice, int item) {
        if (item == 0) {
            Intent selectAppIntent = new Intent();
            selectAppIntent.setClass(activity, AppManageActivity.class);
            // Distinct request codes, 1 here and 2 below, come back with the result and show which
            // screen finished.
            activity.startActivityForResult(selectAppIntent, 1);
        } else {
            Intent createWebIntent = new Intent();
            createWebIntent.setClass(activity, WebManageActivity.class);
            activity.startActivityForResult(createWebIntent, 2);
        }
    }
}
