package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.pid.UserPidComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UserPidComponent, built from a TaltelinContext. The context provider is only called
 * when get runs, not when the factory is created.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideUserPidComponentFactory implements Factory<UserPidComponent> {
  private final CouponModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CouponModule_ProvideUserPidComponentFactory(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public UserPidComponent get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static UserPidComponent provideInstance(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    // The TaltelinContext is fetched fresh from its provider on every call before the module builds
    // the component.
    return proxyProvideUserPidComponent(module, taltelinContextProvider.get());
  }

  public static CouponModule_ProvideUserPidComponentFactory create(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CouponModule_ProvideUserPidComponentFactory(module, taltelinContextProvider);
  }

  public static UserPidComponent proxyProvideUserPidComponent(CouponModule instance,
      TaltelinContext taltelinContext) {
    // A null component from the module is rejected here with a NullPointerException and this
    // message.
    return Preconditions.checkNotNull(instance.provideUserPidComponent(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
