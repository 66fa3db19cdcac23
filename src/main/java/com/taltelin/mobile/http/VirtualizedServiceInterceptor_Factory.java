/*
 * Supplies VirtualizedServiceInterceptor objects for dependency injection from a
 * ConfigurationComponent. get() and provideInstance fetch the configuration from the provider on
 * each call and build a new interceptor; create wraps a provider into a factory, and
 * newVirtualizedServiceInterceptor builds one directly from a configuration instance.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualizedServiceInterceptor_Factory implements Factory<VirtualizedServiceInterceptor> {
  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public VirtualizedServiceInterceptor_Factory(
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public VirtualizedServiceInterceptor get() {
    return provideInstance(configurationComponentProvider);
  }

  public static VirtualizedServiceInterceptor provideInstance(
      Provider<ConfigurationComponent> configurationComponentProvider) {
    // The provider is consulted at call time, not when the factory is created, so the interceptor
    // holds whatever configuration the provider returns at that moment.
    return new VirtualizedServiceInterceptor(configurationComponentProvider.get());
  }

  public static VirtualizedServiceInterceptor_Factory create(
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new VirtualizedServiceInterceptor_Factory(configurationComponentProvider);
  }

  public static VirtualizedServiceInterceptor newVirtualizedServiceInterceptor(
      ConfigurationComponent configurationComponent) {
    return new VirtualizedServiceInterceptor(configurationComponent) ;
  }
}
