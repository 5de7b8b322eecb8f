package com.pelvavel.activity;

import android.content.DialogInterface;

import com.pelvavel.data.DbHelper;

/**
 * Deletes the chosen item from the database, then reloads the list.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final ItemMenuClickListener owner;
	final String itemId;


	DeleteConfirmListener(final ItemMenuClickListener o,final String id)
	{
		owner = o;
		itemId = id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// A new DbHelper is built on the application context and stored on the activity
		// before the delete.
		owner.owner.owner.task.activity.dbHelper = new DbHelper(owner.owner.owner.task.activity.getApplicationContext());
		owner.owner.owner.task.activity.dbHelper.deleteItem(itemId);
		// Refresh comes after the delete so the list no longer shows the removed item.
		owner.owner.owner.task.activity.refresh();
		dialog.cancel();
	}

}
