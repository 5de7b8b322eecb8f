/*
 * Stores the app delay seek bar in shared preferences under AppseekBarVal, raising anything below
 * the owner's minimum up to it, and shows the stored value in the countdown label.
 */
package com.pelvavel.activity;

import android.widget.SeekBar;

class AppSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SettingActivity owner;

    AppSeekBarListener(SettingActivity o) {
        owner = o;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.appProgress = owner.appSeekBar.getProgress();
        // Example: with minProgress 3, dragging to 1 stores 3, so the label shows 3 while the bar
        // itself stays at 1.
        if (owner.appProgress < owner.minProgress){
            owner.prefs.edit().putInt("AppseekBarVal", owner.minProgress).apply();
        } else {
            owner.prefs.edit().putInt("AppseekBarVal", owner.appProgress).apply();
        }
        // The label reads the stored, clamped value rather than the raw progress, and apply
        // updates memory immediately, so this read already sees the new value.
        owner.appCountdown.setText(String.valueOf(owner.prefs.getInt("AppseekBarVal", 5)));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
