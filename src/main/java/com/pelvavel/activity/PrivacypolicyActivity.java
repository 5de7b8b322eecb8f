/*
 * Shows the privacy policy from a string resource in one TextView, with its HTML tags rendered as
 * styled text.
 */
package com.pelvavel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.pelvavel.R;

public class PrivacypolicyActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		
		Spanned result = Html.fromHtml(getString(R.string.privacy));
		TextView t1 = (TextView) findViewById(R.id.textView1);
		t1.setText(result);
		
	}
}
