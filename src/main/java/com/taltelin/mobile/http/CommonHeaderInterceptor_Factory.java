/*
 * Dagger factory for CommonHeaderInterceptor. It stores providers for the context and the scope
 * ids and resolves both on every get(), producing a new interceptor each time. create() and the
 * public constructor are equivalent ways to obtain the factory. newCommonHeaderInterceptor builds
 * directly from objects already in hand.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.domain.UserScopeIds;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonHeaderInterceptor_Factory implements Factory<CommonHeaderInterceptor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<UserScopeIds> userScopeIdsProvider;

  public CommonHeaderInterceptor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<UserScopeIds> userScopeIdsProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.userScopeIdsProvider = userScopeIdsProvider;
  }

  @Override
  public CommonHeaderInterceptor get() {
    return provideInstance(taltelinContextProvider, userScopeIdsProvider);
  }

  public static CommonHeaderInterceptor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<UserScopeIds> userScopeIdsProvider) {
    // Providers are queried in constructor order, context first and then scope ids. Nothing is
    // cached between calls.
    return new CommonHeaderInterceptor(taltelinContextProvider.get(), userScopeIdsProvider.get());
  }

  public static CommonHeaderInterceptor_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<UserScopeIds> userScopeIdsProvider) {
    return new CommonHeaderInterceptor_Factory(taltelinContextProvider, userScopeIdsProvider);
  }

  /**
   * No providers are involved here; the interceptor is built straight from the two arguments.
   */
  public static CommonHeaderInterceptor newCommonHeaderInterceptor(TaltelinContext taltelinContext,
      UserScopeIds userScopeIds) {
    return new CommonHeaderInterceptor(taltelinContext, userScopeIds);
  }
}
