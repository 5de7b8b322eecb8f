package com.pelvavel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a saved entry's row views so a recycled row need not search for them again.
 */
class ItemViewHolder
{
	TextView idView;
	TextView descriptionView;
	TextView typeView;
	TextView sourceView;
	TextView loginTypeView;
	TextView specificView;
	TextView usernameView;
	TextView passwordView;
	TextView titleView;
	ImageView imageView;
}
