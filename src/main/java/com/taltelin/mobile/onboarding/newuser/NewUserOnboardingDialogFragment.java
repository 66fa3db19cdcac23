/*
 * Shows the new-user onboarding pages and the two buttons that leave them: the primary one opens
 * login and the secondary one opens the store locator. The model comes from dataLoader in
 * onViewCreated; onResume fetches it again if it is still null, and a local broadcast redraws it
 * while the fragment is resumed. loadActions fills each button's text, tag and content description
 * for the current page. The tag holds the action string that leaveOnboarding compares. Leaving
 * marks onboarding finished and posts an analytics event with the 1-based page number.
 */
package com.taltelin.mobile.onboarding.newuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranotia.mobile.R;
import com.taltelin.mobile.analytics.events.onboarding.OnboardingButtonClickEvent;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.model.NewUserOnboardingDataModel;
import com.taltelin.mobile.onboarding.model.OnboardingButtonData;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

/**
 * NewUserOnboardingDialogFragment is the onboarding dialog shown to new users, leading them to
 * login or to the store locator.
 *
 */
public class NewUserOnboardingDialogFragment extends BaseOnboardingDialogFragment  {

    /**
     * The tag holds the page's primary action, and only "login" makes a tap navigate.
     */
    @BindView(R.id.primary_button)
    TextView primaryButton;

    /**
     * Shows the secondary entry's plain text next to the tappable part, and has no click handler.
     */
    @BindView(com.taltelin.mobile.R.id.secondary_button_not_clickable)
    TextView secondaryButtonNotClickable;

    /**
     * Shows the secondary entry's clickable text, and its tag holds the action, where only
     * "storelocator" navigates.
     */
    @BindView(R.id.secondary_button)
    TextView secondaryButton;

    /**
     * loadActions reads this without a null check, so a page must not be loaded before a model is
     * set.
     */
    NewUserOnboardingDataModel model;

    /**
     * The receiver lives only between onResume and onPause, so a download that finishes while
     * paused is picked up by onResume's null check.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            model = dataLoader.getNewUserModel();
            loadUI(model);
        }
    };

    public static NewUserOnboardingDialogFragment create() {
        return new NewUserOnboardingDialogFragment();
    }

    /**
     * Both values 1 and 2 are marked shown at creation, before any page appears, rather than when
     * the user leaves.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startOnboardingHelper.markShown(getTaltelinContext(),
                1);

        startOnboardingHelper.markShown(getTaltelinContext(),
                2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null model here is retried in onResume, or redrawn when the broadcast arrives while
        // resumed.
        model = dataLoader.getNewUserModel();
        loadUI(model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the null check means a broadcast arriving right after the check still
        // redraws the model.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                new IntentFilter("action_new_user_downloaded"));
        if (model == null) {
            model = dataLoader.getNewUserModel();
            loadUI(model);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public @LayoutRes int actionLayout() {
        return com.taltelin.mobile.R.layout.onboarding_actions_newuser;
    }

    @Override
    protected void loadActions(int position) {
        // Both rows are filled from the same page index, so the two buttons always describe one
        // page.
        loadPrimaryButtons(position);
        loadSecondaryButtons(position);
    }

    private void loadPrimaryButtons(int position) {
        // An index past the array leaves the previous page's text in place; with 3 entries,
        // position 3 changes nothing.
        if (position < model.getPrimaryButtons().length) {
            OnboardingButtonData button = model.getPrimaryButtons()[position];
            primaryButton.setText(button.getText());
            primaryButton.setTag(button.getAction());
            primaryButton.setContentDescription(button.getContentDescription());
        }
    }

    private void loadSecondaryButtons(int position) {
        // This is the same bound rule as the primary row, checked against the secondary array.
        if (position < model.getSecondaryButonsButtons().length) {
            OnboardingButtonData button = model.getSecondaryButonsButtons()[position];
            // The label gets getText and the tappable view gets getClickableText from the same
            // entry.
            secondaryButtonNotClickable.setText(button.getText());
            secondaryButton.setText(button.getClickableText());
            secondaryButton.setTag(button.getAction());
            secondaryButton.setContentDescription(button.getContentDescription());
        }
    }

    @OnClick({ R.id.primary_button, R.id.secondary_button })
    public void leaveOnboarding(TextView button) {
        int id = button.getId();
        String action = (String) button.getTag();
        Intent intent = null;
        if (id == R.id.primary_button) {
            if (action.equalsIgnoreCase("login")) {
                intent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
                                                                 .create();
            }
        } else {
            if (action.equalsIgnoreCase("storelocator")) {
                intent = new Intent(getContext(), StoreLocatorFragmentActivity.class);
            }
        }
        if (intent != null) {
            // On small devices the home screen is started first and the target second, so the
            // target sits above home, and then the host activity is finished.
            if (LayoutTypeSpecifications.isThisDeviceSmall(getContext())) {
                startActivity(HomeActivity.buildHomeActivityWithOnboarding(getContext(),
                        getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                                .isAuthenticated()));
                startActivity(intent);
                getActivity().finish();
            } else {
                // On larger devices the dialog is dismissed over its host, with orientation
                // unlocked first.
                startActivity(intent);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                this.dismiss();
            }
            // Both branches reach this point, and the event that follows logs the page index plus
            // one (index 0 reports page 1) with the value 1.
            startOnboardingHelper.markFinished();

            // Log the user's action
            new OnboardingButtonClickEvent(button.getText().toString(),
                                           viewPager.getCurrentItem() + 1,
                    1).post();
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "New User Onboarding";
    }

    @Override
    public String getAnalyticsPageName() {
        return "New User Onboarding";
    }
}
