/*
 * Fills the repository field of a shopping list action service from a provider, either through
 * injectMembers or directly through the static injectRepository.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListActionService_MembersInjector implements MembersInjector<ShoppingListActionService> {
  private final Provider<ShoppingListRepository> repositoryProvider;

  public ShoppingListActionService_MembersInjector(Provider<ShoppingListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShoppingListActionService> create(Provider<ShoppingListRepository> repositoryProvider) {
    return new ShoppingListActionService_MembersInjector(repositoryProvider);
  }

  @Override
  public final void injectMembers(ShoppingListActionService instance) {
    // Asks the provider for a repository on every call, so each instance gets whatever the
    // provider returns at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ShoppingListActionService instance, ShoppingListRepository repository) {
    instance.repository = repository;
  }
}
