/*
 * Adapts AppModule's fraud-service method to the Factory interface. get() hands the module and
 * context provider to provideInstance, which resolves a TaltelinContext and passes it to the proxy
 * method, where the module's result is null-checked.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.fraud_check.FraudCheckService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the FraudCheckService from the TaltelinContext; the factory itself never caches the
 * service.
 */
public final class AppModule_ProviderFraudService$core_releaseFactory implements Factory<FraudCheckService> {
  private final AppModule module;

  private final Provider<TaltelinContext> contextProvider;

  public AppModule_ProviderFraudService$core_releaseFactory(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Inside the component this factory sits behind DoubleCheck, so this get() runs on the first
   * fraudCheckService() call and its result is reused afterwards; a null from the module throws at
   * that first call.
   */
  @Override
  public FraudCheckService get() {  
    return provideInstance(module, contextProvider);
  }

  public static FraudCheckService provideInstance(AppModule module, Provider<TaltelinContext> contextProvider) {  
    return proxyProviderFraudService$core_release(module, contextProvider.get());
  }

  public static AppModule_ProviderFraudService$core_releaseFactory create(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    return new AppModule_ProviderFraudService$core_releaseFactory(module, contextProvider);
  }

  public static FraudCheckService proxyProviderFraudService$core_release(AppModule instance,
      TaltelinContext context) {  
    return Preconditions.checkNotNull(instance.providerFraudService$core_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
