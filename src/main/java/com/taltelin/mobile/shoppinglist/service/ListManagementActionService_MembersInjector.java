/*
 * Fills the four injected fields of a ListManagementActionService from Providers. The constructor
 * and create keep one Provider per dependency. injectMembers calls get() on each Provider in field
 * order and passes the result to a matching static setter, which writes the package-private field
 * directly. The static setters can also be used one at a time with ready instances, for example to
 * set a single dependency on a service.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListManagementActionService_MembersInjector
        implements
            MembersInjector<ListManagementActionService> {

    /**
     * One Provider per field, kept for the injector's lifetime so that each injectMembers call
     * fetches values anew.
     */
    private final Provider<ShoppingListRepository> repositoryProvider;

    private final Provider<ShoppingListSyncMergeService> shoppingListSyncServiceProvider;

    private final Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider;

    private final Provider<TaltelinContext> taltelinContextProvider;

    public ListManagementActionService_MembersInjector(Provider<ShoppingListRepository> repositoryProvider,
            Provider<ShoppingListSyncMergeService> shoppingListSyncServiceProvider,
            Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider,
            Provider<TaltelinContext> taltelinContextProvider) {

        this.repositoryProvider = repositoryProvider;
        this.shoppingListSyncServiceProvider = shoppingListSyncServiceProvider;
        this.shoppinglistWebServiceAdapterProvider = shoppinglistWebServiceAdapterProvider;
        this.taltelinContextProvider = taltelinContextProvider;
    }

    /**
     * A static factory that does the same as calling the constructor.
     */
    public static MembersInjector<ListManagementActionService> create(
            Provider<ShoppingListRepository> repositoryProvider,
            Provider<ShoppingListSyncMergeService> shoppingListSyncServiceProvider,
            Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider,
            Provider<TaltelinContext> taltelinContextProvider) {

        return new ListManagementActionService_MembersInjector(
                repositoryProvider,
                shoppingListSyncServiceProvider,
                shoppinglistWebServiceAdapterProvider,
                taltelinContextProvider);
    }

    @Override
    public final void injectMembers(ListManagementActionService instance) {

        // Each get() runs at injection time, so every service instance receives what the Provider
        // yields then: a new object or a shared one, depending on its binding.
        injectRepository(instance, repositoryProvider.get());
        injectShoppingListSyncService(instance, shoppingListSyncServiceProvider.get());
        injectShoppinglistWebServiceAdapter(instance, shoppinglistWebServiceAdapterProvider.get());
        injectTaltelinContext(instance, taltelinContextProvider.get());
    }

    public static void injectRepository(ListManagementActionService instance, ShoppingListRepository repository) {
        instance.repository = repository;
    }

    public static void injectShoppingListSyncService(ListManagementActionService instance,
            ShoppingListSyncMergeService shoppingListSyncService) {
        instance.shoppingListSyncService = shoppingListSyncService;
    }

    public static void injectShoppinglistWebServiceAdapter(ListManagementActionService instance,
            ShoppinglistWebServiceAdapter shoppinglistWebServiceAdapter) {
        instance.shoppinglistWebServiceAdapter = shoppinglistWebServiceAdapter;
    }

    public static void injectTaltelinContext(ListManagementActionService instance, TaltelinContext taltelinContext) {
        instance.taltelinContext = taltelinContext;
    }
}
