/*
 * Adapts AddressModule's address list presenter method to Dagger's Factory interface. get()
 * forwards to provideInstance, which pulls a TaltelinContext and a CartHelper from the stored
 * providers and passes them to the static proxy. The proxy calls the module and rejects a null
 * presenter. Because the proxy is static, a component can call the module without holding a
 * factory instance, and DaggerAddressComponent calls it that way.
 */
package com.taltelin.mobile.addressmanagement.config;

import com.taltelin.mobile.addressmanagement.ui.input.AddressListContract;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressListPresenterFactory implements Factory<AddressListContract.Presenter> {
    private final AddressModule module;

    private final Provider<TaltelinContext> taltelinContextProvider;

    private final Provider<CartHelper> cartHelperProvider;

    public AddressModule_ProvideAddressListPresenterFactory(AddressModule module,
                                                            Provider<TaltelinContext> taltelinContextProvider,
                                                            Provider<CartHelper> cartHelperProvider) {
        this.module = module;
        this.taltelinContextProvider = taltelinContextProvider;
        this.cartHelperProvider = cartHelperProvider;
    }

    @Override
    public final AddressListContract.Presenter get() {
        // Returns a new presenter on each call, since neither this factory nor the module method
        // caches one.
        return provideInstance(module, taltelinContextProvider, cartHelperProvider);
    }

    /**
     * Providers are read in argument order, TaltelinContext first, then CartHelper, so any side
     * effects of those providers happen in that order.
     */
    public static AddressListContract.Presenter provideInstance(AddressModule module, Provider<TaltelinContext>
            taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
        return proxyProvideAddressListPresenter(module, taltelinContextProvider.get(), cartHelperProvider.get());
    }

    public static AddressModule_ProvideAddressListPresenterFactory create(AddressModule module, Provider<TaltelinContext>
            taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
        return new AddressModule_ProvideAddressListPresenterFactory(module, taltelinContextProvider, cartHelperProvider);
    }

    public static AddressListContract.Presenter proxyProvideAddressListPresenter(AddressModule instance, TaltelinContext
            taltelinContext, CartHelper cartHelper) {
        // A null from the module method fails here with this message instead of reaching the
        // fragment.
        return Preconditions.checkNotNull(instance.provideAddressListPresenter(taltelinContext, cartHelper), "Cannot " +
                "return null from a non-@Nullable @Provides method");
    }
}
