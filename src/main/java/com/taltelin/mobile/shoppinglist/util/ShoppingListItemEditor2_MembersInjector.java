/*
 * Assigns the shopping list item editor its executor and repository from Dagger providers.
 * injectMembers takes one value from each provider per call. The static setters let a caller
 * assign a value directly.
 */
package com.taltelin.mobile.shoppinglist.util;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * member injection for our editor class
 */
public final class ShoppingListItemEditor2_MembersInjector implements MembersInjector<ShoppingListItemEditor2> {
    private final Provider<Executor> executorProvider;
    private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

    public ShoppingListItemEditor2_MembersInjector(Provider<Executor> executorProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider) {

        this.executorProvider = executorProvider;
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    }

    public static MembersInjector<ShoppingListItemEditor2> create(Provider<Executor> executorProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
        return new ShoppingListItemEditor2_MembersInjector(executorProvider, shoppingListRepositoryProvider);
    }

    @Override
    public final void injectMembers(ShoppingListItemEditor2 instance) {
        // The editor's constructor calls getActiveList on the repository right after injection, so
        // both fields must be set before this returns. The providers are asked again on each call,
        // so any sharing of instances depends on how they are scoped.
        injectExecutor(instance, executorProvider.get());
        injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
    }

    /**
     * Writes the editor's package-private field directly, which works only because this class is
     * in the same package.
     */
    public static void injectExecutor(ShoppingListItemEditor2 instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectShoppingListRepository(ShoppingListItemEditor2 instance, ShoppingListRepository shoppingListRepository) {
        instance.shoppingListRepository = shoppingListRepository;
    }
}
