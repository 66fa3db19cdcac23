/*
 * Builds PickupReminderViewModel instances for Dagger by holding one provider per constructor
 * dependency and resolving both each time an instance is needed. get() hands the stored providers
 * to the static provideInstance, which resolves the context provider and then the repository
 * provider and passes both to the constructor. create wraps a pair of providers in a new factory,
 * and newPickupReminderViewModel builds a view model from values already resolved.
 */
package com.taltelin.mobile.home.viewmodel;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.pickup.reminder.service.PickupReminderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupReminderViewModel_Factory implements Factory<PickupReminderViewModel> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<PickupReminderRepository> pickUpRemainderRepositoryProvider;

  public PickupReminderViewModel_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupReminderRepository> pickUpRemainderRepositoryProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.pickUpRemainderRepositoryProvider = pickUpRemainderRepositoryProvider;
  }

  @Override
  public PickupReminderViewModel get() {
    // No instance is cached, so every call resolves both providers again and builds a new view
    // model.
    return provideInstance(taltelinContextProvider, pickUpRemainderRepositoryProvider);
  }

  public static PickupReminderViewModel provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupReminderRepository> pickUpRemainderRepositoryProvider) {
    return new PickupReminderViewModel(taltelinContextProvider.get(), pickUpRemainderRepositoryProvider.get());
  }

  public static PickupReminderViewModel_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PickupReminderRepository> pickUpRemainderRepositoryProvider) {
    return new PickupReminderViewModel_Factory(taltelinContextProvider, pickUpRemainderRepositoryProvider);
  }

  public static PickupReminderViewModel newPickupReminderViewModel(TaltelinContext taltelinContext,
      PickupReminderRepository pickupReminderRepository) {
    return new PickupReminderViewModel(taltelinContext, pickupReminderRepository);
  }
}
