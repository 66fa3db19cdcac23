/*
 * Fills the injected fields of an EmailSubscriptionsActivity from three providers. injectMembers
 * sets the support and framework fragment injectors through the DaggerAppCompatActivity member
 * injector first, then the coupon repository. It calls get on each provider once per injection.
 * The create factory and the constructor only store the providers, and no instance is requested
 * until injectMembers runs.
 */
package com.taltelin.mobile.myaccount.profile_subscriptions;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.couponsreformation.repository.CouponRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EmailSubscriptionsActivity_MembersInjector implements MembersInjector<EmailSubscriptionsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  public EmailSubscriptionsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor; no provider is queried here.
   */
  public static MembersInjector<EmailSubscriptionsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new EmailSubscriptionsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, couponRepositoryProvider);
  }

  @Override
  public final void injectMembers(EmailSubscriptionsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The coupon repository is assigned last. Its provider is asked for a value on each call, and
    // the providers' scoping decides whether one repository is shared.
    injectCouponRepository(instance, couponRepositoryProvider.get());
  }

  /**
   * Direct field assignment works because couponRepository has package access and this class sits
   * in the same package.
   */
  public static void injectCouponRepository(EmailSubscriptionsActivity instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }
}
