/*
 * Mirrors the address list factory for the map screen. The stored TaltelinContext and CartHelper
 * providers feed the static proxy, which calls AddressModule.provideMapFragmentPresenter and
 * checks that the result is not null. DaggerAddressComponent calls the proxy directly with its own
 * context and its shared CartHelper instead of using a factory instance.
 */
package com.taltelin.mobile.addressmanagement.config;

import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapContract;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the map presenter; each get() re-reads TaltelinContext and CartHelper and returns a
 * new presenter.
 */
public final class AddressModule_ProvideMapFragmentPresenterFactory implements Factory<MapContract.Presenter> {
    private final AddressModule module;

    private final Provider<TaltelinContext> taltelinContextProvider;

    private final Provider<CartHelper> cartHelperProvider;

    /**
     * Only stores the module and the providers; nothing is read until get() is called.
     */
    public AddressModule_ProvideMapFragmentPresenterFactory(AddressModule module,
                                                            Provider<TaltelinContext> taltelinContextProvider,
                                                            Provider<CartHelper> cartHelperProvider) {
        this.module = module;
        this.taltelinContextProvider = taltelinContextProvider;
        this.cartHelperProvider = cartHelperProvider;
    }

    @Override
    public final MapContract.Presenter get() {
        return provideInstance(module, taltelinContextProvider, cartHelperProvider);
    }

    /**
     * TaltelinContext is read before CartHelper, matching the module method's parameter order.
     */
    public static MapContract.Presenter provideInstance(AddressModule module, Provider<TaltelinContext>
            taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
        return proxyProvideMapFragmentPresenter(module, taltelinContextProvider.get(), cartHelperProvider.get());
    }

    public static AddressModule_ProvideMapFragmentPresenterFactory create(AddressModule module, Provider<TaltelinContext>
            taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
        // Equivalent to the constructor; the providers are not read until get().
        return new AddressModule_ProvideMapFragmentPresenterFactory(module, taltelinContextProvider, cartHelperProvider);
    }

    public static MapContract.Presenter proxyProvideMapFragmentPresenter(AddressModule instance, TaltelinContext
            taltelinContext, CartHelper cartHelper) {
        // A null presenter from the module fails here with this message.
        return Preconditions.checkNotNull(instance.provideMapFragmentPresenter(taltelinContext, cartHelper), "Cannot " +
                "return null from a non-@Nullable @Provides method");
    }
}
