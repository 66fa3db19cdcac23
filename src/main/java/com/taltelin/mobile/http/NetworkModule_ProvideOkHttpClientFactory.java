/*
 * Builds an OkHttpClient that carries the app's interceptors by collecting eight of them and
 * passing them to NetworkModule.provideOkHttpClient. Chuck, common header, token header, logging,
 * canned response, error reporting, Akamai header and virtualized service interceptors each come
 * from their own provider. get() runs them through provideInstance, which resolves all eight in
 * parameter order, then through proxyProvideOkHttpClient, which null-checks the module's result.
 * How the interceptors are ordered or used inside the client is settled by the module, not by the
 * argument order here.
 */
package com.taltelin.mobile.http;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for generating {@link okhttp3.OkHttpClient}s.
 * 
 *
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Each interceptor is held as a provider and fetched only inside get(), so building the factory
   * creates no interceptor; the Chuck and token header ones, for instance, need a TaltelinContext
   * from elsewhere in the graph.
   */
  private final Provider<ChuckInterceptor> chuckInterceptorProvider;
  private final Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider;
  /**
   * Supplies the interceptor that swaps the key in the X-ApplicationAuthorizationToken header for
   * its configured token; a missing token makes that interceptor throw during a request, not while
   * this client is built.
   */
  private final Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider;
  private final Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider;
  private final Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider;
  private final Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider;

  /**
   * Only stores the eight providers; the parameter order must line up with create() and
   * provideInstance, though distinct types turn a mismatch into a compile error.
   */
  public NetworkModule_ProvideOkHttpClientFactory(Provider<ChuckInterceptor> chuckInterceptorProvider,
      Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider, Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider,
      Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider,
      Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider,
      Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider) {
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.commonHeaderInterceptorProvider = commonHeaderInterceptorProvider;
    this.tokenHeaderInterceptorProvider = tokenHeaderInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cannedResponseHeaderInterceptorProvider = cannedResponseHeaderInterceptorProvider;
    this.errorReportingInterceptorProvider = errorReportingInterceptorProvider;
    this.akamaiHeaderInterceptorProvider = akamaiHeaderInterceptorProvider;
    this.virtualizedServiceInterceptorProvider = virtualizedServiceInterceptorProvider;
  }

  /**
   * Each call resolves all eight interceptors and asks the module for a client again; this factory
   * keeps no client of its own.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(chuckInterceptorProvider, commonHeaderInterceptorProvider, tokenHeaderInterceptorProvider,
        loggingInterceptorProvider, cannedResponseHeaderInterceptorProvider, errorReportingInterceptorProvider,
        akamaiHeaderInterceptorProvider, virtualizedServiceInterceptorProvider);
  }

  public static OkHttpClient provideInstance(Provider<ChuckInterceptor> chuckInterceptorProvider,
                                             Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider,
                                             Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
                                             Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                             Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider,
                                             Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider,
                                             Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider,
                                             Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider) {
    // The Chuck interceptor is resolved first and the virtualized service interceptor last; if any
    // provider throws, the ones after it are not called and no client is built.
    return proxyProvideOkHttpClient(chuckInterceptorProvider.get(),
      commonHeaderInterceptorProvider.get(),
      tokenHeaderInterceptorProvider.get(),
      loggingInterceptorProvider.get(),
      cannedResponseHeaderInterceptorProvider.get(),
      errorReportingInterceptorProvider.get(),
      akamaiHeaderInterceptorProvider.get(),
      virtualizedServiceInterceptorProvider.get());
  }

  /**
   * Static constructor that passes the providers through unchanged and checks none of them, so a
   * null provider shows up only when get() calls it.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<ChuckInterceptor> chuckInterceptorProvider,
                                                                Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider,
                                                                Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
                                                                Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                                                Provider<CannedResponseHeaderInterceptor> cannedResponseHeaderInterceptorProvider,
                                                                Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider,
                                                                Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider,
                                                                Provider<VirtualizedServiceInterceptor> virtualizedServiceInterceptorProvider) {
      return new NetworkModule_ProvideOkHttpClientFactory(
              chuckInterceptorProvider,
              commonHeaderInterceptorProvider,
              tokenHeaderInterceptorProvider,
              loggingInterceptorProvider,
              cannedResponseHeaderInterceptorProvider,
              errorReportingInterceptorProvider,
              akamaiHeaderInterceptorProvider,
              virtualizedServiceInterceptorProvider
      );
  }

  /**
   * Builds from already-resolved interceptors, which lets a caller that holds all eight build the
   * client without providers.
   */
  public static OkHttpClient proxyProvideOkHttpClient(ChuckInterceptor chuckInterceptor,
                                                      CommonHeaderInterceptor commonHeaderInterceptor,
                                                      TokenHeaderInterceptor tokenHeaderInterceptor,
                                                      HttpLoggingInterceptor loggingInterceptor,
                                                      CannedResponseHeaderInterceptor cannedResponseHeaderInterceptor,
                                                      ErrorReportingInterceptor errorReportingInterceptor,
                                                      AkamaiHeaderInterceptor akamaiHeaderInterceptor,
                                                      VirtualizedServiceInterceptor virtualizedServiceInterceptor) {
    // A null module result raises a NullPointerException with the message below instead of being
    // handed on to consumers.
    return Preconditions.checkNotNull(
            NetworkModule.provideOkHttpClient(chuckInterceptor,
              commonHeaderInterceptor, tokenHeaderInterceptor, loggingInterceptor, cannedResponseHeaderInterceptor, errorReportingInterceptor,
              akamaiHeaderInterceptor, virtualizedServiceInterceptor),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
