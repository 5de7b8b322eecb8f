/*
 * Long-press handler for the item list that opens an edit/delete menu dialog, with
 * ItemMenuClickListener handling the choice.
 */
package com.pelvavel.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.pelvavel.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final ItemLoader owner;

	ItemLongClickListener(final ItemLoader o)
	{
		owner = o;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, final View view, int position, long id)
	{
		String[] menuItems = {owner.task.activity.getString(R.string.edititem), owner.task.activity.getString(R.string.delitem)};
		// The builder is kept on the activity so ItemMenuClickListener can reuse it for the delete
		// confirmation.
		owner.task.activity.dialogBuilder = new AlertDialog.Builder(view.getContext());
		owner.task.activity.dialogBuilder.setTitle(owner.task.activity.getString(R.string.inform)).setItems(menuItems, new ItemMenuClickListener(this,view));
		owner.task.activity.dialogBuilder.show();
		// Returning true marks the long press as handled.
		return true;
	}
}
