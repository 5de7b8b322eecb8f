/*
 * Form for adding or editing one saved app login. With an "itemid" extra, onCreate loads that
 * record, shows its app icon, fills the fields and enters edit mode, so createApp updates instead
 * of inserting. Without it, the launcher icon is shown. The chosen package is kept in the package
 * field's hint, not its text. choosePackage starts AllAppsActivity for a result, and
 * onActivityResult stores the returned name there and shows the icon. createApp validates the
 * input, writes through DbHelper, returns RESULT_OK and finishes.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvavel.R;
import com.pelvavel.dialog.DialogHelper;

public class AppManageActivity extends AppCompatActivity {
	com.pelvavel.data.DbHelper dbHelper;
	/**
	 * Set only in onCreate when an id arrives; selects updateRecord over insertRecord in
	 * createApp.
	 */
	boolean editing =false;
	String itemId;
	String originalItemId;
	Drawable icon;
	
	/**
	 * Scales any bitmap to 80x80, so a 192x192 icon and a 48x48 one end up the same size. It then
	 * puts the result left of the title and package fields. It looks the fields up itself because
	 * onCreate calls it before assigning them.
	 */
	public void setAppIcon(Bitmap bitmap){
		// Resize the origin bitmap to 80x80
		Bitmap bitmapOrig = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
		icon = new BitmapDrawable(getResources(), bitmapOrig);
		
		titleField = (EditText) this.findViewById(R.id.title);
		packageField = (EditText) this.findViewById(R.id.selectpackage);
		titleField.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		packageField.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
	    
	}

	EditText titleField;
	EditText packageField;
	EditText descriptionField;
	EditText usernameField;
	EditText passwordField;
	CheckBox specificCheckBox;
	
	public void choosePackage(View view){
		Intent intent = new Intent(this, AllAppsActivity.class);
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
	}
	
	public void createApp(View view)
	{	
		
		titleField = (EditText) this.findViewById(R.id.title);
		packageField = (EditText) this.findViewById(R.id.selectpackage);
		descriptionField = (EditText) this.findViewById(R.id.Description);
		usernameField = (EditText) this.findViewById(R.id.username);
		passwordField = (EditText) this.findViewById(R.id.password);
		specificCheckBox = (CheckBox) this.findViewById(R.id.checkBox1);
		
	    // Requires a non-empty title, a non-empty password, and a package hint that no longer
	    // equals the placeholder string; matches("") is true only for an empty string.
	    if(!titleField.getText().toString().matches("") && !packageField.getHint().toString().matches(getString(R.string.Packagename)) && !passwordField.getText().toString().matches("")){
	    	// A username is required unless the "specific" box is checked.
	    	if(specificCheckBox.isChecked() || !usernameField.getText().toString().matches("")){
	    		
	    		com.pelvavel.data.DbHelper dbHelper = new com.pelvavel.data.DbHelper(this.getApplicationContext());
	    		if(!editing){
	    			// Arguments follow DbHelper's column order after id: title, type "app",
	    			// package as source, description, logintype "0", specific "1" or "0",
	    			// username, password.
	    			dbHelper.insertRecord(titleField.getText().toString(), "app", packageField.getHint().toString(), descriptionField.getText().toString(), "0", specificCheckBox.isChecked()?"1": "0", usernameField.getText().toString(), passwordField.getText().toString());
	    		}else{
	    			dbHelper.updateRecord(originalItemId ,titleField.getText().toString(), "app", packageField.getHint().toString(), descriptionField.getText().toString(), "0", specificCheckBox.isChecked()?"1": "0", usernameField.getText().toString(), passwordField.getText().toString());
	    		}

	    		
	    		Intent returnIntent = new Intent();
	    		// RESULT_OK is set only on a successful save; goBack finishes without a result.
	    		setResult(RESULT_OK, returnIntent);   
	    		finish(); 
	      }else{
	    	  DialogHelper.showMessage(this,"Error",getString(R.string.error2));
	      }
	    }else{
	     DialogHelper.showMessage(this,getString(R.string.error),getString(R.string.error1));
	    }
	}
	
	public void goBack(View view){ 
		finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  switch(requestCode) { 
	    case 1:
	        if(resultCode == RESULT_OK) {
	        	
	            // Only reached on RESULT_OK, when AllAppsActivity has put both the package name
	            // and the icon bytes.
	            String result = data.getStringExtra("packageName");
	            packageField.setHint(result);
	            Log.d("alex", "get: "+result);
	    		byte[] byteIcon = data.getByteArrayExtra("icon");
	            setAppIcon(BitmapFactory.decodeByteArray(byteIcon, 0, byteIcon.length));
	        }
	        break;
	  }
	}
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appmanage);
		
		// A non-null "itemid" means edit mode; originalItemId keeps it for updateRecord.
		itemId = this.getIntent().getStringExtra("itemid");
		if(itemId !=null){
			Cursor cursor;
			originalItemId=itemId;
			editing=true;
			this.dbHelper = new com.pelvavel.data.DbHelper(this.getApplicationContext());
			cursor = dbHelper.query(itemId);
			// The record with this id must exist, since its columns are read right after
			// moveToFirst.
			cursor.moveToFirst();
			PackageManager pm = this.getPackageManager();
	        Drawable icon = null;
			try {
				// "source" holds the package name; if that package is not installed, the launcher
				// icon is used instead.
				icon = pm.getApplicationIcon(cursor.getString(cursor.getColumnIndex("source")));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				icon = ContextCompat.getDrawable(this, R.drawable.ic_launcher);
			}
			assert icon != null;
			// Renders whichever drawable was found into a bitmap at its intrinsic size so
			// setAppIcon can rescale it to 80x80.
			Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			icon.draw(canvas);
			
			setAppIcon(bitmap);
			
			titleField = (EditText) this.findViewById(R.id.title);
			packageField = (EditText) this.findViewById(R.id.selectpackage);
			descriptionField = (EditText) this.findViewById(R.id.Description);
			usernameField = (EditText) this.findViewById(R.id.username);
			passwordField = (EditText) this.findViewById(R.id.password);
			specificCheckBox = (CheckBox) this.findViewById(R.id.checkBox1);
			
			Button btn = (Button) findViewById(R.id.button1);
			btn.setText(R.string.Change_record);
			
			titleField.setText(cursor.getString(cursor.getColumnIndex("title")));
			// Written to the hint because createApp reads the package from the hint.
			packageField.setHint(cursor.getString(cursor.getColumnIndex("source")));
			descriptionField.setText( cursor.getString(cursor.getColumnIndex("description")));

			usernameField.setText(cursor.getString(cursor.getColumnIndex("username")));
			passwordField.setText( cursor.getString(cursor.getColumnIndex("password")));
			// specific is stored as "1" or "0"; only "1" checks the box.
			if("1".matches(cursor.getString(cursor.getColumnIndex("specific")))){
				((CheckBox) this.findViewById(R.id.checkBox1)).setChecked(true);
			}
			// Both are closed once the fields are filled, because nothing else in this activity
			// reads them.
			cursor.close();
			dbHelper.close();
		}	else{
			Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_launcher);
			assert d != null;
			// The new-record form shows the launcher icon at its own size, not scaled to 80x80
			// like a chosen icon.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			
			titleField = (EditText) this.findViewById(R.id.title);
			packageField = (EditText) this.findViewById(R.id.selectpackage);
			titleField.setCompoundDrawablesWithIntrinsicBounds( d, null, null, null);
			packageField.setCompoundDrawablesWithIntrinsicBounds( d, null, null, null);
		}
		

		
    }
	
	
}
