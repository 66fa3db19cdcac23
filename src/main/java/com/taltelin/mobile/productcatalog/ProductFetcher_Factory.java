/*
 * Supplies ProductFetcher instances through the Dagger Factory interface: get, provideInstance and
 * newProductFetcher each construct a fresh object with no arguments, while create returns the one
 * shared factory held in INSTANCE.
 */
package com.taltelin.mobile.productcatalog;

import dagger.internal.Factory;

public final class ProductFetcher_Factory implements Factory<ProductFetcher> {
  private static final ProductFetcher_Factory INSTANCE = new ProductFetcher_Factory();

  @Override
  public ProductFetcher get() {
    return provideInstance();
  }

  public static ProductFetcher provideInstance() {
    return new ProductFetcher();
  }

  public static ProductFetcher_Factory create() {
    return INSTANCE;
  }

  public static ProductFetcher newProductFetcher() {
    return new ProductFetcher();
  }
}
