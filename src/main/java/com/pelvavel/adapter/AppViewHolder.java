/*
 * Caches one app row's views so getView skips repeated findViewById lookups.
 */
package com.pelvavel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder
{
	TextView nameView;
	TextView packageView;
	ImageView iconView;
}
