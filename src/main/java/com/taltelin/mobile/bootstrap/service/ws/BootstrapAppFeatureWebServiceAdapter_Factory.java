/*
 * Builds BootstrapAppFeatureWebServiceAdapter objects for dependency injection. The factory keeps
 * a provider of BootstrapService, and each get call asks that provider for a service and wraps it
 * in a new adapter, so no adapter is reused. The static helpers do the same construction from
 * either a provider or a ready service.
 */
package com.taltelin.mobile.bootstrap.service.ws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapAppFeatureWebServiceAdapter_Factory implements Factory<BootstrapAppFeatureWebServiceAdapter> {
  private final Provider<BootstrapService> bootstrapServiceProvider;
  
  public BootstrapAppFeatureWebServiceAdapter_Factory(Provider<BootstrapService> bootstrapServiceProvider) {  
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public final BootstrapAppFeatureWebServiceAdapter get() {  
    return provideInstance(bootstrapServiceProvider);
  }

  public static BootstrapAppFeatureWebServiceAdapter provideInstance(Provider<BootstrapService> bootstrapServiceProvider) {  
    return new BootstrapAppFeatureWebServiceAdapter(bootstrapServiceProvider.get());
  }

  public static BootstrapAppFeatureWebServiceAdapter_Factory create(Provider<BootstrapService> bootstrapServiceProvider) {  
    return new BootstrapAppFeatureWebServiceAdapter_Factory(bootstrapServiceProvider);
  }

  public static BootstrapAppFeatureWebServiceAdapter newBootstrapAppFeatureWebServiceAdapter(BootstrapService bootstrapService) {  
    return new BootstrapAppFeatureWebServiceAdapter(bootstrapService);
  }
}
