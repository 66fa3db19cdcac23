/*
 * Injects the fragment's presenter field from a Provider. injectMembers takes one value from the
 * provider per call and passes it to the static setter, which assigns the public field directly.
 */
package com.taltelin.mobile.storelocator.map;

import com.taltelin.mobile.storelocator.StoreLocatorContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowStoreMapFragment_MembersInjector implements MembersInjector<ShowStoreMapFragment> {
  private final Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider;

  public ShowStoreMapFragment_MembersInjector(
      Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider) {
    this.storeLocatorPresenterProvider = storeLocatorPresenterProvider;
  }

  public static MembersInjector<ShowStoreMapFragment> create(
      Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider) {
    return new ShowStoreMapFragment_MembersInjector(storeLocatorPresenterProvider);
  }

  @Override
  public final void injectMembers(ShowStoreMapFragment instance) {
    // The provider is asked on each call; whether repeated injections share one presenter depends
    // on that provider.
    injectStoreLocatorPresenter(instance, storeLocatorPresenterProvider.get());
  }

  public static void injectStoreLocatorPresenter(ShowStoreMapFragment instance,
      StoreLocatorContract.Presenter storeLocatorPresenter) {
    instance.storeLocatorPresenter = storeLocatorPresenter;
  }
}
