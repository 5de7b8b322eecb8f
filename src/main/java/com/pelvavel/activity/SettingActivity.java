/*
 * Settings screen that loads the app delay, the web delay and the preventClean flag from shared
 * preferences into two seek bars and a checkbox, then attaches listeners that write each change
 * back immediately. When nothing is stored, the app delay defaults to 5 and the web delay to 10.
 * Both bars run from 0 to 60, while the listeners store at least minProgress.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvavel.R;

public class SettingActivity extends AppCompatActivity {

    SharedPreferences prefs;
    SeekBar appSeekBar, webSeekBar;
    TextView appCountdown, webCountdown, preventCountdown;
    /**
     * The last raw bar positions the listeners saw, before the minimum is applied.
     */
    int appProgress = 0, webProgress = 0;
    // lowest value the seek bars store
    int minProgress = 3;
    CheckBox preventCleanBox;

    /**
     * Takes a View so it can serve as a click handler; nothing needs saving because every change
     * is applied as it happens.
     */
    public void goBack(View v){
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting);

        // MODE_PRIVATE limits the preference file to this app.
        prefs = getSharedPreferences("com.easylogin", MODE_PRIVATE);
        // seekBar2 drives the app delay and seekBar1 the web delay, while the labels use
        // countdown1 for the app and countdown2 for the web delay.
        appSeekBar = (SeekBar)findViewById(R.id.seekBar2);
        webSeekBar = (SeekBar)findViewById(R.id.seekBar1);
        appCountdown = (TextView)findViewById(R.id.countdown1);
        webCountdown = (TextView)findViewById(R.id.countdown2);
        preventCountdown = (TextView)findViewById(R.id.countdown3);
        preventCleanBox = (CheckBox)findViewById(R.id.preventClean);

        appCountdown.setText(String.valueOf(prefs.getInt("AppseekBarVal", 5)));
        appSeekBar.incrementProgressBy(1);
        // The maximum is set before the stored value, so setProgress is clamped to 60 rather than
        // to the default 100.
        appSeekBar.setMax(60);
        appSeekBar.setProgress(prefs.getInt("AppseekBarVal", 5));
        // The listener is attached after setProgress, so restoring the stored value does not write
        // it back.
        appSeekBar.setOnSeekBarChangeListener(new AppSeekBarListener(this));

        webCountdown.setText(String.valueOf(prefs.getInt("WebseekBarVal", 10)));
        webSeekBar.incrementProgressBy(1);
        webSeekBar.setMax(60);
        webSeekBar.setProgress(prefs.getInt("WebseekBarVal", 10));
        // Same order as the app bar: restore the value first, then attach the listener that saves.
        webSeekBar.setOnSeekBarChangeListener(new WebSeekBarListener(this));

        // setChecked does not fire the click listener, so restoring the box writes nothing.
        preventCleanBox.setChecked(prefs.getBoolean("preventClean", false));
        preventCleanBox.setOnClickListener(new PreventCleanListener(this));

    }

}
