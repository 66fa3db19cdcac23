/*
 * Fills the one injected field HomeCouponCarouselViewModel has outside its constructor, firebase
 * analytics, by delegating to the AbstractCouponListViewModel injector. It works on an instance
 * that already exists, and the provider is resolved on every injectMembers call, not once when
 * this injector is created.
 */
package com.taltelin.mobile.coupon.home.vm;

import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsInterceptor;
import com.taltelin.mobile.coupon.list.vm.AbstractCouponListViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCouponCarouselViewModel_MembersInjector implements MembersInjector<HomeCouponCarouselViewModel> {
  private final Provider<FirebaseAnalyticsInterceptor> firebaseAnalyticsProvider;

  public HomeCouponCarouselViewModel_MembersInjector(
      Provider<FirebaseAnalyticsInterceptor> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<HomeCouponCarouselViewModel> create(
      Provider<FirebaseAnalyticsInterceptor> firebaseAnalyticsProvider) {
    return new HomeCouponCarouselViewModel_MembersInjector(firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(HomeCouponCarouselViewModel instance) {
    // Delegating keeps the field write in one place, the same method
    // HomeCouponCarouselViewModel_Factory and CouponDetailViewModel_Factory call.
    AbstractCouponListViewModel_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }
}
