/*
 * Shows a titled message in an alert dialog that cannot be cancelled, whose only button is
 * labelled with the yes string and uses a CancelClickListener; it returns true at once without
 * waiting for the button.
 */
package com.pelvavel.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.pelvavel.R;

public class DialogHelper {

	public static boolean showMessage(Activity activity,String title,String message){
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setTitle(title);
	    builder.setMessage(message)
	    .setCancelable(false)
	    .setPositiveButton(activity.getString(R.string.yes),new CancelClickListener());
	    builder.show();
		return true;
	}
	
}
