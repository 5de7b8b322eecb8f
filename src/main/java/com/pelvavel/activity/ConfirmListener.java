/*
 * Handles a main-screen confirmation dialog: the positive button opens the market through the
 * activity and then closes the dialog, and the negative button only closes it.
 */
package com.pelvavel.activity;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ConfirmListener(MainActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as neutral, falls through the switch and leaves the dialog open.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
            activity.openMarket();
            dialog.cancel();
            break;

            case DialogInterface.BUTTON_NEGATIVE:
            dialog.cancel();
            break;
        }
    }
}
