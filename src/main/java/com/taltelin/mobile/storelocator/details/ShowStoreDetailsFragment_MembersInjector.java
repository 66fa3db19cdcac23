/*
 * Fills the two injected fields of a ShowStoreDetailsFragment, its store details presenter and its
 * ClickListManager, from two Providers held since construction. Each injectMembers call asks both
 * providers for a value, presenter first, and writes the results straight into the fragment's
 * fields.
 */
package com.taltelin.mobile.storelocator.details;

import com.taltelin.mobile.home.clicklist.ClickListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowStoreDetailsFragment_MembersInjector implements MembersInjector<ShowStoreDetailsFragment> {
  private final Provider<StoreDetailsContract.Presenter> storeDetailsPresenterProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  public ShowStoreDetailsFragment_MembersInjector(Provider<StoreDetailsContract.Presenter> storeDetailsPresenterProvider, Provider<ClickListManager> clickListManagerProvider) {
    this.storeDetailsPresenterProvider = storeDetailsPresenterProvider;
    this.clickListManagerProvider = clickListManagerProvider;
  }

  public static MembersInjector<ShowStoreDetailsFragment> create(Provider<StoreDetailsContract.Presenter> storeDetailsPresenterProvider, Provider<ClickListManager> clickListManagerProvider) {
    return new ShowStoreDetailsFragment_MembersInjector(storeDetailsPresenterProvider, clickListManagerProvider);
  }

  @Override
  public final void injectMembers(ShowStoreDetailsFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a new instance
    // depends on how each Provider is scoped.
    injectStoreDetailsPresenter(instance, this.storeDetailsPresenterProvider.get());
    injectClickListManager(instance, this.clickListManagerProvider.get());
  }

  /**
   * Being static, this setter can also assign a presenter obtained elsewhere, without going
   * through a Provider.
   */
  public static void injectStoreDetailsPresenter(ShowStoreDetailsFragment instance, StoreDetailsContract.Presenter storeDetailsPresenter) {
    instance.storeDetailsPresenter = storeDetailsPresenter;
  }

  public static void injectClickListManager(ShowStoreDetailsFragment instance, ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }
}
