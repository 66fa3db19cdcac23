/*
 * Hosts the push onboarding fragment in the shared shell layout and finishes itself when that
 * fragment reports a button click. onCreate first looks the fragment up by its tag, so after
 * recreation the instance restored by the fragment manager is reused instead of a second copy
 * being added. Because this activity implements the host interface, the fragment calls
 * onButtonClicked instead of dismissing itself.
 */
package com.taltelin.mobile.onboarding.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.taltelin.mobile.R;

public class PushNotificationsOnboardingActivity extends AppCompatActivity
    implements PushNotificationsOnboardingDialogFragment.PushNotificationsOnboardingDialogFragmentHost {

    public static Intent create(Context context) {
        return new Intent(context, PushNotificationsOnboardingActivity.class);
    }

    private PushNotificationsOnboardingDialogFragment mFragment;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_shell);

        mFragment = (PushNotificationsOnboardingDialogFragment) getSupportFragmentManager()
            .findFragmentByTag(PushNotificationsOnboardingDialogFragment.FRAGMENT_TAG);

        if (mFragment == null) {
            mFragment = PushNotificationsOnboardingDialogFragment.create();

            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, mFragment, PushNotificationsOnboardingDialogFragment.FRAGMENT_TAG)
                .commit();
        }
    }

    @Override
    public void onButtonClicked() {
        finish();
    }
}
