/*
 * Supplies FindMoreStoresPresenter instances for injection. Each get, provideInstance or
 * newFindMoreStoresPresenter call builds a fresh presenter, while create returns one shared
 * factory that holds no state.
 */
package com.taltelin.mobile.registration.select_store;

import dagger.internal.Factory;

public final class FindMoreStoresPresenter_Factory implements Factory<FindMoreStoresPresenter> {
  private static final FindMoreStoresPresenter_Factory INSTANCE = new FindMoreStoresPresenter_Factory();

  @Override
  public final FindMoreStoresPresenter get() {  
    return provideInstance();
  }

  public static FindMoreStoresPresenter provideInstance() {    
    return new FindMoreStoresPresenter();
  }

  public static FindMoreStoresPresenter_Factory create() {
    return INSTANCE;
  }

  public static FindMoreStoresPresenter newFindMoreStoresPresenter() {    
    return new FindMoreStoresPresenter();
  }
}
