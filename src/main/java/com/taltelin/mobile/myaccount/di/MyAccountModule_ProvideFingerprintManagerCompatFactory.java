/*
 * Turns MyAccountModule.provideFingerprintManagerCompat into a Provider. On each call, get() reads
 * a TaltelinContext from the supplied provider and hands it to provideInstance and then the static
 * proxy, which calls the module and null-checks the result. create and the public constructor are
 * interchangeable ways to build it.
 */
package com.taltelin.mobile.myaccount.di;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModule_ProvideFingerprintManagerCompatFactory implements Factory<FingerprintManagerCompat> {
  /**
   * Nothing is cached, so each get() builds a new manager from whatever context the provider
   * currently returns.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public MyAccountModule_ProvideFingerprintManagerCompatFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final FingerprintManagerCompat get() {
    return provideInstance(taltelinContextProvider);
  }

  public static FingerprintManagerCompat provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideFingerprintManagerCompat(taltelinContextProvider.get());
  }

  public static MyAccountModule_ProvideFingerprintManagerCompatFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new MyAccountModule_ProvideFingerprintManagerCompatFactory(taltelinContextProvider);
  }

  public static FingerprintManagerCompat proxyProvideFingerprintManagerCompat(
      TaltelinContext taltelinContext) {
    // A null manager from the module stops here with the given message.
    return Preconditions.checkNotNull(MyAccountModule.provideFingerprintManagerCompat(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
