/*
 * Puts the two fragment injectors that CouponFilterAndSortActivity's Dagger base activity needs
 * into an activity that already exists. A caller builds this injector with create or the
 * constructor, passing two providers, and then calls injectMembers once for each activity. Each
 * call takes a new value from each provider and passes it to the base class's static injection
 * helpers. Whether one injector object is reused across activities therefore depends only on how
 * the providers are scoped.
 */
package com.taltelin.mobile.digitalcoupons.refinement.view;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CouponFilterAndSortActivity_MembersInjector implements MembersInjector<CouponFilterAndSortActivity> {
  /**
   * Supplies the injector for support-library fragments attached to the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the injector for platform android.app.Fragment instances. It is kept apart from the
   * support-library one because the two fragment types are unrelated classes.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public CouponFilterAndSortActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<CouponFilterAndSortActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new CouponFilterAndSortActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public final void injectMembers(CouponFilterAndSortActivity instance) {
    // The support-library injector is set first, then the framework one. Both go through the base
    // activity's helpers rather than through fields of this class.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
