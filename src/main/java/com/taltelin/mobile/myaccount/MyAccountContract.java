/*
 * Defines the two-way contract for the my-account screen. The View reports lifecycle events and
 * taps to the Presenter, and the Presenter answers by calling View methods that toggle sections,
 * swap menu items and start navigation. The fragment passes itself in through attachView and calls
 * detachView when its view is destroyed.
 */
package com.taltelin.mobile.myaccount;

public interface MyAccountContract {

    /**
     * MyAccountFragment calls attachView in onViewCreated, detachView in onDestroyView,
     * updateTaltelinContext on every resume and handleMenuVisibility whenever the options menu is
     * prepared.
     */
    interface Presenter {
        void attachView(View contractView);
        void detachView();
        void updateTaltelinContext();
        void onPersonalInfoClicked();
        void onEmailFieldClicked();
        void onPasswordFieldClicked();
        void onShopperCardFieldClicked();
        void onMyStoreClicked();
        void onEmailPreferencesClicked();
        void onAdvertisingPrefsClicked();
        void signOutTapped();
        void signInTapped();
        void handleMenuVisibility();
        void signOut();
        void smsFieldClicked();
        void pushFieldClicked();
        void altIdFieldClicked();
        void fingerPrintClicked();
    }

    /**
     * The boolean enable methods show or hide screen regions, and each navigate or proceed method
     * starts one activity.
     */
    interface View {
        void updateBanner();
        void proceedToLogin();
        void enableViewOnAuth(boolean isAuthenticated);
        void enableMyStoreView(boolean isMyStoreRedesignEnabled);
        void enableEmailPrefField(boolean isEmailSubscriptionEnabled);
        void enablePBAPView(boolean isPBAPRedesignEnabled);
        void updateMenuVisibility(boolean isSignedIn);
        void enableShoppersCardView(boolean isLoyaltyLinkRedesignEnabled);
        void enableSmsField(boolean isSmsPreferencesEnabled);
        void enablePushPrefField(boolean isPushSubsEnabled);
        void confirmSignOut();
        void navigateToSignOutState();
        void navigateToUpdatePushPrefs();
        void proceedToUpdateEmail();
        void proceedToUpdatePassword();
        void proceedToUpdatePersonalInfo();
        void navigateToAddShopperCard();
        void navigateToMyStore();
        void navigateToAdvertisingPrefs();
        void proceedToEditAltId();
        void navigateToUpdateSmsPrefs();
        void navigateToUpdateShopperCard();
        void navigateToUpdateEmailPrefs();
        void displayFingerprintSettings(boolean enabled);
        void navigateToFingerprintSettings();
    }
}
