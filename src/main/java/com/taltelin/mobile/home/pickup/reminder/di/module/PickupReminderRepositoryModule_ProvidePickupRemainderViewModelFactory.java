/*
 * Produces a PickupReminderViewModel from the module's providePickupRemainderViewModel, given a
 * TaltelinContext and a PickupReminderRepository resolved when get is called. get forwards to
 * provideInstance, which resolves both providers and passes the values to the static proxy that
 * rejects a null result. This class keeps no cache itself. DaggerPickupReminderComponent wraps it
 * in DoubleCheck, so within that component the module method runs at most once.
 */
package com.taltelin.mobile.home.pickup.reminder.di.module;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.pickup.reminder.service.PickupReminderRepository;
import com.taltelin.mobile.home.viewmodel.PickupReminderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory implements Factory<PickupReminderViewModel> {
  private final PickupReminderRepositoryModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<PickupReminderRepository> repositoryProvider;

  public PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory(
      PickupReminderRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupReminderRepository> repositoryProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final PickupReminderViewModel get() {
    return provideInstance(module, taltelinContextProvider, repositoryProvider);
  }

  public static PickupReminderViewModel provideInstance(PickupReminderRepositoryModule module,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupReminderRepository> repositoryProvider) {
    // The context provider is resolved before the repository provider; resolving the repository
    // builds its full chain, including the API and Retrofit lookups, before the module method
    // runs.
    return proxyProvidePickupRemainderViewModel(module, taltelinContextProvider.get(), repositoryProvider.get());
  }

  public static PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory create(
      PickupReminderRepositoryModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupReminderRepository> repositoryProvider) {
    return new PickupReminderRepositoryModule_ProvidePickupRemainderViewModelFactory(module, taltelinContextProvider, repositoryProvider);
  }

  public static PickupReminderViewModel proxyProvidePickupRemainderViewModel(
      PickupReminderRepositoryModule instance, TaltelinContext taltelinContext,
      PickupReminderRepository repository) {
    return Preconditions.checkNotNull(
        instance.providePickupRemainderViewModel(taltelinContext, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
