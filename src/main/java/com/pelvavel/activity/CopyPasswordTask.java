package com.pelvavel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvavel.R;

/**
 * Copies the password of the list entry at the given position to the clipboard, then shows a short
 * confirmation toast.
 */
class CopyPasswordTask implements Runnable
{
	final ItemClickListener owner;
	final AdapterView adapterView;
	final int position;

	CopyPasswordTask(final ItemClickListener o,final AdapterView p,final int pos)
	{
		owner = o;
		adapterView = p;
		position = pos;
	}

	public void run()
	{
		ClipboardManager clip = (ClipboardManager) owner.loader.task.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Assumes the entry at this position in MainActivity.filteredItems, the list as shown, is a HashMap with a non-null
		// "password" value; otherwise this throws.
		clip.setPrimaryClip(ClipData.newPlainText("text label", MainActivity.filteredItems.get(position).get("password").toString()));
		Toast.makeText(adapterView.getContext(),owner.loader.task.activity.getString(R.string.clippassword), Toast.LENGTH_SHORT).show();
	}
}
