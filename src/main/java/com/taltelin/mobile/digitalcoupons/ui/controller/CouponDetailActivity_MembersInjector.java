/*
 * Fills the injected fields of CouponDetailActivity from four Providers held since construction.
 * Each injectMembers call fetches one value from every Provider and assigns them in a fixed order.
 * The two fragment injectors are set through DaggerAppCompatActivity_MembersInjector, then the
 * push onboarding helper and the coupon repository through this class's static setters. Those
 * setters write the activity's package-private fields directly, which requires this class to sit
 * in the same package.
 */
package com.taltelin.mobile.digitalcoupons.ui.controller;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CouponDetailActivity_MembersInjector
    implements MembersInjector<CouponDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PushNotificationOnboardingDisplayHelper>
      mPushOnboardingDisplayHelperProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPushOnboardingDisplayHelperProvider = mPushOnboardingDisplayHelperProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  /**
   * Static factory that only calls the constructor; it caches nothing, so every call returns a new
   * injector.
   */
  public static MembersInjector<CouponDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PushNotificationOnboardingDisplayHelper> mPushOnboardingDisplayHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponDetailActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mPushOnboardingDisplayHelperProvider,
        couponRepositoryProvider);
  }

  @Override
  public final void injectMembers(CouponDetailActivity instance) {
    // get() runs on each Provider at every call, so an unscoped Provider hands each activity
    // instance its own new object.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectMPushOnboardingDisplayHelper(instance, mPushOnboardingDisplayHelperProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
  }

  /**
   * Sets this one field directly, overwriting any existing value, with no null check on either
   * argument.
   */
  public static void injectMPushOnboardingDisplayHelper(
      CouponDetailActivity instance, PushNotificationOnboardingDisplayHelper mPushOnboardingDisplayHelper) {
    instance.mPushOnboardingDisplayHelper = mPushOnboardingDisplayHelper;
  }

  public static void injectCouponRepository(
      CouponDetailActivity instance, CouponRepository couponRepository) {
    // onResume calls refreshCoupons on this field without a null check, so it must be set before
    // the activity resumes.
    instance.couponRepository = couponRepository;
  }
}
