/*
 * Builds SmsPrefPresenter instances for Dagger by taking a TaltelinContext and a CommunicationsApi
 * from their providers on each get call, so every call yields a new presenter rather than a shared
 * one. The static create method wraps two providers in a factory, and newSmsPrefPresenter skips
 * providers and builds straight from ready values.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.communications.service.CommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsPrefPresenter_Factory implements Factory<SmsPrefPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CommunicationsApi> communicationsApiProvider;

  public SmsPrefPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CommunicationsApi> communicationsApiProvider) {  
    this.taltelinContextProvider = taltelinContextProvider;
    this.communicationsApiProvider = communicationsApiProvider;
  }

  @Override
  public SmsPrefPresenter get() {  
    return provideInstance(taltelinContextProvider, communicationsApiProvider);
  }

  /**
   * Calls get on both providers, context first, before the presenter constructor reads the
   * customer profile from that context.
   */
  public static SmsPrefPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CommunicationsApi> communicationsApiProvider) {  
    return new SmsPrefPresenter(taltelinContextProvider.get(), communicationsApiProvider.get());
  }

  public static SmsPrefPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CommunicationsApi> communicationsApiProvider) {  
    return new SmsPrefPresenter_Factory(taltelinContextProvider, communicationsApiProvider);
  }

  public static SmsPrefPresenter newSmsPrefPresenter(
      TaltelinContext context,
      CommunicationsApi communicationsApi) {  
    return new SmsPrefPresenter(context, communicationsApi);
  }
}
