/*
 * Produces the Set of OkHttp Interceptor objects that InterceptorModule assembles for network
 * calls. get() resolves each of the eight interceptor providers and passes them, with the module
 * instance, to the static providesNetworkInterceptors helper. That helper delegates to the
 * module's own method and rejects a null result. The module is held directly rather than through a
 * Provider, so every get() reuses the same module while the interceptors are fetched again on each
 * call. Which interceptors appear in the returned set is decided by the module method, not here.
 */
package com.taltelin.mobile.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class InterceptorModule_ProvidesNetworkInterceptorsFactory implements Factory<Set<Interceptor>> {
  /**
   * The module object whose providesNetworkInterceptors method builds the set. It is dereferenced
   * on every get(), so it must not be null.
   */
  private final InterceptorModule module;

  private final Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider;

  private final Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider;

  private final Provider<AuthenticationFailedInterceptor> authenticationFailedInterceptorProvider;

  private final Provider<AbacusHeaderInterceptor> abacusHeaderInterceptorProvider;

  private final Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;

  /**
   * Unlike the other interceptors, which are types from this package, this one is OkHttp's own
   * HttpLoggingInterceptor.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider;

  private final Provider<ModifyOrderIDInterceptor> modifyOrderIDInterceptorProvider;

  public InterceptorModule_ProvidesNetworkInterceptorsFactory(InterceptorModule module,
      Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider,
      Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider,
      Provider<AuthenticationFailedInterceptor> authenticationFailedInterceptorProvider,
      Provider<AbacusHeaderInterceptor> abacusHeaderInterceptorProvider,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider,
      Provider<ModifyOrderIDInterceptor> modifyOrderIDInterceptorProvider) {
    // Storing the fields calls no provider, so no interceptor is created until get() runs.
    this.module = module;
    this.commonHeaderInterceptorProvider = commonHeaderInterceptorProvider;
    this.virtualizedServiceInterceptorProvider = virtualizedServiceInterceptorProvider;
    this.authenticationFailedInterceptorProvider = authenticationFailedInterceptorProvider;
    this.abacusHeaderInterceptorProvider = abacusHeaderInterceptorProvider;
    this.tokenHeaderInterceptorProvider = tokenHeaderInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cannedResponseHeaderInterceptorProvider = cannedResponseHeaderInterceptorProvider;
    this.modifyOrderIDInterceptorProvider = modifyOrderIDInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // All eight providers are resolved before the module is called, even for any interceptor the
    // module leaves out. A failure in any one provider therefore prevents the whole set from being
    // built.
    return providesNetworkInterceptors(module, commonHeaderInterceptorProvider.get(), virtualizedServiceInterceptorProvider.get(), authenticationFailedInterceptorProvider.get(), abacusHeaderInterceptorProvider.get(), tokenHeaderInterceptorProvider.get(), loggingInterceptorProvider.get(), cannedResponseHeaderInterceptorProvider.get(), modifyOrderIDInterceptorProvider.get());
  }

  public static InterceptorModule_ProvidesNetworkInterceptorsFactory create(InterceptorModule module,
      Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider,
      Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider,
      Provider<AuthenticationFailedInterceptor> authenticationFailedInterceptorProvider,
      Provider<AbacusHeaderInterceptor> abacusHeaderInterceptorProvider,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider,
      Provider<ModifyOrderIDInterceptor> modifyOrderIDInterceptorProvider) {
    return new InterceptorModule_ProvidesNetworkInterceptorsFactory(module, commonHeaderInterceptorProvider, virtualizedServiceInterceptorProvider, authenticationFailedInterceptorProvider, abacusHeaderInterceptorProvider, tokenHeaderInterceptorProvider, loggingInterceptorProvider, cannedResponseHeaderInterceptorProvider, modifyOrderIDInterceptorProvider);
  }

  /**
   * Static form that takes concrete interceptors, so a caller holding them can build the set
   * without any providers.
   */
  public static Set<Interceptor> providesNetworkInterceptors(InterceptorModule instance,
      CommonHeaderInterceptor commonHeaderInterceptor,
      VirtualizedServiceInterceptor virtualizedServiceInterceptor,
      AuthenticationFailedInterceptor authenticationFailedInterceptor,
      AbacusHeaderInterceptor abacusHeaderInterceptor,
      TokenHeaderInterceptor tokenHeaderInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      CannedResponseHeaderInterceptor cannedResponseHeaderInterceptor,
      ModifyOrderIDInterceptor modifyOrderIDInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so users of
    // this binding never receive a null Set. An empty set is passed through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkInterceptors(commonHeaderInterceptor, virtualizedServiceInterceptor, authenticationFailedInterceptor, abacusHeaderInterceptor, tokenHeaderInterceptor, loggingInterceptor, cannedResponseHeaderInterceptor, modifyOrderIDInterceptor));
  }
}
