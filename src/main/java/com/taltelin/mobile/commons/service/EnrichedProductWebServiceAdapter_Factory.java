package com.taltelin.mobile.commons.service;

import dagger.internal.Factory;

/**
 * Stateless factory: every call builds a fresh EnrichedProductWebServiceAdapter.
 */
public final class EnrichedProductWebServiceAdapter_Factory implements Factory<EnrichedProductWebServiceAdapter> {
  private static final EnrichedProductWebServiceAdapter_Factory INSTANCE =
      new EnrichedProductWebServiceAdapter_Factory();

  @Override
  public EnrichedProductWebServiceAdapter get() {
    return provideInstance();
  }

  public static EnrichedProductWebServiceAdapter provideInstance() {
    return new EnrichedProductWebServiceAdapter();
  }

  public static EnrichedProductWebServiceAdapter_Factory create() {
    return INSTANCE;
  }

  public static EnrichedProductWebServiceAdapter newEnrichedProductWebServiceAdapter() {
    return new EnrichedProductWebServiceAdapter();
  }
}
