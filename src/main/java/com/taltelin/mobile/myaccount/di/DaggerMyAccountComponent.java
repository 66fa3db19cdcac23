/*
 * Builds the My Account object graph on top of a NetworkComponent and fills in the dependencies of
 * three fragments and one activity. The Builder requires a NetworkComponent. initialize then
 * stores it and wraps its TaltelinContext in a lazy provider, which feeds a single cached
 * FingerprintSigninManager. Each public inject call routes to a private injector. That injector
 * first sets the fragment dispatcher(s), built from the NetworkComponent's injector and string
 * maps, and then sets a presenter made fresh by a getter. Every value read from the
 * NetworkComponent is null-checked, so a null from it fails during injection rather than later in
 * the screen.
 */
package com.taltelin.mobile.myaccount.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.communications.service.CommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintManager_Factory;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager_Factory;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.myaccount.MyAccountFragment;
import com.taltelin.mobile.myaccount.MyAccountFragment_MembersInjector;
import com.taltelin.mobile.myaccount.MyAccountPresenter;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsActivity;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsActivity_MembersInjector;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsPresenter;
import com.taltelin.mobile.myaccount.sms_preferences.ManagePhoneNumberFragment;
import com.taltelin.mobile.myaccount.sms_preferences.ManagePhoneNumberFragment_MembersInjector;
import com.taltelin.mobile.myaccount.sms_preferences.ManagePhonePresenter;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPrefPresenter;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferencesFragment;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferencesFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerMyAccountComponent implements MyAccountComponent {
  /**
   * Set once in initialize and never replaced. The getters below read taltelinContext, retrofit or
   * the injector maps from it on every call, so only the fingerprint sign-in manager is cached by
   * this component.
   */
  private NetworkComponent networkComponent;

  /**
   * Wrapped in SingleCheck, so the first get() builds the FingerprintSigninManager and every later
   * call returns that same instance for this component's lifetime. All MyAccountPresenter objects
   * made here therefore share it.
   */
  private Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  /**
   * Used only as the context source for the fingerprint factory in initialize; the other getters
   * ask the NetworkComponent directly.
   */
  private NetworkComponentTaltelinContextProvider taltelinContextProvider;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing NetworkComponent.
   */
  private DaggerMyAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static MyAccountComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new dispatcher on each call from the NetworkComponent's support-fragment injector
   * map and string map. Each injected fragment or activity therefore gets its own dispatcher
   * object, backed by the same maps.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(checkNotNull(
        networkComponent.fakeSupportFragmentInjectorMapProvider(),
        "Cannot return null from a non-@Nullable component method"), checkNotNull(
        networkComponent.fakeSupportFragmentStringMapProvider(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new presenter is made per injection, but its FingerprintSigninManager comes from the
   * single-check provider and is shared.
   */
  private MyAccountPresenter getMyAccountPresenter() {
    return new MyAccountPresenter(checkNotNull(networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"),
        fingerprintSigninManagerProvider.get());
  }

  /**
   * FulfillmentOptionCacheFactory takes no arguments and is created here directly, so each
   * ClickListManager gets its own factory instance.
   */
  private ClickListManager getClickListManager() {
    return new ClickListManager(checkNotNull(networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"),
        new FulfillmentOptionCacheFactory());
  }

  /**
   * Goes through the module, which calls retrofit.create each time, so every SmsPrefPresenter
   * built here gets its own CommunicationsApi object.
   */
  private CommunicationsApi getCommunicationsApi() {
    return MyAccountModule_ProvideCommunicationsApiFactory.proxyProvideCommunicationsApi(checkNotNull(
        networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private SmsPrefPresenter getSmsPrefPresenter() {
    return MyAccountModule_ProvideSmsPrefPresenterFactory.proxyProvideSmsPrefPresenter(checkNotNull(
        networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"), getCommunicationsApi());
  }

  private ManagePhonePresenter getManagePhonePresenter() {
    return MyAccountModule_ProvideManagePhonePresenterFactory.proxyProvideManagePhonePresenter(checkNotNull(
        networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same construction as the support-library variant, but fed the framework android.app.Fragment
   * maps; only PushSettingsActivity uses it.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFrameworkFragment(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(checkNotNull(
        networkComponent.fakeFragmentInjectorMapProvider(),
        "Cannot return null from a non-@Nullable component method"), checkNotNull(
        networkComponent.fakeFragmentStringMapProvider(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private PushSettingsPresenter getPushSettingsPresenter() {
    return MyAccountModule_ProvidePushSettingsPresenterFactory.proxyProvidePushSettingsPresenter(checkNotNull(
        networkComponent.taltelinContext(),
        "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.taltelinContextProvider = new NetworkComponentTaltelinContextProvider(builder.networkComponent);
    this.fingerprintSigninManagerProvider = SingleCheck.provider(FingerprintSigninManager_Factory.create(taltelinContextProvider, FingerprintManager_Factory.create()));
  }

  @Override
  public final void inject(MyAccountFragment fragment) {
    injectMyAccountFragment(fragment);
  }

  @Override
  public final void inject(SmsPreferencesFragment fragment) {
    injectSmsPreferencesFragment(fragment);
  }

  @Override
  public final void inject(ManagePhoneNumberFragment myAccountPhoneFragment) {
    injectManagePhoneNumberFragment(myAccountPhoneFragment);
  }

  @Override
  public final void inject(PushSettingsActivity activity) {
    injectPushSettingsActivity(activity);
  }

  /**
   * The child fragment injector is set before the presenter. The first MyAccountFragment injected
   * is what triggers creation of the shared FingerprintSigninManager.
   */
  private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    MyAccountFragment_MembersInjector.injectMyAccountPresenter(instance, getMyAccountPresenter());
    MyAccountFragment_MembersInjector.injectClickListManager(instance, getClickListManager());
    return instance;
  }

  private SmsPreferencesFragment injectSmsPreferencesFragment(SmsPreferencesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    SmsPreferencesFragment_MembersInjector.injectPresenter(instance, getSmsPrefPresenter());
    return instance;
  }

  private ManagePhoneNumberFragment injectManagePhoneNumberFragment(
      ManagePhoneNumberFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ManagePhoneNumberFragment_MembersInjector.injectPhonePresenter(instance, getManagePhonePresenter());
    return instance;
  }

  /**
   * An activity receives two dispatchers, one for support fragments and one for framework
   * fragments, before its presenter.
   */
  private PushSettingsActivity injectPushSettingsActivity(PushSettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    PushSettingsActivity_MembersInjector.injectPresenter(instance, getPushSettingsPresenter());
    return instance;
  }

  private static final class Builder implements MyAccountComponent.Builder {
    private NetworkComponent networkComponent;

    @Override
    public final MyAccountComponent build() {
      // Calling build() without networkComponent throws IllegalStateException, naming the missing
      // class by its canonical name.
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAccountComponent(this);
    }

    @Override
    public final Builder networkComponent(NetworkComponent networkComponent) {
      // A null argument is rejected here at once, not deferred to build().
      this.networkComponent = checkNotNull(networkComponent);
      return this;
    }
  }

  /**
   * Lazy bridge: taltelinContext() is read and null-checked on every get(), not once at
   * construction.
   */
  private static class NetworkComponentTaltelinContextProvider implements Provider<TaltelinContext> {
    private final NetworkComponent networkComponent;

    NetworkComponentTaltelinContextProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public TaltelinContext get() {
      return checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
