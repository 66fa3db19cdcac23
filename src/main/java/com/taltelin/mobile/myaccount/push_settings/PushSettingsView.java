/*
 * Screen-side callbacks that PushSettingsPresenter forwards switch actions to.
 */
package com.taltelin.mobile.myaccount.push_settings;

public interface PushSettingsView {

    void setSwitchValue();

    void switchIsClicked();

}
