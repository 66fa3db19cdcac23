/*
 * Dagger members injector for PharmacySigninFragmentActivity: it holds providers for the two
 * dispatching fragment injectors and the fingerprint manager, and injectMembers takes a value from
 * each provider and assigns it to the instance. The two fragment injectors are set through the
 * DaggerAppCompatActivity injector, while fingerprintSigninManager is written directly into the
 * activity's field, a write that needs that field to be package-visible.
 */
package com.taltelin.mobile.pharmacy.signin;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.fingerprint.FingerprintSigninManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PharmacySigninFragmentActivity_MembersInjector
    implements MembersInjector<PharmacySigninFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  public PharmacySigninFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.fingerprintSigninManagerProvider = fingerprintSigninManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PharmacySigninFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    return new PharmacySigninFragmentActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        fingerprintSigninManagerProvider);
  }

  @Override
  public final void injectMembers(PharmacySigninFragmentActivity instance) {
    // The base-class fragment injectors are assigned before the fingerprint manager field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectFingerprintSigninManager(instance, fingerprintSigninManagerProvider.get());
  }

  /**
   * Static, so the manager can be assigned to an activity without building an injector.
   */
  public static void injectFingerprintSigninManager(
      PharmacySigninFragmentActivity instance, FingerprintSigninManager fingerprintSigninManager) {
    instance.fingerprintSigninManager = fingerprintSigninManager;
  }
}
