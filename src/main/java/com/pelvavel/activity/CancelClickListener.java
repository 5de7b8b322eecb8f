/*
 * Dialog button handler that just cancels its dialog; the delete confirmation uses it as its No
 * button.
 */
package com.pelvavel.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final ItemMenuClickListener owner;

	CancelClickListener(final ItemMenuClickListener o)
	{
		owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
			dialog.cancel();
	}

}
