/*
 * Stores the web delay seek bar in shared preferences under WebseekBarVal, raising anything below
 * the owner's minimum up to it, and shows the stored value in the web countdown label.
 */
package com.pelvavel.activity;

import android.widget.SeekBar;

class WebSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SettingActivity owner;

    WebSeekBarListener(SettingActivity o) {
        owner = o;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.webProgress = owner.webSeekBar.getProgress();
        // Example: with minProgress 3, dragging to 0 stores 3, while the bar stays at 0.
        if (owner.webProgress < owner.minProgress){
            owner.prefs.edit().putInt("WebseekBarVal", owner.minProgress).apply();
        } else {
            owner.prefs.edit().putInt("WebseekBarVal", owner.webProgress).apply();
        }
        // The label shows the stored, clamped value; 10 applies only when the key is absent.
        owner.webCountdown.setText(String.valueOf(owner.prefs.getInt("WebseekBarVal", 10)));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
