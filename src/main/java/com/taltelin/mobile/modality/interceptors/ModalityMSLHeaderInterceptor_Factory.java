/*
 * Builds ModalityMSLHeaderInterceptor instances for Dagger from two providers. get() pulls an
 * LAFSelectors and a ConfigurationComponent and passes them to newInstance, which calls the
 * constructor. create wraps the providers once, and newInstance can also be called directly with
 * ready objects.
 */
package com.taltelin.mobile.modality.interceptors;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModalityMSLHeaderInterceptor_Factory implements Factory<ModalityMSLHeaderInterceptor> {
  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public ModalityMSLHeaderInterceptor_Factory(Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public ModalityMSLHeaderInterceptor get() {
    // Both providers are queried on every get() call, LAFSelectors first, so each interceptor gets
    // whatever the providers return at that moment.
    return newInstance(lafSelectorsProvider.get(), configurationComponentProvider.get());
  }

  public static ModalityMSLHeaderInterceptor_Factory create(
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new ModalityMSLHeaderInterceptor_Factory(lafSelectorsProvider, configurationComponentProvider);
  }

  public static ModalityMSLHeaderInterceptor newInstance(LAFSelectors lafSelectors,
      ConfigurationComponent configurationComponent) {
    // No null check is applied to the arguments here; the constructor receives them as given.
    return new ModalityMSLHeaderInterceptor(lafSelectors, configurationComponent);
  }
}
