/*
 * Builds a PickupReminderRepository by resolving three providers: the TaltelinContext, the
 * PickupRemainderApi and the ClickListManager. It passes them to the module's
 * providePickupReminderRepository. get, provideInstance and the static proxy form a single chain,
 * and the proxy rejects a null result. The factory caches nothing, so each get re-resolves all
 * three providers and calls the module again. In DaggerPickupReminderComponent its output feeds
 * the view-model factory, which is the cached step.
 */
package com.taltelin.mobile.home.pickup.reminder.di.module;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.home.pickup.reminder.service.PickupRemainderApi;
import com.taltelin.mobile.home.pickup.reminder.service.PickupReminderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory implements Factory<PickupReminderRepository> {
  private final PickupReminderRepositoryModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<PickupRemainderApi> apiProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  public PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory(
      PickupReminderRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupRemainderApi> apiProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.apiProvider = apiProvider;
    this.clickListManagerProvider = clickListManagerProvider;
  }

  @Override
  public final PickupReminderRepository get() {
    return provideInstance(module, taltelinContextProvider, apiProvider, clickListManagerProvider);
  }

  public static PickupReminderRepository provideInstance(PickupReminderRepositoryModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<PickupRemainderApi> apiProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    // Providers are resolved left to right: context, then API, which itself pulls Retrofit from
    // the NetworkComponent, then ClickListManager; a failure in any stops the build before the
    // module is called.
    return proxyProvidePickupReminderRepository(module, taltelinContextProvider.get(), apiProvider.get(), clickListManagerProvider.get());
  }

  public static PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory create(
      PickupReminderRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupRemainderApi> apiProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    return new PickupReminderRepositoryModule_ProvidePickupReminderRepositoryFactory(module, taltelinContextProvider, apiProvider, clickListManagerProvider);
  }

  public static PickupReminderRepository proxyProvidePickupReminderRepository(
      PickupReminderRepositoryModule instance, TaltelinContext taltelinContext,
      PickupRemainderApi api, ClickListManager clickListManager) {
    return Preconditions.checkNotNull(
        instance.providePickupReminderRepository(taltelinContext, api, clickListManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
