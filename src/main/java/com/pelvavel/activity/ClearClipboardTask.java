/*
 * Runnable that clears the clipboard and confirms with a toast. It reaches the activity through
 * the click listener's loader and task fields, replaces the primary clip with an empty plain-text
 * clip, then shows the clipclean string.
 */
package com.pelvavel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvavel.R;

class ClearClipboardTask implements Runnable
{
	final ItemClickListener owner;
	final AdapterView adapterView;

	ClearClipboardTask(final ItemClickListener o,final AdapterView p)
	{
		owner = o;
		adapterView = p;
	}

	public void run()
	{
		ClipboardManager clip = (ClipboardManager) owner.loader.task.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setPrimaryClip(ClipData.newPlainText("", ""));
		Toast.makeText(adapterView.getContext(),owner.loader.task.activity.getString(R.string.clipclean), Toast.LENGTH_SHORT).show();
	}
}
