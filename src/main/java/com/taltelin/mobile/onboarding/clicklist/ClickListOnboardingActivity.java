/*
 * Hosts the ClickList onboarding fragment full screen and sends back presses to it, so the
 * fragment can use a press before the activity closes.
 */
package com.taltelin.mobile.onboarding.clicklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.taltelin.mobile.R;

public class ClickListOnboardingActivity extends AppCompatActivity {

    private ClickListOnboardingDialogFragment fragment;

    /**
     * Create intent for this Activity
     *
     * @param context context.
     * @return intent.
     */
    public static Intent create(Context context) {
        return new Intent(context, ClickListOnboardingActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_shell);
        // After a configuration change the fragment manager restores the fragment under its tag,
        // so it is looked up first; adding it every time would stack a second copy.
        fragment = (ClickListOnboardingDialogFragment) getSupportFragmentManager().findFragmentByTag(ClickListOnboardingDialogFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ClickListOnboardingDialogFragment.create();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment,  ClickListOnboardingDialogFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // navigationBack returns false when the fragment has nothing to handle, and only then does
        // the activity close.
        if (!fragment.navigationBack()) {
            super.onBackPressed();
        }
    }


}
