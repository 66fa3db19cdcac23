package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.home.search.filter.contract.FilterSearchItemsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_GetFilterSearchItemPresenterFactory implements Factory<FilterSearchItemsContract.Presenter> {
  private final FilterModule module;

  public FilterModule_GetFilterSearchItemPresenterFactory(FilterModule module) {
    this.module = module;
  }

  @Override
  public FilterSearchItemsContract.Presenter get() {
    return provideInstance(module);
  }

  public static FilterSearchItemsContract.Presenter provideInstance(FilterModule module) {
    return proxyGetFilterSearchItemPresenter(module);
  }

  public static FilterModule_GetFilterSearchItemPresenterFactory create(FilterModule module) {
    return new FilterModule_GetFilterSearchItemPresenterFactory(module);
  }

  public static FilterSearchItemsContract.Presenter proxyGetFilterSearchItemPresenter(
      FilterModule instance) {
    return Preconditions.checkNotNull(instance.getFilterSearchItemPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
