/*
 * Factory that produces the autocomplete presenter from AddressModule. get() reads one repository
 * from the stored provider and hands it to the static proxy, which calls the module and rejects a
 * null result.
 */
package com.taltelin.mobile.addressmanagement.config;

import com.taltelin.mobile.addressmanagement.model.ResolveAddressRepository;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Depends on the repository only through a Provider, so whoever creates this factory decides which
 * repository it gets and whether that repository is shared.
 */
public final class AddressModule_ProvideAutoCompletePresenterFactory implements Factory<AutoCompleteSuggestionsContract
        .Presenter> {
    private final AddressModule module;

    private final Provider<ResolveAddressRepository> resolveAddressRepositoryProvider;

    public AddressModule_ProvideAutoCompletePresenterFactory(AddressModule module, Provider<ResolveAddressRepository>
            resolveAddressRepositoryProvider) {
        this.module = module;
        this.resolveAddressRepositoryProvider = resolveAddressRepositoryProvider;
    }

    @Override
    public final AutoCompleteSuggestionsContract.Presenter get() {
        return provideInstance(module, resolveAddressRepositoryProvider);
    }

    public static AutoCompleteSuggestionsContract.Presenter provideInstance(AddressModule module, Provider
            <ResolveAddressRepository> resolveAddressRepositoryProvider) {
        // The provider is read once per presenter, so with an unscoped repository provider each
        // presenter receives its own repository.
        return proxyProvideAutoCompletePresenter(module, resolveAddressRepositoryProvider.get());
    }

    public static AddressModule_ProvideAutoCompletePresenterFactory create(AddressModule module, Provider<ResolveAddressRepository>
            resolveAddressRepositoryProvider) {
        return new AddressModule_ProvideAutoCompletePresenterFactory(module, resolveAddressRepositoryProvider);
    }

    public static AutoCompleteSuggestionsContract.Presenter proxyProvideAutoCompletePresenter(AddressModule instance,
                                                                                              ResolveAddressRepository repository) {
        // Throws with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideAutoCompletePresenter(repository), "Cannot return null from" +
                " a non-@Nullable @Provides method");
    }
}
