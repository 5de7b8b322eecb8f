/*
 * Form for adding or editing a web entry. onCreate checks for an itemid extra; if one is present
 * it switches to edit mode, fills the fields from that record and relabels the save button.
 * createWeb validates the input, then inserts a new record or updates the loaded one with type
 * web, and returns RESULT_OK to the caller. In both modes the launcher icon is placed at the start
 * of the title and URL fields.
 */
package com.pelvavel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.pelvavel.R;
import com.pelvavel.data.DbHelper;

public class WebManageActivity extends AppCompatActivity {

    DbHelper dbHelper;
    EditText titleEdit, urlEdit, descriptionEdit, usernameEdit, passwordEdit;
    CheckBox specificCheck;
    RadioButton loginTypeRadio;
    String itemId;
    /**
     * Keeps the id from the extra so createWeb can pass it to updateRecord.
     */
    String recordId;
    /**
     * Set once in onCreate and read by createWeb to choose between insert and update.
     */
    boolean editMode = false;
    Drawable icon;

    /**
     * The fields are looked up again here because onCreate binds all of them only in edit mode.
     */
    public void createWeb(View v){
        titleEdit = (EditText)findViewById(R.id.title);
        urlEdit = (EditText)findViewById(R.id.selecturl);
        descriptionEdit = (EditText)findViewById(R.id.Description);
        usernameEdit = (EditText)findViewById(R.id.username);
        passwordEdit = (EditText)findViewById(R.id.password);
        specificCheck = (CheckBox)findViewById(R.id.checkBox1);

        //Prevent some of the items in following from being left blank//
        if (!(titleEdit.getText().toString().matches("")) && !(urlEdit.getText().toString().matches(""))
                && !(passwordEdit.getText().toString().matches(""))){
            // Besides title, URL and password, a username is required unless the specific box is
            // checked; for example, a password-only site passes with the box checked and an empty
            // username.
            if (specificCheck.isChecked() || !(usernameEdit.getText().toString().matches(""))){
                DbHelper db = new DbHelper(getApplicationContext());
                // Stored in order: title, type web, URL as source, description, logintype 1 for
                // the first radio button and 2 otherwise, specific 1 or 0, username, password.
                if (!editMode){
                    db.insertRecord(titleEdit.getText().toString(), "web",
                            urlEdit.getText().toString(), descriptionEdit.getText().toString(),
                            loginTypeRadio.isChecked() ? "1":"2",
                            specificCheck.isChecked() ? "1":"0",
                            usernameEdit.getText().toString(), passwordEdit.getText().toString());
                } else {
                    // Edit mode rewrites the record loaded in onCreate, using the same value order
                    // as the insert.
                    db.updateRecord(recordId, titleEdit.getText().toString(), "web",
                            urlEdit.getText().toString(), descriptionEdit.getText().toString(),
                            loginTypeRadio.isChecked() ? "1":"2",
                            specificCheck.isChecked() ? "1":"0",
                            usernameEdit.getText().toString(), passwordEdit.getText().toString());
                }
                // The result goes back to the starting activity; the main screen starts this
                // screen with request code 2.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                // Shown when the username is empty and the specific box is unchecked.
                com.pelvavel.dialog.DialogHelper.showMessage(WebManageActivity.this, getString(R.string.error), getString(R.string.error2));
            }
        } else {
            // Shown when any of title, URL or password is empty.
            com.pelvavel.dialog.DialogHelper.showMessage(WebManageActivity.this, "Error", getString(R.string.error1));
        }

    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED.
     */
    public void goBack(View v){
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webmanage);

        //check if it's adding or editing a record//
        itemId = getIntent().getStringExtra("itemid");
        // Bound in both modes because createWeb reads it to choose the login type.
        loginTypeRadio = (RadioButton)findViewById(R.id.radio0);

        // A non-null itemid extra means edit mode.
        if (itemId != null) {
            recordId = itemId;
            editMode = true;
            dbHelper = new DbHelper(getApplicationContext());
            Cursor cursor = dbHelper.query(itemId);
            cursor.moveToFirst();

            PackageManager pm = getPackageManager();
            icon = null;
            try {
                // If source names no installed package, the catch leaves icon null and loading
                // continues.
                icon = pm.getApplicationIcon(cursor.getString(cursor.getColumnIndex("source")));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            titleEdit = (EditText)findViewById(R.id.title);
            urlEdit = (EditText)findViewById(R.id.selecturl);
            descriptionEdit = (EditText)findViewById(R.id.Description);
            usernameEdit = (EditText)findViewById(R.id.username);
            passwordEdit = (EditText)findViewById(R.id.password);
            specificCheck = (CheckBox)findViewById(R.id.checkBox1);
            Button b = (Button)findViewById(R.id.button1);
            // The save button is relabelled so edit mode is visible.
            b.setText(getString(R.string.Change_record));

            // Columns are looked up by name here, whereas ItemLoader reads them by position.
            titleEdit.setText(cursor.getString(cursor.getColumnIndex("title")));
            urlEdit.setText(cursor.getString(cursor.getColumnIndex("source")));
            descriptionEdit.setText(cursor.getString(cursor.getColumnIndex("description")));
            usernameEdit.setText(cursor.getString(cursor.getColumnIndex("username")));
            passwordEdit.setText(cursor.getString(cursor.getColumnIndex("password")));
            // Only the value 1 checks the specific box; for logintype, 1 selects radio0 and any
            // other value selects radio1.
            if ("1".matches(cursor.getString(cursor.getColumnIndex("specific")))){
                specificCheck.setChecked(true);
            }
            if ("1".matches(cursor.getString(cursor.getColumnIndex("logintype")))){
                loginTypeRadio.setChecked(true);
            } else {
                RadioButton r = (RadioButton)findViewById(R.id.radio1);
                r.setChecked(true);
            }
            cursor.close();
        }

        Drawable dw = ContextCompat.getDrawable(this, R.drawable.ic_launcher);
        assert dw != null;
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());

        // Looked up again because in add mode onCreate has not bound these fields yet.
        titleEdit = (EditText)findViewById(R.id.title);
        urlEdit = (EditText)findViewById(R.id.selecturl);

        // The icon goes on the left side of both fields; the other three sides stay empty.
        titleEdit.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
        urlEdit.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
    }

}
