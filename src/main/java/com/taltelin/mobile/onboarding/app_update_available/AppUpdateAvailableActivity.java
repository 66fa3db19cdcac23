package com.taltelin.mobile.onboarding.app_update_available;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.taltelin.mobile.R;

/**
 * Activity for updating the app on the play store.
 */
public class AppUpdateAvailableActivity extends AppCompatActivity {

	/**
	 * Result code of the app update available flow.
	 */
	public static final int APP_UPDATE_AVAILABLE_RESPONSE_CODE = 1;


	/**
	 * Builds the intent.
	 *
	 * @param context The context provided to the activity
	 *
	 * @return the intent.
	 */
	public static Intent create(Context context) {
		// No extras are set, so the fragment builds its whole state from the data loader.
		return new Intent(context, AppUpdateAvailableActivity.class);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain R.id.container, since the fragment is added into that view
		// below.
		setContentView(R.layout.activity_onboarding_shell);

		AppUpdateAvailableDialogFragment currentFragment =
				(AppUpdateAvailableDialogFragment) getSupportFragmentManager().
						findFragmentByTag(AppUpdateAvailableDialogFragment.FRAGMENT_TAG);

		// After a configuration change the fragment manager restores the existing fragment under
		// this tag, so a second copy is only added when none is found.
		if (currentFragment == null) {
			AppUpdateAvailableDialogFragment dialogFragment = AppUpdateAvailableDialogFragment
					.newInstance();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.container, dialogFragment, AppUpdateAvailableDialogFragment.FRAGMENT_TAG)
					.commit();
		}
	}
}
