/*
 * Assigns four dependencies to the fields of a CouponDetailFragment through Dagger's
 * MembersInjector contract. The constructor, or the equivalent static create method, keeps one
 * Provider per dependency. Each injectMembers call asks every provider for a value and passes it
 * to a static setter that writes one field of the fragment. Because the setters write the fields
 * directly, those fields must be visible within this package. The setters can also be called on
 * their own to set a single field without running the full injection.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailFragment_MembersInjector implements MembersInjector<CouponDetailFragment> {
  /**
   * Providers are stored rather than their values, so each injectMembers call draws a fresh get().
   * Whether that yields a new or shared object depends on how the provider was bound.
   */
  private final Provider<CartHelper> mCartHelperProvider;

  private final Provider<CouponDetailContract.Presenter> presenterProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<PendingCouponRepository> pendingCouponRepositoryProvider;

  public CouponDetailFragment_MembersInjector(
      Provider<CartHelper> mCartHelperProvider,
      Provider<CouponDetailContract.Presenter> presenterProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<PendingCouponRepository> pendingCouponRepositoryProvider) {
    this.mCartHelperProvider = mCartHelperProvider;
    this.presenterProvider = presenterProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.pendingCouponRepositoryProvider = pendingCouponRepositoryProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers never
   * depend on this concrete class.
   */
  public static MembersInjector<CouponDetailFragment> create(
      Provider<CartHelper> mCartHelperProvider, Provider<CouponDetailContract.Presenter> presenterProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<PendingCouponRepository> pendingCouponRepositoryProvider) {
    return new CouponDetailFragment_MembersInjector(mCartHelperProvider, presenterProvider, couponRepositoryProvider, pendingCouponRepositoryProvider);
  }

  @Override
  public void injectMembers(CouponDetailFragment instance) {
    // Fields are filled in a fixed order: cart helper, presenter, coupon repository, then pending
    // coupon repository. Each provider is queried only when its field is reached, so a failing
    // get() leaves the later fields unset.
    injectMCartHelper(instance, mCartHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
    injectPendingCouponRepository(instance, pendingCouponRepositoryProvider.get());
  }

  /**
   * Writes the field with no check, so a null argument leaves the fragment's field null.
   */
  public static void injectMCartHelper(CouponDetailFragment instance, CartHelper mCartHelper) {
    instance.mCartHelper = mCartHelper;
  }

  public static void injectPresenter(CouponDetailFragment instance,
      CouponDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCouponRepository(CouponDetailFragment instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  public static void injectPendingCouponRepository(CouponDetailFragment instance,
      PendingCouponRepository pendingCouponRepository) {
    instance.pendingCouponRepository = pendingCouponRepository;
  }
}
