/*
 * Click handler for the settings checkbox that stores its checked state under preventClean;
 * ErrorWebClient reads that key to decide whether to drop the pending clean callback on a load
 * error.
 */
package com.pelvavel.activity;

import android.view.View;

class PreventCleanListener implements View.OnClickListener {

    final SettingActivity owner;

    PreventCleanListener(SettingActivity o) {
        owner = o;
    }

    public void onClick(View v) {
        if (owner.preventCleanBox.isChecked()) {
            owner.prefs.edit().putBoolean("preventClean", true).apply();
        } else {
            owner.prefs.edit().putBoolean("preventClean", false).apply();
        }
    }
}
