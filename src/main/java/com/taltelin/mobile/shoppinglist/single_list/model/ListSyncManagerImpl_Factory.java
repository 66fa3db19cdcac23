/*
 * Dagger factory for ListSyncManagerImpl. Each get() reads a TaltelinContext from the provider and
 * builds a new manager, with no caching; the static helpers build one the same way.
 */
package com.taltelin.mobile.shoppinglist.single_list.model;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListSyncManagerImpl_Factory implements Factory<ListSyncManagerImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ListSyncManagerImpl_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ListSyncManagerImpl get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * The provider is called on every call, so each manager gets whatever context it returns at that
   * moment.
   */
  public static ListSyncManagerImpl provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new ListSyncManagerImpl(taltelinContextProvider.get());
  }

  public static ListSyncManagerImpl_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new ListSyncManagerImpl_Factory(taltelinContextProvider);
  }

  public static ListSyncManagerImpl newListSyncManagerImpl(TaltelinContext taltelinContext) {
    return new ListSyncManagerImpl(taltelinContext);
  }
}
