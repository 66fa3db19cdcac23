/*
 * Fills a settings view from login state, bootstrap feature flags and stored preferences. It
 * writes toggle changes back to preferences and posts an analytics event for each. attachView
 * stores the view and pushes the current state to it at once. updateTaltelinContext pushes that
 * state again only while a view is attached, and detachView clears it. onAboutClicked and
 * onSupportLogClicked call the view directly, so they must run only between attachView and
 * detachView.
 */
package com.taltelin.mobile.settings;

import com.taltelin.mobile.analytics.events.settings.AppSettingsShowRelatedItemsEvent;
import com.taltelin.mobile.analytics.events.settings.AppSettingsSoundVibrateOnScanEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.util.AppSettingsUtil;

import javax.inject.Inject;

/**
 * The presenter class to handle any data operations for the {@link SettingsFragment} view.
 *
 * The view can use this presenter to update application settings, data , and toggle preferences.
 */
public class SettingsPresenter implements SettingsContract.Presenter {

    /**
     * Null before attachView and after detachView.
     */
    private SettingsContract.View view;
    private final TaltelinContext taltelinContext;

    @Inject
    public SettingsPresenter(
            final TaltelinContext taltelinContext
    ) {
        this.taltelinContext = taltelinContext;
    }

    public void attachView(SettingsContract.View view) {
        this.view = view;
        handleViews();
    }

    private void handleViews() {
        handleAuthenticatedView();
        handleDumpLogView();
        // Switch states are pushed only for a logged-in user. Logged out, the view gets just
        // enableViewOnAuth(false) and the dump-log flag, and both update*SwitchState calls are
        // skipped.
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            handleScanOnVibrateSwitch();
            handleCouponRelatedItemsSwitch();
        }
    }

    private void handleDumpLogView() {
        view.enableDumpLogField(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.DUMP_LOG));
    }

    /**
     * May be called with no view attached, and then it does nothing.
     */
    public void updateTaltelinContext() {
        if(view != null) {
            handleViews();
        }
    }

    public void scanOnVibrateSwitchCheckChange(boolean isChecked) {
        // The preference is saved before the event is posted, and the view is not updated from
        // here.
        AppSettingsUtil.setPreferenceSoundVibrateOnScan(taltelinContext, isChecked);
        new AppSettingsSoundVibrateOnScanEvent(taltelinContext, isChecked).post();
    }

    public void couponRelatedItemSwitchCheckChange(boolean isChecked) {
        AppSettingsUtil.setPreferenceShowRelatedItems(taltelinContext, isChecked);
        new AppSettingsShowRelatedItemsEvent(taltelinContext, isChecked).post();

    }

    public void onAboutClicked() {
        view.navigateToAboutPage();
    }

    public void onSupportLogClicked() {
        view.navigateToSupportLogPage();
    }

    public void detachView() {
        this.view = null;
    }

    private void handleAuthenticatedView() {
        view.enableViewOnAuth(taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated());
    }

    private void handleCouponRelatedItemsSwitch() {
        // The feature flag and the saved preference are read separately and both are passed on.
        // The view therefore learns whether the option is offered and what its stored value is.
        boolean featureEnabled = ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.COUPON_UPC_FEATURE_ID);
        boolean isChecked = AppSettingsUtil.getPreferenceShowRelatedItems(taltelinContext);
        view.updateCouponRelatedItemSwitchState(featureEnabled, isChecked);
    }

    private void handleScanOnVibrateSwitch() {
        boolean isChecked = AppSettingsUtil.getPreferenceSoundVibrateOnScan(taltelinContext);
        view.updateScanOnVibrateSwitchState(isChecked);
    }
}
