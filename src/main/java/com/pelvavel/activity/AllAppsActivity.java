/*
 * Lists installed applications that have a launch intent and hands the tapped one back to the
 * activity that started this one. onCreate sets the package manager, starts LoadAppsTask and
 * schedules the ad refresh runnable after five seconds. A tap turns the app's icon into PNG bytes,
 * returns them with the package name as the activity result, and finishes. The ad view is paused,
 * resumed and destroyed along with the activity.
 */
package com.pelvavel.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.pelvavel.R;
import com.pelvavel.adapter.AppListAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AllAppsActivity extends ListActivity {
	PackageManager packageManager = null;
	List apps = null;
	AppListAdapter adapter = null;
	Drawable icon;
	AdView adView;
	Handler handler;
	final Runnable refreshRunnable = new AdLoader(this);

	/**
	 * Reuses the wrapped bitmap when there is one; otherwise it draws into a new ARGB_8888 bitmap
	 * at the intrinsic size, so a 48x48 drawable yields a 48x48 bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
	    Bitmap bitmap;
	    if(drawable instanceof BitmapDrawable){
	        bitmap = ((BitmapDrawable) drawable).getBitmap();
	    }else{
	        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(bitmap);
	        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	        drawable.draw(canvas);
	    }
	    return bitmap;
	}


	/**
	 * Keeps only entries for which the package manager returns a launch intent, in input order. An
	 * exception on one entry is printed and only that entry is dropped. Needs packageManager to be
	 * set, which onCreate does before starting the task.
	 */
	private List filterLaunchable(List allApps){
		List filter = new ArrayList();
		for(Object object : allApps){
			ApplicationInfo entry = (ApplicationInfo) object;
			try {
				if(this.packageManager.getLaunchIntentForPackage(entry.packageName)!=null){
		                filter.add(entry);
					}	
            }catch(Exception e) {
                e.printStackTrace();
            }
		}
		return filter;
	}


	/**
	 * Destroys the ad before detaching it from the layout; does nothing when no ad view was found.
	 */
	final void removeAd() {
	    if (adView != null) {
	    	RelativeLayout rl = (RelativeLayout)this.findViewById(R.id.RelativeLayout);
	    	adView.destroy();
	        rl.removeView(adView);
	    }
	}

	// Gives the app loading task access to the launchable filter.
	static List loadList(AllAppsActivity activity, List allApps) {
		return activity.filterLaunchable(allApps);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	
	    setContentView(R.layout.app_list);
	    adView = (AdView)findViewById(R.id.adView);
	    
	    handler=new Handler();
	    // The runnable holds this activity, which is why onDestroy removes it from the handler.
	    handler.postDelayed(refreshRunnable, 5000);
	    // Must be assigned before the task starts, since filterLaunchable dereferences it.
	    this.packageManager = getPackageManager();        
	    new LoadAppsTask(this).execute();
	}
	@Override
	public void onDestroy() {
	    handler.removeCallbacks(refreshRunnable);
	    if (adView != null) {
	        removeAd();
	    }
	    super.onDestroy();
	}	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// position indexes apps directly, so apps must hold the rows in the same order the adapter
		// shows them.
		ApplicationInfo app = (ApplicationInfo) this.apps.get(position);
		
		try {
		     icon = this.packageManager.getApplicationIcon(app.packageName);
		} catch (Exception e) {
		}
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		Bitmap bitmap = AllAppsActivity.drawableToBitmap(icon);
		// PNG keeps the icon lossless; AppManageActivity decodes these bytes with BitmapFactory.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream); 
		byte[] iconbyteArray = stream.toByteArray(); 
        String packageNameString = app.packageName; 	
		
		Intent newIntent = new Intent();  
		// The "icon" and "packageName" keys are the ones AppManageActivity.onActivityResult reads.
		newIntent.putExtra("icon", iconbyteArray);
		newIntent.putExtra("packageName", packageNameString);
		setResult(RESULT_OK, newIntent);
        
		finish();
	}
	@Override
	public void onPause() {
		if (adView != null) {
	         adView.pause();
	     }
	     super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
	         adView.resume();
	     }
	}
}
