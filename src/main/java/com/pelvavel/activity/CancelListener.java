/*
 * Dialog button handler that cancels the dialog it is attached to, whichever button was pressed.
 */
package com.pelvavel.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelListener(MainActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
