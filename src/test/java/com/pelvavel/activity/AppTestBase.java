/*
 * Shared Robolectric setup for the app's activity tests. Before each test it queues AsyncTask work
 * on a paused executor and stores an updateUrl on the loopback address. Helpers then start
 * activities, seed the database, install fake packages and read list titles. Each controller
 * started through start is recorded, so teardown can close it before the executor shuts down. A
 * test sees background results only after it calls runTasks or a helper that calls it.
 */
package com.pelvavel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelvavel.R;
import com.pelvavel.data.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app's AsyncTasks on demand and points the update check at this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected final Context context = RuntimeEnvironment.getApplication();
	/**
	 * start fills this list, and teardown walks it to close each activity a test opened this way.
	 */
	protected final List<ActivityController<?>> started = new ArrayList<>();
	private PausedExecutorService executor;

	@Before
	public void setUpTasks() {
		executor = new PausedExecutorService();
		// Because the executor is paused, AsyncTask bodies wait in its queue until runTasks calls
		// runAll, so each test chooses when background work happens.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// UpdateMenuAdsTest treats port 1 on the loopback address as an unreachable server, so
		// tests that keep this updateUrl get no update offer.
		prefs().edit().putString("updateUrl", "http://127.0.0.1:1/").commit();
	}

	@After
	public void tearDownTasks() {
		for (ActivityController<?> controller : started) {
			// Taking each activity through pause, stop and destroy runs its teardown code inside
			// the test that started it.
			controller.pause().stop().destroy();
		}
		// Tasks that runTasks never ran are dropped here and do not carry over into the next test.
		executor.shutdownNow();
	}

	protected android.content.SharedPreferences prefs() {
		return context.getSharedPreferences("com.easylogin", Context.MODE_PRIVATE);
	}

	/** Runs what the main looper holds, the tasks that it starts, then what they post. */
	protected void runTasks() {
		// A task started during the final idle stays in the executor until the next call, so work
		// chained more than one hop deep needs runTasks again.
		shadowOf(Looper.getMainLooper()).idle();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, post-create, resume and visible, so the activity is on screen
		// before its queued tasks run below.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		runTasks();
		return controller.get();
	}

	protected long save(String title, String type, String source, String loginType, String specific, String username, String password) {
		DbHelper db = new DbHelper(context);
		// The description column is always "about " plus the title, so a record saved as Bank
		// reads "about Bank".
		long id = db.insertRecord(title, type, source, "about " + title, loginType, specific, username, password);
		db.close();
		return id;
	}

	/** Installs a package with an icon; a launchable one gets a launcher activity. */
	protected void install(String packageName, boolean launchable) {
		ShadowPackageManager packages = shadowOf(context.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = packageName + " label";
		packages.installPackage(info);
		packages.setApplicationIcon(packageName, new BitmapDrawable(context.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
		if (launchable) {
			// The launcher component is the package name plus .Main, given a MAIN/LAUNCHER filter
			// so queries for launcher activities find it.
			ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
			packages.addActivityIfNotPresent(launcher);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packages.addIntentFilterForActivity(launcher, filter);
		}
	}

	/** The titles the list shows, read from its rows. */
	protected static List<String> titles(MainActivity activity) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < activity.listView.getAdapter().getCount(); i++) {
			// Passing a null convertView makes the adapter build each row afresh, so each title
			// comes from the adapter's current data.
			View row = activity.listView.getAdapter().getView(i, null, activity.listView);
			titles.add(((TextView) row.findViewById(R.id.itemtitle)).getText().toString());
		}
		return titles;
	}
}
