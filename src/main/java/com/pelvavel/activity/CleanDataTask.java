/*
 * Runnable that wipes the browser's captured credentials: it resets both credential buttons to a
 * dash, empties the stored username and password, and shows a confirmation toast.
 */
package com.pelvavel.activity;

import android.widget.Toast;

import com.pelvavel.R;

class CleanDataTask implements Runnable {

    final BrowserActivity browser;

    CleanDataTask(BrowserActivity a) {
        browser = a;
    }

    public void run() {
        browser.usernameButton.setText("-");
        browser.passwordButton.setText("-");
        browser.username = "";
        browser.password = "";
        Toast.makeText(browser, browser.getString(R.string.cleandata), Toast.LENGTH_SHORT).show();
    }
}
