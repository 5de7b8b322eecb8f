/*
 * Robolectric tests of the main list screen, each seeding records through save before it starts
 * MainActivity. They cover listing in saved order, the title search, the add menu's two screens
 * and their request codes, editing through a long-press menu, and deleting one record or every
 * record behind a yes/no dialog. Dialogs are reached as the latest dialog shown, and runTasks
 * after each answer lets the list reload before rows are read back from the adapter.
 */
package com.pelvavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.Button;

import com.pelvavel.R;
import com.pelvavel.data.DbHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

	/**
	 * This relies on the last dialog shown being the one that the preceding click opened.
	 */
	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Calling runTasks after the click lets any reload started by the answer finish before the
	 * test checks the list or the database.
	 */
	void answer(int button) {
		dialog().getButton(button).performClick();
		runTasks();
	}

	void longPressAndChoose(MainActivity main, int position, int choice) {
		// Calls the long-click listener directly with a freshly built row, then picks an entry in
		// the menu dialog it opens; in these tests entry 0 edits and entry 1 deletes.
		main.listView.getOnItemLongClickListener().onItemLongClick(main.listView, main.listView.getAdapter().getView(position, null, main.listView), position, 0);
		shadowOf(dialog().getListView()).performItemClick(choice);
		runTasks();
	}

	int count() {
		// Counts rows straight from the database, so a check can tell a removed record from one
		// that is only hidden in the list.
		DbHelper db = new DbHelper(context);
		int count = db.getCount();
		db.close();
		return count;
	}

	@Test
	public void startListsSavedEntries() {
		save("Mail app", "app", "com.pelvavel", "0", "0", "me", "secret");
		save("Bank site", "web", "http://127.0.0.1/login", "1", "0", "me", "secret");

		MainActivity main = start(MainActivity.class, null);

		assertEquals(Arrays.asList("Mail app", "Bank site"), titles(main));
	}

	@Test
	public void searchFiltersByTitleAndTheClearDrawableEmptiesIt() {
		save("Mail", "web", "http://127.0.0.1/mail", "1", "0", "me", "pw");
		save("Bank", "web", "http://127.0.0.1/bank", "1", "0", "me", "pw");
		MainActivity main = start(MainActivity.class, null);

		// The mixed-case text bAN still keeps Bank, so the title filter ignores case.
		main.searchField.setText("bAN");
		assertEquals(Collections.singletonList("Bank"), titles(main));

		long now = SystemClock.uptimeMillis();
		// An ACTION_UP one pixel inside the field's right edge lands where the trailing clear
		// drawable sits; the y value of 5 keeps the touch inside the view.
		main.searchField.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, main.searchField.getRight() - 1, 5, 0));
		assertEquals("", main.searchField.getText().toString());
		assertEquals(Arrays.asList("Mail", "Bank"), titles(main));
	}

	@Test
	public void addOpensTheChosenScreenAndReloadsOnceOnResult() {
		save("Mail", "web", "http://127.0.0.1/mail", "1", "0", "me", "pw");
		MainActivity main = start(MainActivity.class, null);

		shadowOf(main).clickMenuItem(R.id.add);
		// Entry 0 of the add chooser opens AppManageActivity with request code 1; entry 1 below
		// opens WebManageActivity with request code 2.
		shadowOf(dialog().getListView()).performItemClick(0);
		IntentForResult app = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(AppManageActivity.class.getName(), app.intent.getComponent().getClassName());
		assertEquals(1, app.requestCode);

		shadowOf(main).clickMenuItem(R.id.add);
		shadowOf(dialog().getListView()).performItemClick(1);
		IntentForResult web = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(WebManageActivity.class.getName(), web.intent.getComponent().getClassName());
		assertEquals(2, web.requestCode);

		// Bank is written to the database before the result arrives, so seeing it afterwards shows
		// that the result makes the list reload from the database.
		save("Bank", "web", "http://127.0.0.1/bank", "1", "0", "me", "pw");
		shadowOf(main).receiveResult(web.intent, Activity.RESULT_OK, new Intent());
		runTasks();
		assertEquals(Arrays.asList("Mail", "Bank"), titles(main));
	}

	@Test
	public void editOpensTheFilledScreenAndSavesOverTheRecord() {
		install("com.example.mail", true);
		long id = save("Mail", "app", "com.example.mail", "0", "0", "me", "pw");
		MainActivity main = start(MainActivity.class, null);

		longPressAndChoose(main, 0, 0);
		// Editing uses request code 3, and its intent is replayed into a real AppManageActivity to
		// check that the form is filled and the button reads Change_record.
		IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(3, edit.requestCode);
		AppManageActivity screen = start(AppManageActivity.class, edit.intent);
		assertEquals("Mail", screen.titleField.getText().toString());
		assertEquals("com.example.mail", screen.packageField.getHint().toString());
		Button save = screen.findViewById(R.id.button1);
		assertEquals(context.getString(R.string.Change_record), save.getText().toString());

		screen.titleField.setText("Work mail");
		save.performClick();
		assertTrue(screen.isFinishing());
		// The result is handed back by hand because the two activities are separate controllers;
		// the list then shows the new title under the same id.
		shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
		runTasks();
		assertEquals(Collections.singletonList("Work mail"), titles(main));
		assertEquals(String.valueOf(id), main.itemList.get(0).get("id"));
	}

	@Test
	public void deleteRemovesTheRecordOnYesOnly() {
		save("Mail", "web", "http://127.0.0.1/mail", "1", "0", "me", "pw");
		save("Bank", "web", "http://127.0.0.1/bank", "1", "0", "me", "pw");
		MainActivity main = start(MainActivity.class, null);

		longPressAndChoose(main, 0, 1);
		// A no answer leaves both records in place; the yes answer below removes only the
		// long-pressed first row.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, count());

		longPressAndChoose(main, 0, 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Collections.singletonList("Bank"), titles(main));
		assertEquals(1, count());
	}

	@Test
	public void cleanRemovesEveryRecordOnYesOnly() {
		save("Mail", "web", "http://127.0.0.1/mail", "1", "0", "me", "pw");
		save("Bank", "web", "http://127.0.0.1/bank", "1", "0", "me", "pw");
		MainActivity main = start(MainActivity.class, null);

		shadowOf(main).clickMenuItem(R.id.clean);
		// The clean menu item follows the same pattern: no keeps 2 records, and yes leaves 0
		// records and an empty list.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, count());

		shadowOf(main).clickMenuItem(R.id.clean);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count());
		assertEquals(Collections.emptyList(), titles(main));
	}
}
