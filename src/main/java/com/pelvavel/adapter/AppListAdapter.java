/*
 * List adapter that shows installed applications from a list of ApplicationInfo, one row per entry
 * with label, package name and icon loaded through the PackageManager. Rows are inflated once and
 * their child views cached in an AppViewHolder stored as the view's tag, so recycled rows only get
 * new text and icon.
 */
package com.pelvavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavel.R;

import java.util.List;

/**
 * Rows are inflated with a null parent, which the suppressed lint check warns about.
 */
@SuppressLint("InflateParams")
public class AppListAdapter extends BaseAdapter
{
	private Context context;
	private final PackageManager packageManager;
	private List apps = null;
	private LayoutInflater inflater;

	public AppListAdapter(final Context context,final List apps)
	{
		this.context = context;
		this.apps = apps;
		packageManager = context.getPackageManager();
		inflater = LayoutInflater.from(context);
	}

	public ApplicationInfo getAppInfo(int position)
	{
		ApplicationInfo appInfo = null;
		if (apps != null)
		{
			appInfo = (ApplicationInfo) apps.get(position);
		}
		return appInfo;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list asks for no rows.
		int totalelements = 0;
		if (apps != null)
		{
			totalelements = apps.size();
		}
		return totalelements;
	}

	@Override
	public Object getItem(int position)
	{
		return getAppInfo(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		AppViewHolder viewHolder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.snippet_list_row, null, false);
			viewHolder = new AppViewHolder();
			viewHolder.nameView = (TextView) view.findViewById(R.id.app_name);
			viewHolder.packageView = (TextView) view.findViewById(R.id.app_paackage);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.app_icon);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (AppViewHolder) view.getTag();
		}
		ApplicationInfo appInfo = null;
		// Elements must be ApplicationInfo or the cast throws; a null element leaves the recycled
		// row's old content.
		appInfo = (ApplicationInfo) apps.get(position);
		if (appInfo != null)
		{
			viewHolder.nameView.setText(appInfo.loadLabel(packageManager));
			viewHolder.packageView.setText(appInfo.packageName);
			viewHolder.iconView.setImageDrawable(appInfo.loadIcon(packageManager));
		}
		return view;
	}
}
