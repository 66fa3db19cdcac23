/*
 * Hosts a BaseOnboardingDialogFragment chosen from an int extra. create builds the launching
 * intent, and onCreate adds the matching fragment under the tag PRIMARY unless one is already
 * there. Back presses go to the fragment's navigationBack first.
 */
package com.taltelin.mobile.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.taltelin.mobile.R;
import com.taltelin.mobile.onboarding.newfeature.NewFeatureOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.newuser.NewUserOnboardingDialogFragment;

public class OnboardingActivity extends AppCompatActivity {

	/**
	 * The intent key under which create stores the feature and onCreate reads it back.
	 */
	private static final String EXTRA_FEATURE = "extra_onboarding_feature";
	private BaseOnboardingDialogFragment fragment;

	static Intent create(Context c, @StartOnboardingHelper.OnboardingFeature int feature) {
		Intent intent = new Intent(c, OnboardingActivity.class);
		intent.putExtra(EXTRA_FEATURE, feature);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboarding_shell);
		// A re-created activity gets its fragment back from the fragment manager.
		fragment = (BaseOnboardingDialogFragment) getSupportFragmentManager().findFragmentByTag("PRIMARY");
		// Returning early keeps a second fragment from being added over the restored one.
		if (fragment != null) {
			return;
		}
		// 1 = new user onboarding, 2 = new feature onboarding
		int feature = getIntent().getIntExtra(EXTRA_FEATURE, 0);
		if (feature == 1) {
			fragment = NewUserOnboardingDialogFragment.create();
		} else if (feature == 2) {
			fragment = NewFeatureOnboardingDialogFragment.create();
		} else {
			finish();
			return;
		}
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, fragment, "PRIMARY")
				.commit();
	}

	@Override
	public void onBackPressed() {
		// The default back behaviour runs only when the fragment reports it is already on its
		// first page.
		boolean backHandled = fragment.navigationBack();
		if (!backHandled) {
			super.onBackPressed();
		}
	}
}
