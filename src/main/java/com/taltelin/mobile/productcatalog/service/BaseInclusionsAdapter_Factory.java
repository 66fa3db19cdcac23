/*
 * Dagger factory that builds BaseInclusionsAdapter through its no-argument constructor. create()
 * hands back one shared factory, but get() makes a new adapter on every call.
 */
package com.taltelin.mobile.productcatalog.service;

import dagger.internal.Factory;

public final class BaseInclusionsAdapter_Factory implements Factory<BaseInclusionsAdapter> {
  private static final BaseInclusionsAdapter_Factory INSTANCE = new BaseInclusionsAdapter_Factory();

  @Override
  public BaseInclusionsAdapter get() {  
    return provideInstance();
  }

  public static BaseInclusionsAdapter provideInstance() {    
    return new BaseInclusionsAdapter();
  }

  

  public static BaseInclusionsAdapter_Factory create() {
    return INSTANCE;
  }

  public static BaseInclusionsAdapter newBaseInclusionsAdapter() {
    return new BaseInclusionsAdapter();
  }
}
