/*
 * Dagger factory for a header interceptor that takes no dependencies. create() always hands back
 * one shared factory, while get(), provideInstance and newAkamaiHeaderInterceptor each construct a
 * new interceptor on every call.
 */
package com.taltelin.mobile.http;

import dagger.internal.Factory;

public final class AkamaiHeaderInterceptor_Factory implements Factory<AkamaiHeaderInterceptor> {
  private static final AkamaiHeaderInterceptor_Factory INSTANCE = new AkamaiHeaderInterceptor_Factory();

  @Override
  public AkamaiHeaderInterceptor get() {
    return provideInstance();
  }

  public static AkamaiHeaderInterceptor provideInstance() {
    return new AkamaiHeaderInterceptor();
  }

  public static AkamaiHeaderInterceptor_Factory create() {
    return INSTANCE;
  }

  public static AkamaiHeaderInterceptor newAkamaiHeaderInterceptor() {
    return new AkamaiHeaderInterceptor();
  }
}
