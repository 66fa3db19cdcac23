/*
 * Fills the injected fields of a CouponsListFragment from five providers. injectMembers first sets
 * the child fragment injector through the DaggerFragment members injector, then sets the
 * presenter, coupon repository, pending coupon DAO and ViewModel factory through this class's
 * static setters. Providers are read on every call, so injecting the same fragment twice replaces
 * all five fields with fresh get() results.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CouponsListFragment_MembersInjector implements MembersInjector<CouponsListFragment> {
  /**
   * Supplies the DispatchingAndroidInjector that the fragment uses to inject its own child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CouponsListContract.Presenter> presenterProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<PendingCouponDao> pendingCouponDaoProvider;

  /**
   * The fragment receives a ViewModelProvider.Factory rather than a view model, so its view models
   * are created later from this factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CouponsListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CouponsListContract.Presenter> presenterProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<PendingCouponDao> pendingCouponDaoProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.pendingCouponDaoProvider = pendingCouponDaoProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CouponsListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CouponsListContract.Presenter> presenterProvider, Provider<CouponRepository> couponRepositoryProvider, Provider<PendingCouponDao> pendingCouponDaoProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CouponsListFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider, couponRepositoryProvider, pendingCouponDaoProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponsListFragment instance) {
    // Only this field is written through the base class's setter, because DaggerFragment declares
    // it. It is set before the fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
    injectPendingCouponDao(instance, pendingCouponDaoProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it can set a single field without running the full
   * injectMembers.
   */
  public static void injectPresenter(CouponsListFragment instance,
      CouponsListContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCouponRepository(CouponsListFragment instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  public static void injectPendingCouponDao(CouponsListFragment instance,
      PendingCouponDao pendingCouponDao) {
    instance.pendingCouponDao = pendingCouponDao;
  }

  public static void injectViewModelFactory(CouponsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
