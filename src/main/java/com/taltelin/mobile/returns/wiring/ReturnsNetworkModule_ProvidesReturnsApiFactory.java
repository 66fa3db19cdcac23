/*
 * Supplies a ReturnsApi to Dagger from a Retrofit, a Context, a CuckooConfig and a Moshi instance.
 * Each get() call reads one value from each provider, in that order, and passes them to the static
 * providesReturnsApi, which forwards them to the ReturnsNetworkModule INSTANCE. Nothing here
 * caches the result, so each get() asks the module again unless the component scopes the binding.
 */
package com.taltelin.mobile.returns.wiring;

import android.content.Context;

import com.taltelin.cuckoo.CuckooConfig;
import com.taltelin.mobile.returns.network.ReturnsApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReturnsNetworkModule_ProvidesReturnsApiFactory implements Factory<ReturnsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CuckooConfig> cuckooConfigProvider;

  private final Provider<Moshi> moshiProvider;

  public ReturnsNetworkModule_ProvidesReturnsApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Context> contextProvider, Provider<CuckooConfig> cuckooConfigProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.cuckooConfigProvider = cuckooConfigProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ReturnsApi get() {
    return providesReturnsApi(retrofitProvider.get(), contextProvider.get(), cuckooConfigProvider.get(), moshiProvider.get());
  }

  public static ReturnsNetworkModule_ProvidesReturnsApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<CuckooConfig> cuckooConfigProvider, Provider<Moshi> moshiProvider) {
    return new ReturnsNetworkModule_ProvidesReturnsApiFactory(retrofitProvider, contextProvider, cuckooConfigProvider, moshiProvider);
  }

  /**
   * Callers that already hold the four values can use this static form and skip the providers.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
   * API never reaches an injection site.
   */
  public static ReturnsApi providesReturnsApi(Retrofit retrofit, Context context,
      CuckooConfig cuckooConfig, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(ReturnsNetworkModule.INSTANCE.providesReturnsApi(retrofit, context, cuckooConfig, moshi));
  }
}
