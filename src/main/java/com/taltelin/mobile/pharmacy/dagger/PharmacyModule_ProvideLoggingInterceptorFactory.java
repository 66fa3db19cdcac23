/*
 * Exposes the static PharmacyModule.provideLoggingInterceptor as a Dagger Factory. Because no
 * module instance is needed, one shared factory object serves every caller.
 */
package com.taltelin.mobile.pharmacy.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PharmacyModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * The factory holds no state, so create() can hand out this single instance instead of
   * allocating a new factory.
   */
  private static final PharmacyModule_ProvideLoggingInterceptorFactory INSTANCE = new PharmacyModule_ProvideLoggingInterceptorFactory();

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance();
  }

  public static HttpLoggingInterceptor provideInstance() {
    return proxyProvideLoggingInterceptor();
  }

  public static PharmacyModule_ProvideLoggingInterceptorFactory create() {
    return INSTANCE;
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(PharmacyModule.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
