package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.home.search.filter.contract.DepartmentsFilterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepartmentFilterModule_GetFilterSearchItemPresenterFactory implements Factory<DepartmentsFilterContract.Presenter> {
  private final DepartmentFilterModule module;

  public DepartmentFilterModule_GetFilterSearchItemPresenterFactory(DepartmentFilterModule module) {
    this.module = module;
  }

  @Override
  public DepartmentsFilterContract.Presenter get() {
    return provideInstance(module);
  }

  public static DepartmentsFilterContract.Presenter provideInstance(DepartmentFilterModule module) {
    return proxyGetFilterSearchItemPresenter(module);
  }

  public static DepartmentFilterModule_GetFilterSearchItemPresenterFactory create(DepartmentFilterModule module) {
    return new DepartmentFilterModule_GetFilterSearchItemPresenterFactory(module);
  }

  public static DepartmentsFilterContract.Presenter proxyGetFilterSearchItemPresenter(
      DepartmentFilterModule instance) {
    return Preconditions.checkNotNull(instance.getFilterSearchItemPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
