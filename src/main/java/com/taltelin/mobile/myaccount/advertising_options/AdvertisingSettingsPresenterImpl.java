/*
 * Keeps two values: the opt-in preference read from the cached customer profile at construction,
 * and the current choice edited through the switch. Save is enabled only while they differ. onSave
 * shows loading, posts toggle analytics and runs UpdatePreferenceTask with the current choice. The
 * task reports back on the main thread through onSuccess or onError, which update the cached
 * profile and close the screen, or show an error. The view is null outside attach/detach, so the
 * task callbacks check it first.
 */
package com.taltelin.mobile.myaccount.advertising_options;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.settings.PBAPToggledEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.util.log.Log;

/**
* Handles interaction between the user interface of the Advertising Settings and the business logic.
*/
class AdvertisingSettingsPresenterImpl implements
        AdvertisingSettingsPresenter,
        UpdatePreferenceTask.Callback {

    /**
     * The advertising settings current preference, set
     * at class initialization.
     */
    private final boolean initialPreference;

    /**
     * The current preference, representing the desired
     * preference after the user makes changes.
     */
    private boolean currentPreference;

    /**
     * App Context
     */
    private final TaltelinContext taltelinContext;

    /**
     * onAdvertisingOptInToggled and onSave dereference this without a check, so they must only be
     * called while a view is attached.
     */
    private AdvertisingSettingsView view;

    AdvertisingSettingsPresenterImpl(@NonNull final TaltelinContext taltelinContext) {
        super();
        this.taltelinContext = taltelinContext;
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
        // A missing profile defaults to opted in. For example, a null profile gives
        // initialPreference true, and the switch starts on.
        this.initialPreference = customerProfile == null || customerProfile.isRelevantAdsOptIn();
        currentPreference = initialPreference;
    }

    @Override
    public void onAdvertisingOptInToggled(final boolean optedIn) {
        currentPreference = optedIn;
        // Example: initial true, switch turned off → current false → save enabled. Switch turned
        // back on → save disabled again.
        view.showSaveAvailable(didInitialPreferenceChange());
    }

    @Override
    public void onSave() {
        // Loading is shown before the task starts, and the analytics event records the choice
        // being sent whether or not the save succeeds.
        view.showLoading();
        doAnalyticsForPBAPToggle(currentPreference);
        // A new task is created on every save because an AsyncTask instance can execute only once.
        new UpdatePreferenceTask(taltelinContext, this).execute(currentPreference);
    }

    @Override
    public void onAttachView(@NonNull final AdvertisingSettingsView view) {
        this.view = view;
        view.showAdvertisingOptIn(currentPreference);
        // Recomputed on every attach, so a reattached view gets the right save state.
        view.showSaveAvailable(didInitialPreferenceChange());
    }

    @Override
    public void onDetachView() {
        this.view = null;
    }

    @Override
    public void onSuccess(final boolean updatedValue) {
        // Re-reads the cached profile when the task completes and stores the new flag, so a later
        // presenter reads it as its initial preference. Throws if the profile has disappeared.
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);
        if (customerProfile == null) {
            throw new IllegalStateException(
                    "Customer Profile was null, can't set their PBAP preference");
        }
        customerProfile.setRelevantAdsOptIn(updatedValue);
        CustomerProfileUtil.setCustomerProfile(taltelinContext, customerProfile);
        // The view may have been detached while the task was running
        if (view != null) {
            view.endLoading();
            view.exit();
        }
    }

    @Override
    public void doAnalytics(String featureName, String pageName, Bundle extras) {
        // Builds a page-view event for the feature and page names. Only the five listed keys are
        // copied from extras, and each only when its value is non-null. With null extras the event
        // is posted with no context data.
        PageViewEvent pageViewEvent = new PageViewEvent(
                new AnalyticsEventInfo(featureName, 0),
                pageName);

        // copy the known context data entries from the extras into the event
        if (extras != null) {
            if (extras.get("shareMediumRaw") != null) {
                pageViewEvent.putPageViewContextData("shareMediumRaw",
                        extras.get("shareMediumRaw"));
            }
            if (extras.get("exitLink") != null) {
                pageViewEvent.putPageViewContextData("exitLink",
                        extras.get("exitLink"));
            }
            if (extras.get("componentName") != null) {
                pageViewEvent.putPageViewContextData("componentName",
                        extras.get("componentName"));
            }
            if (extras.get("usageContext") != null) {
                pageViewEvent.putPageViewContextData("usageContext",
                        extras.get("usageContext"));
            }
            if (extras.get("itemIndex") != null) {
                pageViewEvent.putPageViewContextData("itemIndex",
                        extras.get("itemIndex"));
            }
        }
        pageViewEvent.post();
    }

    @Override
    public void onError() {
        Log.e("PBAP", "Failed to update customer's PBAP preference");
        if (view != null) {
            // Loading ends before the error is shown, and the screen stays open so the user can
            // retry.
            view.endLoading();
            view.showSaveErrorMessage();
        }
    }

    private boolean didInitialPreferenceChange() {
        // True only when the user's current choice differs from the value loaded at construction.
        return currentPreference != initialPreference;
    }

    private void doAnalyticsForPBAPToggle(boolean updatedValue) {
        new PBAPToggledEvent(taltelinContext, updatedValue).post();
    }
}
