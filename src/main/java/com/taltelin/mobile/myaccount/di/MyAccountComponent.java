package com.taltelin.mobile.myaccount.di;

import com.taltelin.mobile.fingerprint.di.FingerprintModule;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.myaccount.MyAccountFragment;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsActivity;
import com.taltelin.mobile.myaccount.sms_preferences.ManagePhoneNumberFragment;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferencesFragment;

import dagger.Component;

/**
 * Dagger component providing objects needed for My Account.
 */
@MyAccountScope
@Component(dependencies = NetworkComponent.class, modules = {MyAccountModule.class, FingerprintModule.class})
public interface MyAccountComponent {

  /**
   * Injects the component into a MyAccountFragment
   *
   * @param myAccountFragment
   *     instance of my account fragment used to inject dependencies.
   */
  void inject(MyAccountFragment myAccountFragment);

  /**
   * Injects the component into a SmsPreferencesFragment
   */
  void inject(SmsPreferencesFragment smsPreferencesFragment);

  /**
   * Injects the component into a ManagePhoneNumberFragment
   */
  void inject(ManagePhoneNumberFragment myAccountPhoneFragment);

  /**
   * Injects the component into a PushSettingsActivity
   *
   * @param activity
   *     instance of push settings activity used to inject dependencies.
   */
  void inject(PushSettingsActivity activity);

  // networkComponent(...) must be called before build(), or build() throws IllegalStateException.
  @Component.Builder
  interface Builder {

    /**
     * Provides the network component.
     *
     * @param networkComponent
     *     NetworkComponent instance to use.
     * @return Builder
     */
    Builder networkComponent(NetworkComponent networkComponent);

    /**
     * Creates instance of MyAccountComponent.
     *
     * @return MyAccountComponent
     */
    MyAccountComponent build();
  }
}
