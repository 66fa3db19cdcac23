/*
 * Turns MyAccountModule.provideSmsPrefPresenter into a Provider that needs two inputs. On each
 * get(), it reads a TaltelinContext and then a CommunicationsApi from their providers, in argument
 * order, and passes both to the static proxy. The proxy calls the module and null-checks the
 * presenter. The component skips the providers and calls the proxy with a checked context and a
 * newly created API.
 */
package com.taltelin.mobile.myaccount.di;

import com.taltelin.mobile.communications.service.CommunicationsApi;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPrefPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModule_ProvideSmsPrefPresenterFactory implements Factory<SmsPrefPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Queried once per get(), so if it is backed by the communications API factory, each presenter
   * receives its own API instance.
   */
  private final Provider<CommunicationsApi> communicationsApiProvider;

  public MyAccountModule_ProvideSmsPrefPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider, 
      Provider<CommunicationsApi> communicationsApiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.communicationsApiProvider = communicationsApiProvider;
  }

  @Override
  public final SmsPrefPresenter get() {
    return provideInstance(taltelinContextProvider, communicationsApiProvider);
  }

  public static SmsPrefPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, 
      Provider<CommunicationsApi> communicationsApiProvider) {
    // The context provider is read before the API provider, so if the context provider throws, the
    // API is never requested.
    return proxyProvideSmsPrefPresenter(taltelinContextProvider.get(), communicationsApiProvider.get());
  }

  public static MyAccountModule_ProvideSmsPrefPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider, 
      Provider<CommunicationsApi> communicationsApiProvider) {
    return new MyAccountModule_ProvideSmsPrefPresenterFactory(taltelinContextProvider, communicationsApiProvider);
  }

  public static SmsPrefPresenter proxyProvideSmsPrefPresenter(
      TaltelinContext taltelinContext, 
      CommunicationsApi communicationsApi) {
    // A null presenter from the module fails here with the given message.
    return Preconditions.checkNotNull(MyAccountModule.provideSmsPrefPresenter(taltelinContext, communicationsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
