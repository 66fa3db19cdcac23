/*
 * Fills the injected fields of a StoresListFragment from two providers. injectMembers first sets
 * the child fragment injector through the DaggerFragment helper, then assigns
 * storeLocatorPresenter. Each value is fetched from its provider during that call, so each
 * injection gets whatever the provider returns at that moment. The constructor and create only
 * keep the providers.
 */
package com.taltelin.mobile.storelocator.list;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.storelocator.StoreLocatorContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class StoresListFragment_MembersInjector
    implements MembersInjector<StoresListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider;

  public StoresListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.storeLocatorPresenterProvider = storeLocatorPresenterProvider;
  }

  public static MembersInjector<StoresListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider) {
    return new StoresListFragment_MembersInjector(
        childFragmentInjectorProvider, storeLocatorPresenterProvider);
  }

  @Override
  public final void injectMembers(StoresListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectStoreLocatorPresenter(instance, storeLocatorPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so storeLocatorPresenter must stay non-private for this to
   * compile.
   */
  public static void injectStoreLocatorPresenter(
      StoresListFragment instance, StoreLocatorContract.Presenter storeLocatorPresenter) {
    instance.storeLocatorPresenter = storeLocatorPresenter;
  }
}
