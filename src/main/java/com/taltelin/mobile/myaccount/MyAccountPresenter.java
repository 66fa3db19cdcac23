/*
 * Decides which account settings the screen shows or enables, using sign-in state, feature flags,
 * the preferred store and the customer profile, and turns taps into navigation calls on the
 * attached view. attachView stores the view and runs handleViews, updateTaltelinContext reruns
 * handleViews while a view is attached, and detachView drops the view. The other public methods
 * call the view directly, so they expect attachView to have run and detachView not to have run
 * yet. Signing out posts an analytics event, clears the stored user state, and then asks the view
 * to navigate.
 */
package com.taltelin.mobile.myaccount;

import com.taltelin.mobile.analytics.events.signin.SignInOutViewEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.domain.UserPreferences;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MyAccountPresenter implements MyAccountContract.Presenter {
    private final TaltelinContext taltelinContext;
    private final FingerprintSigninManager fingerprintManager;
    /**
     * Null until attachView runs and again after detachView.
     */
    private MyAccountContract.View view;

    @Inject
    public MyAccountPresenter(TaltelinContext taltelinContext,
                              FingerprintSigninManager fingerprintManager) {
        this.taltelinContext = taltelinContext;
        this.fingerprintManager = fingerprintManager;
    }

    @Override
    public void attachView(MyAccountContract.View view) {
        this.view = view;
        handleViews();
    }

    /**
     * Sign-in state and the fingerprint setting are pushed on every pass. The store, card, email,
     * SMS, push, purchase-based-ad and banner updates run only when the user is signed in, so when
     * signed out the view gets no calls for them beyond enableViewOnAuth(false).
     */
    private void handleViews() {
        handleAuthenticatedView();
        handleFingerprintView();

        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated()){
            TaltelinStore storeInfo = taltelinContext.getComponent(StoreManagerComponent.class)
                    .getPreferredStore();
            // The profile may be null, and each helper below that takes it checks for null.
            CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(taltelinContext);

            handleMyStoreView(storeInfo);
            handleShoppersCardView(customerProfile);
            handleEmailPrefField(customerProfile, storeInfo);
            handleSmsPrefField();
            handlePushPrefField();
            handlePBAPView();
            bannerizeViews();
        }
    }

    private void handleFingerprintView() {
        // The setting shows only when the flag is on, the user is signed in and the device has a
        // scanner. && short-circuits, so the scanner is not queried when either earlier condition
        // fails.
        view.displayFingerprintSettings(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.FINGERPRINT_SIGN_IN) &&
                taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated() &&
                fingerprintManager.hasFingerprintScanner());
    }

    @Override
    public void updateTaltelinContext() {
        // A context change that arrives with no view attached is ignored, and the next attachView
        // recomputes everything anyway.
        if (view != null) {
            handleViews();
        }
    }

    @Override
    public void handleMenuVisibility() {
        view.updateMenuVisibility(taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated());
    }

    @Override
    public void signInTapped() {
        view.proceedToLogin();
    }

    @Override
    public void signOutTapped() {
        // A tap while signed out does nothing: there is no dialog and no navigation.
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated()) {
            view.confirmSignOut();
        }
    }

    /**
     * This method does not check sign-in state itself. signOutTapped asks for confirmation only
     * when the user is signed in.
     */
    @Override
    public void signOut() {
        // tell analytics that the user has signed out.
        new SignInOutViewEvent(taltelinContext, "sign-out", "sign out", "account summary",
                "app:settings:account").post();

        // clear the user from the app state.
        UserPreferences.signout(taltelinContext);

        view.navigateToSignOutState();
    }

    @Override
    public void onEmailFieldClicked() {
        view.proceedToUpdateEmail();
    }

    @Override
    public void onPasswordFieldClicked() { view.proceedToUpdatePassword(); }

    @Override
    public void onPersonalInfoClicked() {
        view.proceedToUpdatePersonalInfo();
    }

    @Override
    public void onShopperCardFieldClicked() {
        // A user already signed in with a shopper card goes to edit that card, and everyone else
        // goes to add one.
        if (CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
            view.navigateToUpdateShopperCard();
        } else {
            view.navigateToAddShopperCard();
        }
    }

    @Override
    public void onMyStoreClicked() {
        view.navigateToMyStore();
    }

    @Override
    public void onAdvertisingPrefsClicked() {
        view.navigateToAdvertisingPrefs();
    }

    @Override
    public void smsFieldClicked() {
        view.navigateToUpdateSmsPrefs();
    }

    @Override
    public void fingerPrintClicked() {
        view.navigateToFingerprintSettings();
    }

    @Override
    public void onEmailPreferencesClicked() {
        view.navigateToUpdateEmailPrefs();
    }

    @Override
    public void pushFieldClicked() {
        view.navigateToUpdatePushPrefs();
    }

    @Override
    public void altIdFieldClicked() { view.proceedToEditAltId(); }

    @Override
    public void detachView() {
        view = null;
    }

    private void handleEmailPrefField(CustomerProfile customerProfile, TaltelinStore storeInfo) {
        // Either source of a store number is enough. For example, a preferred store with a number
        // enables the field even when the profile is null, while a null store and a profile
        // without a preferred store number disable it.
        boolean emailPrefFieldEnabled = (storeInfo != null && storeInfo.getStoreNumber() != null)
                || (customerProfile != null && customerProfile.getPreferredStoreNumber() != null);
        view.enableEmailPrefField(emailPrefFieldEnabled);
    }

    private void handleSmsPrefField() {
        view.enableSmsField(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.GLOBAL_SMS_OPT_IN));
    }

    private void handlePushPrefField() {
        view.enablePushPrefField(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PUSH_PREFERENCES));
    }

    private void handleShoppersCardView(CustomerProfile customerProfile) {
        // A null profile maps to null, and StringUtils.isEmpty treats null and "" alike, so both
        // disable the view. Any non-empty card number enables it.
        view.enableShoppersCardView(!StringUtils.isEmpty(customerProfile == null? null :
                customerProfile.getLoyaltyCardNumber()));
    }

    private void handlePBAPView() {
        view.enablePBAPView(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PBAP_FEATURE_ID));
    }

    private void handleMyStoreView(TaltelinStore storeInfo) {
        // Unlike the email field, any preferred store enables this view, even one without a store
        // number.
        view.enableMyStoreView(storeInfo != null);
    }

    private void handleAuthenticatedView() {
        view.enableViewOnAuth(taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated());
    }

    private void bannerizeViews() {
        view.updateBanner();
    }
}
