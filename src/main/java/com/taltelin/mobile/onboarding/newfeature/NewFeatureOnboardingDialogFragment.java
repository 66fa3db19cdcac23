package com.taltelin.mobile.onboarding.newfeature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.AutoTransition;
import android.support.transition.Scene;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.onboarding.OnboardingButtonClickEvent;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.model.NewFeatureOnboardingDataModel;
import com.taltelin.mobile.onboarding.model.OnboardingButtonData;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

/**
 *  Dialog box that pops up to highlight a new feature to the user
 */
public class NewFeatureOnboardingDialogFragment
        extends BaseOnboardingDialogFragment
        implements Transition.TransitionListener {

    @BindView(R.id.action_view_group)
    ViewGroup actionViewGroup;

    @BindView(com.dranotia.mobile.R.id.primary_button)
    Button primaryButton;

    @BindView(com.dranotia.mobile.R.id.secondary_button)
    Button secondaryButton;

    @BindView(R.id.skip_onboarding)
    TextView skipButton;

    NewFeatureOnboardingDataModel model;

    private boolean applyAnimation;

    /**
     * Reloads the model and redraws when the new feature content broadcast arrives while the
     * dialog is resumed.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            model = dataLoader.getNewFeatureModel();
            loadUI(model);
        }
    };

    /**
     * Takes no arguments; all content comes from the data loader once the view exists.
     */
    public static NewFeatureOnboardingDialogFragment create() {
        return new NewFeatureOnboardingDialogFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the model here so the first page's buttons are set before any user input.
        model = dataLoader.getNewFeatureModel();
        loadUI(model);
        // Animations stay off until the first load completes, so the initial layout is not
        // animated.
        applyAnimation = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between resume and pause, so a broadcast sent while paused is missed;
        // the null check below covers that case.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                new IntentFilter("action_new_feature_downloaded"));

        // Covers a model that was still null at view creation, retrying once the fragment is
        // visible again.
        if (model == null) {
            model = dataLoader.getNewFeatureModel();
            loadUI(model);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public int actionLayout() {
        return R.layout.onboarding_actions_newfeature;
    }

    @Override
    protected void loadActions(int position) {
        loadPrimaryButtons(position);
    }

    private void loadPrimaryButtons(int position) {
        // Pages beyond the primary button array leave the buttons unchanged rather than throwing.
        if (position < model.getPrimaryButtons().length) {
            OnboardingButtonData button = model.getPrimaryButtons()[position];
            primaryButton.setText(button.getText());
            primaryButton.setTag(button.getAction());
            primaryButton.setContentDescription(button.getContentDescription());

            // If the current index is greater than 0, we're past the first page in our model view
            // and start showing the secondary button that allows the user to navigate backwards
            if (position > 0 && model.getSecondaryButonsButtons() != null) {

                // The next index is the second page in our model, we will go from one button to two
                // buttons. This will trigger a slide animation. onTransitionEnd will be invoked when
                // this animation is complete.
                if (position == 1) {
                    applyTranistionAnimations();
                }
                // Indexed by the same position as the primary buttons, so the secondary array must
                // be at least as long as the pages that reach this branch.
                OnboardingButtonData secundaryButton = model.getSecondaryButonsButtons()[position];
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(secundaryButton.getText());
                secondaryButton.setTag(secundaryButton.getAction());
                secondaryButton.setContentDescription(secundaryButton.getContentDescription());
            } else {

                /*
                    Here we are going from two to one buttons, we'll be removing one. This animation
                    is only removing the button, there is not additional steps in the animation.
                 */
                applyTranistionAnimations();
                // GONE rather than INVISIBLE, so the primary button can take the freed space,
                // which is the change the transition animates.
                secondaryButton.setVisibility(View.GONE);
            }
        }
    }

    private void applyTranistionAnimations() {
        // The flag is cleared here and set again only in onTransitionEnd, so at most one
        // transition runs at a time.
        if (applyAnimation) {

            //Avoid animation to be triggered more than once when the user click repeatedly
            applyAnimation = false;

            AutoTransition transition = new AutoTransition();
            transition.addListener(this);

            /*
                We disable the buttons for the duration of this animation
             */
            handleAnimation(true);
            // A Scene built from the existing group with no new layout animates whatever
            // visibility changes follow in the same frame.
            TransitionManager.go(new Scene(actionViewGroup), transition);
        }
    }


    /*
        As action buttons are shown/hidden they are disabled, together with paging, in order to
        prevent a click during animation.
    */
    private void handleAnimation(boolean animationOn) {
        // Clickability is restored only by onTransitionEnd; a cancelled transition leaves the
        // buttons and paging disabled.
        primaryButton.setClickable(!animationOn);
        secondaryButton.setClickable(!animationOn);

        if (animationOn) {
            viewPager.disableScroll(true);
        } else {
            viewPager.disableScroll(false);
        }
    }

    @OnClick(com.dranotia.mobile.R.id.primary_button)
    public void primaryAction(Button button) {
        // The tag comes from the model's action, so a button whose action is null makes
        // equalsIgnoreCase throw.
        String tag = (String) button.getTag();

        if (tag.equalsIgnoreCase("next")) {
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
        }

        else if (tag.equalsIgnoreCase("previous")) {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
        }

        else {
            // Any tag other than next or previous ends onboarding, using the label as the action
            // logged to analytics.
            finishOnboarding(primaryButton.getText().toString());
        }
    }

    @OnClick(com.dranotia.mobile.R.id.secondary_button)
    public void secondaryAction(Button button) {
        String tag = (String) button.getTag();

        // getChildCount counts the pager's current child views, not its pages, so this only
        // loosely limits forward paging.
        if (tag.equalsIgnoreCase("next")
                && viewPager.getChildCount() >= viewPager.getCurrentItem() + 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
        }

        else if (tag.equalsIgnoreCase("previous") && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
        }

        else {
            // Logs the tapped secondary button's label as the action.
            finishOnboarding(button.getText().toString());
        }
    }

    @OnClick(R.id.skip_onboarding)
    public void skipAction(Button button) {

        finishOnboarding(button.getText().toString());
    }

    private void finishOnboarding(String finalAction) {
        // Records shown with the same value used as the final argument of the analytics event
        // below.
        startOnboardingHelper.markShown(getTaltelinContext(),
                2);

        // Small devices replace the host activity with home; larger ones keep it, release the
        // locked orientation and close only the dialog.
        if (LayoutTypeSpecifications.isThisDeviceSmall(getContext())) {
            startActivity(HomeActivity.buildHomeActivityIntent(getContext()));
            getActivity().finish();
        } else {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            this.dismiss();
        }
        startOnboardingHelper.markFinished();

        // Log the user's action
        new OnboardingButtonClickEvent(finalAction,
                viewPager.getCurrentItem()+1,
                2).post();
    }

    @Override
    public void onTransitionStart(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        // Re-enables animation and input once the slide finishes.
        applyAnimation = true;
        handleAnimation(false);
    }

    @Override
    public void onTransitionCancel(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionPause(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionResume(@NonNull Transition transition) {
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "New Feature Onboarding";
    }

    @Override
    public String getAnalyticsPageName() {
        return "New Feature Onboarding";
    }
}
