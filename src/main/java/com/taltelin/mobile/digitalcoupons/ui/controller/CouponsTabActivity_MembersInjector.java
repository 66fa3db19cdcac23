/*
 * Dagger members injector that fills the activity's injected fields. It holds four providers and,
 * on each injectMembers call, takes one instance from each. The two fragment injectors go in
 * through the DaggerAppCompatActivity_MembersInjector helpers, and the push onboarding helper and
 * coupon repository are written straight into the activity's package-private fields. The static
 * inject methods let a caller set either of those fields alone.
 */
package com.taltelin.mobile.digitalcoupons.ui.controller;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CouponsTabActivity_MembersInjector implements MembersInjector<CouponsTabActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CouponsTabActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider, Provider<CouponRepository> couponRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPushOnboardingDisplayHelperProvider = mPushOnboardingDisplayHelperProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  /**
   * Static factory that passes the same four providers, in the same order, to the constructor.
   */
  public static MembersInjector<CouponsTabActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider, Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponsTabActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPushOnboardingDisplayHelperProvider, couponRepositoryProvider);
  }

  @Override
  public void injectMembers(CouponsTabActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectMPushOnboardingDisplayHelper(instance, mPushOnboardingDisplayHelperProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
  }

  /**
   * Plain field write. It works only because the field has no access modifier and this class is in
   * the activity's package.
   */
  public static void injectMPushOnboardingDisplayHelper(CouponsTabActivity instance,
      PushNotificationOnboardingDisplayHelper mPushOnboardingDisplayHelper) {
    instance.mPushOnboardingDisplayHelper = mPushOnboardingDisplayHelper;
  }

  /**
   * Same direct write for the repository field, which onResume uses for refreshCoupons.
   */
  public static void injectCouponRepository(CouponsTabActivity instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }
}
