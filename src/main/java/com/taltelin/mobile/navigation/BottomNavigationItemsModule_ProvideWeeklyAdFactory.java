/*
 * Exposes the weekly-ad bottom navigation item from BottomNavigationItemsModule to Dagger. On each
 * get it resolves the visibility policy and passes it to the module's provideWeeklyAd method.
 */
package com.taltelin.mobile.navigation;

import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomNavigationItemsModule_ProvideWeeklyAdFactory implements Factory<BottomNavigation.ProtoItem> {
  private final BottomNavigationItemsModule module;

  private final Provider<InOcadoMarketVisibilityPolicy> inOcadoMarketVisibilityPolicyProvider;

  public BottomNavigationItemsModule_ProvideWeeklyAdFactory(BottomNavigationItemsModule module,
      Provider<InOcadoMarketVisibilityPolicy> inOcadoMarketVisibilityPolicyProvider) {
    this.module = module;
    this.inOcadoMarketVisibilityPolicyProvider = inOcadoMarketVisibilityPolicyProvider;
  }

  @Override
  public BottomNavigation.ProtoItem get() {
    // The module instance is fixed when the factory is built, while the policy is fetched anew on
    // every call.
    return provideWeeklyAd(module, inOcadoMarketVisibilityPolicyProvider.get());
  }

  public static BottomNavigationItemsModule_ProvideWeeklyAdFactory create(
      BottomNavigationItemsModule module,
      Provider<InOcadoMarketVisibilityPolicy> inOcadoMarketVisibilityPolicyProvider) {
    return new BottomNavigationItemsModule_ProvideWeeklyAdFactory(module, inOcadoMarketVisibilityPolicyProvider);
  }

  public static BottomNavigation.ProtoItem provideWeeklyAd(BottomNavigationItemsModule instance,
      InOcadoMarketVisibilityPolicy inOcadoMarketVisibilityPolicy) {
    // checkNotNullFromProvides throws if the module method returns null, so a null navigation item
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideWeeklyAd(inOcadoMarketVisibilityPolicy));
  }
}
