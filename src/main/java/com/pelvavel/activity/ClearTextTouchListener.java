/*
 * Touch handler that turns the right-hand compound drawable of the main screen's search field into
 * a clear button.
 */
package com.pelvavel.activity;

import android.view.MotionEvent;
import android.view.View;

class ClearTextTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    ClearTextTouchListener(MainActivity a) {
        activity = a;
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean handled;
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable; for example, with a right
            // edge of 700 and a 48-pixel icon, any release at raw x 652 or beyond clears the text.
            if(event.getRawX() >= (activity.searchField.getRight() - activity.searchField.getCompoundDrawables()[2].getBounds().width())) {
                activity.searchField.setText("");
                handled = true;
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        // Returning false for every other touch leaves the field's normal cursor and focus
        // handling in place.
        return handled;
    }
}
