/*
 * Sets the injected fields of a MyAccountFragment from three providers: the child fragment
 * injector through DaggerFragment_MembersInjector, then the presenter, then the ClickListManager.
 * Each injectMembers call asks every provider again. The static helpers write the fragment's
 * package-private fields directly, which is why those fields cannot be private.
 */
package com.taltelin.mobile.myaccount;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.home.clicklist.ClickListManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector
    implements MembersInjector<MyAccountFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<MyAccountContract.Presenter> myAccountPresenterProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  public MyAccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MyAccountContract.Presenter> myAccountPresenterProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.myAccountPresenterProvider = myAccountPresenterProvider;
    this.clickListManagerProvider = clickListManagerProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored but not resolved until injectMembers
   * runs.
   */
  public static MembersInjector<MyAccountFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MyAccountContract.Presenter> myAccountPresenterProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    return new MyAccountFragment_MembersInjector(
        childFragmentInjectorProvider, myAccountPresenterProvider, clickListManagerProvider);
  }

  @Override
  public final void injectMembers(MyAccountFragment instance) {
    // The child fragment injector is set first, before the fields declared on MyAccountFragment
    // itself.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMyAccountPresenter(instance, myAccountPresenterProvider.get());
    injectClickListManager(instance, clickListManagerProvider.get());
  }

  /**
   * Public and static so a field can be set on a given instance with a ready value, without going
   * through a provider.
   */
  public static void injectMyAccountPresenter(
      MyAccountFragment instance, MyAccountContract.Presenter myAccountPresenter) {
    instance.myAccountPresenter = myAccountPresenter;
  }

  public static void injectClickListManager(
      MyAccountFragment instance, ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }
}
