/*
 * List adapter for the stored items, each a HashMap of text fields plus an optional image Bitmap.
 * setItems replaces the whole list and notifies the view, and getView fills a row from a map by
 * key, caching the row's child views in an ItemViewHolder tag for reuse. The id and type text
 * views it fills are what ItemMenuClickListener reads back on long press.
 */
package com.pelvavel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavel.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemListAdapter extends BaseAdapter
{
	/**
	 * Owned list: setItems copies entries into it, so later changes to the caller's list are not
	 * seen until the next setItems.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public ItemListAdapter(final Context context)
	{
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument makes addAll throw after the list is already cleared.
	 */
	public void setItems(final ArrayList newItems)
	{
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0; rows are identified by the itemid text instead.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ItemViewHolder viewHolder;

		if (view == null)
		{
			view = inflater.inflate(R.layout.list_item, null, false);
			viewHolder = new ItemViewHolder();
			viewHolder.idView = (TextView) view.findViewById(R.id.itemid);
			viewHolder.descriptionView = (TextView) view.findViewById(R.id.itemdescription);
			viewHolder.typeView = (TextView) view.findViewById(R.id.itemtype);
			viewHolder.sourceView = (TextView) view.findViewById(R.id.itemsource);
			viewHolder.loginTypeView = (TextView) view.findViewById(R.id.itemlogintype);
			viewHolder.specificView = (TextView) view.findViewById(R.id.itemspecific);
			viewHolder.usernameView = (TextView) view.findViewById(R.id.itemusername);
			viewHolder.passwordView = (TextView) view.findViewById(R.id.itempassword);
			viewHolder.titleView = (TextView) view.findViewById(R.id.itemtitle);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ItemViewHolder) view.getTag();
		}

		// String.valueOf turns a missing key into the text null rather than throwing.
		HashMap datum = (HashMap) items.get(position);
		viewHolder.idView.setText(String.valueOf(datum.get("id")));
		viewHolder.descriptionView.setText(String.valueOf(datum.get("description")));
		viewHolder.typeView.setText(String.valueOf(datum.get("type")));
		viewHolder.sourceView.setText(String.valueOf(datum.get("source")));
		viewHolder.loginTypeView.setText(String.valueOf(datum.get("logintype")));
		viewHolder.specificView.setText(String.valueOf(datum.get("specific")));
		viewHolder.usernameView.setText(String.valueOf(datum.get("username")));
		viewHolder.passwordView.setText(String.valueOf(datum.get("password")));
		viewHolder.titleView.setText(String.valueOf(datum.get("title")));
		// The image value must be a Bitmap or null, or the cast throws.
		viewHolder.imageView.setImageBitmap((Bitmap) datum.get("image"));
		return view;
	}
}
