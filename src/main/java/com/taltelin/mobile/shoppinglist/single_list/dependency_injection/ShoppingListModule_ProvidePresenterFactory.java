/*
 * Wraps the module's sort-presenter method as a Provider. get() resolves the context, passes it to
 * ShoppingListModule.providePresenter and returns the result, caching nothing itself.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidePresenterFactory implements Factory<ShoppingListSortContract.Presenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ShoppingListModule_ProvidePresenterFactory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final ShoppingListSortContract.Presenter get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * The context is fetched from its provider on every call, so each call builds a fresh sort
   * presenter.
   */
  public static ShoppingListSortContract.Presenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvidePresenter(taltelinContextProvider.get());
  }

  public static ShoppingListModule_ProvidePresenterFactory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new ShoppingListModule_ProvidePresenterFactory(taltelinContextProvider);
  }

  /**
   * A null from the module method raises a NullPointerException with this message instead of
   * reaching the caller.
   */
  public static ShoppingListSortContract.Presenter proxyProvidePresenter(TaltelinContext context) {
    return Preconditions.checkNotNull(
        ShoppingListModule.providePresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
