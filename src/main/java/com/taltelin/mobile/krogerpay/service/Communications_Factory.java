/*
 * Builds Communications objects from a TaltelinContext, an Executor and a CommunicationsApi. get()
 * and the static provideInstance resolve the three providers at call time and pass the results to
 * the constructor in that order. create wraps providers in a new factory, and newCommunications
 * takes ready values, so no instance is cached here.
 */
package com.taltelin.mobile.krogerpay.service;

import com.taltelin.mobile.communications.service.CommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class Communications_Factory implements Factory<Communications> {
  /**
   * Providers are stored rather than their values, so every get() asks them again and returns a
   * new Communications.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<CommunicationsApi> communicationsApiProvider;

  public Communications_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<CommunicationsApi> communicationsApiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
    this.communicationsApiProvider = communicationsApiProvider;
  }

  @Override
  public Communications get() {
    return provideInstance(taltelinContextProvider, executorProvider, communicationsApiProvider);
  }

  public static Communications provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<CommunicationsApi> communicationsApiProvider) {
    // Arguments follow constructor order (context, executor, API), and Java evaluates the three
    // provider calls left to right.
    return new Communications(
        taltelinContextProvider.get(), executorProvider.get(), communicationsApiProvider.get());
  }

  public static Communications_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<CommunicationsApi> communicationsApiProvider) {
    return new Communications_Factory(
        taltelinContextProvider, executorProvider, communicationsApiProvider);
  }

  public static Communications newCommunications(
      TaltelinContext taltelinContext, Executor executor, CommunicationsApi communicationsApi) {
    return new Communications(taltelinContext, executor, communicationsApi);
  }
}
