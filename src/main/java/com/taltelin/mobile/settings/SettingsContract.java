/*
 * Declares the two sides of the settings screen: the view receives switch states, row visibility
 * and navigation commands, and the presenter receives user input and refresh calls.
 * SettingsFragment attaches itself in onViewCreated and detaches in onDestroyView.
 */
package com.taltelin.mobile.settings;

/**
 * Contract between the settings view and presenter
 */
public interface SettingsContract {
    interface View {
        void updateScanOnVibrateSwitchState(boolean scanOnVibrate);

        void updateCouponRelatedItemSwitchState(boolean show, boolean advancedCouponing);

        void enableViewOnAuth(boolean authState);

        void navigateToAboutPage();

        void navigateToSupportLogPage();

        void enableDumpLogField(boolean visible);
    }

    interface Presenter {
        void attachView(View view);

        void scanOnVibrateSwitchCheckChange(boolean isChecked);

        void couponRelatedItemSwitchCheckChange(boolean isChecked);

        void updateTaltelinContext();

        void onAboutClicked();

        void onSupportLogClicked();

        void detachView();
    }
}
