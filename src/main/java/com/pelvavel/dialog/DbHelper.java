package com.pelvavel.dialog;

import android.app.Activity;
import android.support.v7.app.n;

import com.pelvavel.R;

public class DbHelper {

	public static boolean showMessage(Activity activity,String title,String message){
	    n builder = new n(activity);
	    builder.a(title);
	    builder.b(message)
	    .a(false)
	    .a(activity.getString(R.string.yes),new CancelClickListener());
	    builder.c();
		return true;
	}
	
}
