package com.taltelin.mobile.user.domain;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserScopeIds_Factory implements Factory<UserScopeIds> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public UserScopeIds_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public UserScopeIds get() {
    return provideInstance(taltelinContextProvider);
  }

  public static UserScopeIds provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new UserScopeIds(taltelinContextProvider.get());
  }

  public static UserScopeIds_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new UserScopeIds_Factory(taltelinContextProvider);
  }

  public static UserScopeIds newUserScopeIds(TaltelinContext taltelinContext) {
    return new UserScopeIds(taltelinContext);
  }
}
