/*
 * Robolectric tests of the two edit screens, AppManageActivity and WebManageActivity, and of the
 * app picker they open. Each test types into fields and presses save through saveAndReadError. It
 * reads the outcome either as the error dialog's text or as rows dumped by records. The expected
 * rows show how form state maps to columns: the password-only box goes to specific, the web radio
 * goes to login type, and an edit intent's itemid extra decides which id is overwritten. An edit
 * keeps the record's id and its description.
 */
package com.pelvavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvavel.R;
import com.pelvavel.data.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class ManageActivityTest extends AppTestBase {

	/** The saved records, each as its nine columns joined by '|'. */
	List<String> records() {
		// Columns 0 to 8 are read by index, in the order id, title, type, source, description,
		// login type, specific, username, password, which is the order the expected strings use.
		DbHelper db = new DbHelper(context);
		Cursor cursor = db.query("all");
		List<String> records = new ArrayList<>();
		while (cursor.moveToNext()) {
			String[] columns = new String[9];
			for (int i = 0; i < 9; i++) {
				columns[i] = cursor.getString(i);
			}
			records.add(String.join("|", columns));
		}
		cursor.close();
		db.close();
		return records;
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks save and returns the error dialog's message, or null when none showed. */
	static String saveAndReadError(Activity screen) {
		Dialog before = ShadowDialog.getLatestDialog();
		screen.findViewById(R.id.button1).performClick();
		Dialog after = ShadowDialog.getLatestDialog();
		// When the click shows no new dialog, the latest dialog is the same object as before and
		// the method returns null; otherwise it reads the new dialog's message view.
		return after == before ? null : ((TextView) after.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void pickAnAppListsOnlyLaunchableAppsAndReturnsPackageAndIcon() {
		install("com.example.mail", true);
		install("com.example.service", false);
		AppManageActivity screen = start(AppManageActivity.class, null);

		screen.findViewById(R.id.selectpackage).performClick();
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		// The picker is requested with code 1, and its intent is then started as a real
		// AllAppsActivity.
		assertEquals(1, pick.requestCode);
		AllAppsActivity apps = start(AllAppsActivity.class, pick.intent);
		List<String> packages = new ArrayList<>();
		for (Object app : apps.apps) {
			packages.add(((android.content.pm.ApplicationInfo) app).packageName);
		}
		assertTrue(packages.contains("com.example.mail"));
		// com.example.service was installed without a launcher activity, so its absence shows that
		// the picker keeps only launchable packages.
		assertFalse(packages.contains("com.example.service"));
		int position = packages.indexOf("com.example.mail");
		View row = apps.getListAdapter().getView(position, null, apps.getListView());
		assertEquals("com.example.mail label", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
		assertEquals("com.example.mail", ((TextView) row.findViewById(R.id.app_paackage)).getText().toString());

		shadowOf(apps.getListView()).performItemClick(position);
		assertTrue(apps.isFinishing());
		// The picker's result intent is handed back by hand because the two activities are
		// separate controllers.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(apps).getResultIntent());
		assertEquals("com.example.mail", screen.packageField.getHint().toString());
		// The 48-pixel icon from install comes back 80 pixels wide on the title field, so the
		// screen rescales the picked icon.
		assertEquals(80, ((BitmapDrawable) screen.titleField.getCompoundDrawables()[0]).getBitmap().getWidth());
		assertTrue(screen.packageField.getCompoundDrawables()[0] instanceof BitmapDrawable);
	}

	@Test
	public void saveAnAppLoginNeedsTitleAppPasswordAndAUsernameUnlessPasswordOnly() {
		AppManageActivity screen = start(AppManageActivity.class, null);
		type(screen, R.id.title, "Mail");
		type(screen, R.id.username, "me");
		// With no app chosen and no password, saving fails with error1.
		assertEquals(context.getString(R.string.error1), saveAndReadError(screen));

		// The chosen package is kept in the field's hint, not its text, so the test sets the hint
		// directly.
		screen.packageField.setHint("com.example.mail");
		type(screen, R.id.password, "pw");
		type(screen, R.id.username, "");
		// An empty username gives error2 while the password-only box is clear, and no row is
		// written.
		assertEquals(context.getString(R.string.error2), saveAndReadError(screen));
		assertEquals(0, records().size());

		((CheckBox) screen.findViewById(R.id.checkBox1)).setChecked(true);
		// Once the box is checked, the empty username is accepted; the row stores an empty
		// description, login type 0, specific 1 and an empty username.
		assertEquals(null, saveAndReadError(screen));
		assertEquals(Arrays.asList("1|Mail|app|com.example.mail||0|1||pw"), records());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void saveAWebLoginKeepsTheLoginTypeAndChecksTheSameFields() {
		WebManageActivity screen = start(WebManageActivity.class, null);
		type(screen, R.id.title, "Bank");
		type(screen, R.id.password, "pw");
		type(screen, R.id.username, "me");
		// Title, username and password are all filled in, so error1 here comes from the missing
		// URL.
		assertEquals(context.getString(R.string.error1), saveAndReadError(screen));

		type(screen, R.id.selecturl, "http://127.0.0.1/bank");
		type(screen, R.id.username, "");
		assertEquals(context.getString(R.string.error2), saveAndReadError(screen));

		type(screen, R.id.username, "me");
		((RadioButton) screen.findViewById(R.id.radio1)).setChecked(true);
		// radio1 is stored as login type 2, as the expected row shows.
		assertEquals(null, saveAndReadError(screen));
		assertEquals(Arrays.asList("1|Bank|web|http://127.0.0.1/bank||2|0|me|pw"), records());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void editAWebLoginShowsItsLoginTypeAndUpdatesTheRecord() {
		long id = save("Bank", "web", "http://127.0.0.1/bank", "2", "0", "me", "pw");
		// The record id goes in as a String extra named itemid, which opens the screen on that
		// record with the Change_record button.
		WebManageActivity screen = start(WebManageActivity.class, new Intent().putExtra("itemid", String.valueOf(id)));
		assertTrue(((RadioButton) screen.findViewById(R.id.radio1)).isChecked());
		assertEquals("http://127.0.0.1/bank", screen.urlEdit.getText().toString());
		assertEquals(context.getString(R.string.Change_record), ((TextView) screen.findViewById(R.id.button1)).getText().toString());

		type(screen, R.id.username, "you");
		assertEquals(null, saveAndReadError(screen));
		// The row keeps its id and the "about Bank" description, which a newly saved record leaves
		// empty; only the username changes.
		assertEquals(Arrays.asList(id + "|Bank|web|http://127.0.0.1/bank|about Bank|2|0|you|pw"), records());
	}

	@Test
	public void editAnAppLoginWhoseAppIsGoneStillOpensTheFilledScreen() {
		// com.example.gone was never installed, so this checks that editing a login for a missing
		// app still fills in the title and the package.
		long id = save("Mail", "app", "com.example.gone", "0", "0", "me", "pw");
		AppManageActivity screen = start(AppManageActivity.class, new Intent().putExtra("itemid", String.valueOf(id)));
		assertEquals("Mail", screen.titleField.getText().toString());
		assertEquals("com.example.gone", screen.packageField.getHint().toString());
	}
}
