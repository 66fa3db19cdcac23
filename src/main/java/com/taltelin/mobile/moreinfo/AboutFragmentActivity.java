/*
 * Hosts AboutFragment in a toolbar layout where a back arrow replaces the drawer icon and bottom
 * navigation is hidden. It also performs the developer database dump: requestDumpDatabase checks
 * WRITE_EXTERNAL_STORAGE and asks for it when missing. Both the already-granted path and a grant
 * in onRequestPermissionsResult lead to doDatabaseDump, which copies the app's coupons.db into its
 * external files directory under a name prefixed with the banner key.
 */
package com.taltelin.mobile.moreinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.Toast;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.app.FileCopyUtil;
import com.taltelin.mobile.util.log.Log;

import java.io.File;

/**
 * Fragment activity for about options.
 * 
 */
public class AboutFragmentActivity extends
		AbstractMenuFragmentActivity {

	/**
	 * Request code that onRequestPermissionsResult matches to know the result belongs to the dump
	 * request.
	 */
	private static final int REQUEST_WRITE_EXTERNAL_PERMISSION = 1;


	/**
	 * Method to build the About Fragment Intent.
	 * @param context application context
	 * @return intent
	 */
	public static Intent buildAboutFragmentActivity(Context context) {
		return new Intent(context, AboutFragmentActivity.class);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		replaceDrawerIconWithBackButton();
		hideBottomNavigation();

		// Only on first creation; after recreation the fragment manager restores the existing
		// AboutFragment, and adding another would stack a duplicate.
		if (savedInstanceState == null) {
			// Add the fragment to the activity.
			FragmentHelper.addFragmentToActivity(this,
					new AboutFragment(), "Primary");
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
			// android.R.id.home is the toolbar back arrow, so tapping it behaves like the Back
			// key.
			if (item.getItemId() == android.R.id.home) {
				super.onBackPressed();
				return true;
			}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container_toolbar;
	}

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(18);
    }

	public void requestDumpDatabase() {
		// When permission is missing, this returns without copying; the copy happens later in
		// onRequestPermissionsResult, and only if the user grants it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_PERMISSION);
			// REQUEST_WRITE_EXTERNAL_PERMISSION is an
			// app-defined int constant. The callback method gets the
			// result of the request.
			return;
		}

		doDatabaseDump();
	}

    private void doDatabaseDump() {
		final String packageName = getPackageName();
		final String banner = ((TaltelinContextProvider)getApplicationContext()).getTaltelinContext().getBanner().getBannerKey();
		// Source is the app's private database path, e.g. <data
		// dir>/data/<package>/databases/coupons.db; destination is e.g. <external files
		// dir>/<bannerKey>_coupons.db.
		final String src = Environment.getDataDirectory()
				+ "/data/" + packageName + "/databases/coupons.db";
		final String dst = getExternalFilesDir(null).getAbsolutePath()
                + "/" + banner + "_coupons.db";

		Log.v(LOG_TAG, "Coping database from:");
		Log.v(LOG_TAG, src);

		Log.v(LOG_TAG, "database copied to:");
		Log.v(LOG_TAG, dst);

		Toast.makeText(this, "From: " + src, Toast.LENGTH_LONG).show();
		Toast.makeText(this, "To: " + dst, Toast.LENGTH_LONG).show();

		// Any exception from the copy is caught and shown as a toast instead of crashing the
		// activity.
		try {
			FileCopyUtil.copyFile(new File(src), new File(dst));
		} catch (Exception e) {
			Toast.makeText(this, "Copy failed: " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String permissions[], @NonNull int[] grantResults) {
		switch (requestCode) {
			// A cancelled request delivers an empty grantResults, so the length is checked before
			// reading the first entry.
			case REQUEST_WRITE_EXTERNAL_PERMISSION: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// permission was granted, so copy the database.
					doDatabaseDump();

				} else {

					// permission denied, tell the user.
					Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
				}
				return;
			}
		}
	}
}
