/*
 * Dagger factory for FilterGroupDataMapper: create hands out one shared factory instance, while
 * get, provideInstance and newFilterGroupDataMapper each construct a new mapper.
 */
package com.taltelin.mobile.home.search.filter.model;

import dagger.internal.Factory;

public final class FilterGroupDataMapper_Factory implements Factory<FilterGroupDataMapper> {
  private static final FilterGroupDataMapper_Factory INSTANCE = new FilterGroupDataMapper_Factory();

  @Override
  public FilterGroupDataMapper get() {
    return provideInstance();
  }

  public static FilterGroupDataMapper provideInstance() {
    return new FilterGroupDataMapper();
  }

  public static FilterGroupDataMapper_Factory create() {
    return INSTANCE;
  }

  public static FilterGroupDataMapper newFilterGroupDataMapper() {
    return new FilterGroupDataMapper();
  }
}
