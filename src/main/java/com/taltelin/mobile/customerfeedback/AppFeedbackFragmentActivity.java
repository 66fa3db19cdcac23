/*
 * Hosts AppFeedbackFragment in a menu activity and acts as its host. It reads referrer text and
 * analytics info from the launching intent, adds the fragment, and answers the fragment's
 * callbacks. Load callbacks toggle the indeterminate progress bar. Back presses are forwarded to
 * the fragment. Phone-number callbacks either start a dial intent or show a dialog offering to add
 * the number to contacts.
 */
package com.taltelin.mobile.customerfeedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.view.View;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Activity hosting {@link AppFeedbackFragment}. Implements host methods to provide
 * {@link AppFeedbackFragment.QualtricsFeedbackFragmentHost}.
 */
public class AppFeedbackFragmentActivity extends AbstractMenuFragmentActivity
        implements AppFeedbackFragment.QualtricsFeedbackFragmentHost {
    private static final String EXTRA_REFERRER_TEXT = "referrerText";
    private static final String EXTRA_ANALYTICS = "EXTRA_ANALYTICS" ;
    /**
     * Passed to the dialog builder. The click listener below does not check it.
     */
    private static final int REQUEST_CODE_FEEDBACK_DIALOG = 0;

    private AppFeedbackFragment appFeedbackFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container;
    }

    /**
     * Builds the intent to bring up the AppFeedbackFragmentActivity.
     * @param context The intent context.
     * @param referrerText A string that will be used to match form on targeted popup, will default to side nav
     * @param analyticsEventInfo The analytics event info generated on the incoming screen
     * @return A nonnull intent value.
     */
    public static Intent buildAppFeedbackFragmentActivityIntent(Context context, String referrerText, AnalyticsEventInfo analyticsEventInfo) {
        Intent intent = new Intent(context, AppFeedbackFragmentActivity.class);
        // The referrer may be null. The fragment then falls back to the side-nav referrer when it
        // builds the URL.
        intent.putExtra(EXTRA_REFERRER_TEXT, referrerText);
        intent.putExtra(EXTRA_ANALYTICS, analyticsEventInfo);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new fragment is built from the intent extras on each onCreate call, with no check of
        // savedInstanceState. A missing analytics extra becomes the fragment's default info.
        appFeedbackFragment = AppFeedbackFragment.buildAppFeedbackFragment(getIntent().getStringExtra(EXTRA_REFERRER_TEXT),
                (AnalyticsEventInfo) getIntent().getParcelableExtra(EXTRA_ANALYTICS));
        // Added under the tag "Primary". onBackPressed depends on this field being set here.
        FragmentHelper.addFragmentToActivity(this, appFeedbackFragment, "Primary");
        setTitle(R.string.action_bar_app_feedback_description);

    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(15);
    }

    @Override
    public void onLoadUrlStart() {
        setSupportProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void onLoadUrlFinish() {
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only devices that are not small get extra padding. For example, portrait gives 75dp on
        // the left and right, any other orientation 200dp, and top and bottom are always 20dp and
        // 32dp, each converted to pixels.
        if(!LayoutTypeSpecifications.isThisDeviceSmall(this)) {
            View view = findViewById(R.id.app_feedback_container);
            if(view != null) {
                int leftRightPadding = GUIUtil.dpToPx(this, newConfig.orientation ==
                        Configuration.ORIENTATION_PORTRAIT ? 75 : 200);
                view.setPadding(leftRightPadding, GUIUtil.dpToPx(this, 20),
                        leftRightPadding, GUIUtil.dpToPx(this, 32));
            }
        }

        // The padding is applied before the superclass handles the new configuration.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The superclass is not called, so the system does not finish the activity on its own. The
     * fragment decides between going back in the WebView and calling finishActivity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        appFeedbackFragment.onBackPressed();
    }

    @Override
    public void startDialIntent(boolean isTablet, String phoneNumber) {
        startActivity(IntentUtil.buildIntentForDialingPhoneNumber(isTablet, phoneNumber));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void startDialog(@NotNull final String phoneNumber) {
        // The dialog shows the phone number as its message, and the positive button is labelled
        // with the common_add_to_contract string.
        AlertDialogFragment.alertDialogFragment(getResources().getString(R.string.common_add_to_contract), phoneNumber)
            .withTitle(getResources().getString(R.string.common_phone_number))
            .withCancelButton(getResources().getString(R.string.common_close))
            .withClickListener(new AlertDialogFragment.AlertDialogClickListener() {
                @Override
                public void onClick(int requestCode, int clickId) {
                    // Only the positive button acts. The close button just dismisses the dialog.
                    if (clickId ==  DialogInterface.BUTTON_POSITIVE) {
                        // Opens the contact-insert screen with the phone number already filled in.
                        Intent intent = new Intent(Intent.ACTION_INSERT);
                        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                        startActivity(intent);
                    }
                }
            }, REQUEST_CODE_FEEDBACK_DIALOG).build().showDialogInActivity(AppFeedbackFragmentActivity.this);
    }
}
