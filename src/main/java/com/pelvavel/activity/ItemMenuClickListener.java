/*
 * Handles the choice made in the long-press menu, reading the row's id from its itemid view.
 * Choosing edit starts a manage activity for that id; choosing delete opens a confirmation whose
 * Yes button runs DeleteConfirmListener.
 */
package com.pelvavel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvavel.R;

class ItemMenuClickListener implements DialogInterface.OnClickListener
{
	final ItemLongClickListener owner;
	final View itemView;

	ItemMenuClickListener(final ItemLongClickListener o,final View view)
	{
		owner = o;
		itemView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		TextView itemIdText;
		TextView itemTextType;
		String itemId;
		String type;
		Intent i;
		itemIdText = itemView.findViewById(R.id.itemid);
		itemId = itemIdText.getText().toString();
		// Index 0 is the edit entry, as the menu lists edit before delete.
		if (which == 0)
		{
			itemTextType = itemView.findViewById(R.id.itemtype);
			type = itemTextType.getText().toString();
			i = new Intent();
			// matches treats the text as a regex over the whole string, so only exactly app opens
			// AppManageActivity.
			if (type.matches("app"))
			{
				i.setClass(owner.owner.task.activity, AppManageActivity.class);
			}
			else
			{
				i.setClass(owner.owner.task.activity, WebManageActivity.class);
			}
			i.putExtra("itemid", itemId);
			owner.owner.task.activity.startActivityForResult(i, 3);
		}
		else
		{
			// Reuses the builder stored by the long press; setCancelable(false) forces a Yes or No
			// answer.
			owner.owner.task.activity.dialogBuilder.setTitle(owner.owner.task.activity.getString(R.string.clean)).setMessage(owner.owner.task.activity.getString(R.string.resuredelitem)).setCancelable(false).setPositiveButton(owner.owner.task.activity.getString(R.string.yes), new DeleteConfirmListener(this,itemId)).setNegativeButton(owner.owner.task.activity.getString(R.string.no), new CancelClickListener(this));
			owner.owner.task.activity.dialogBuilder.show();
		}
	}
}
