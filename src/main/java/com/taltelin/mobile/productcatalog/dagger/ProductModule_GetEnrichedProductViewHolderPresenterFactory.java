/*
 * Exposes ProductModule's presenter method as a Dagger Factory. get resolves the context and
 * configuration from their providers on each call and routes them through the static proxy, which
 * calls the module and rejects a null result. DaggerProductComponent calls the proxy directly with
 * values it has already read, while create builds a factory instance for provider-based use.
 */
package com.taltelin.mobile.productcatalog.dagger;

import com.taltelin.mobile.components.recyclerview.contract.EnrichedProductViewHolderContract;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory providing the view holder presenter from {@link ProductModule}
 */
@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class ProductModule_GetEnrichedProductViewHolderPresenterFactory implements Factory<EnrichedProductViewHolderContract.Presenter> {
    // Module whose presenter method produces every presenter this factory returns.
    private final ProductModule module;

    private final Provider<TaltelinContext> taltelinContextProvider;

    private final Provider<ConfigurationComponent> componentProvider;

    public ProductModule_GetEnrichedProductViewHolderPresenterFactory(
            ProductModule module,
            Provider<TaltelinContext> taltelinContextProvider,
            Provider<ConfigurationComponent> componentProvider) {
        this.module = module;
        this.taltelinContextProvider = taltelinContextProvider;
        this.componentProvider = componentProvider;
    }

    @Override
    public EnrichedProductViewHolderContract.Presenter get() {
        // Each get queries both providers again, so it returns a new presenter every time.
        return provideInstance(module, taltelinContextProvider, componentProvider);
    }

    public static EnrichedProductViewHolderContract.Presenter provideInstance(
            ProductModule module,
            Provider<TaltelinContext> taltelinContextProvider,
            Provider<ConfigurationComponent> componentProvider) {
        // Providers are read in order, context before configuration, before the module is called.
        return proxyGetEnrichedProductViewHolderPresenter(module, taltelinContextProvider.get(), componentProvider.get());
    }

    public static ProductModule_GetEnrichedProductViewHolderPresenterFactory create(
            ProductModule module,
            Provider<TaltelinContext> taltelinContextProvider,
            Provider<ConfigurationComponent> componentProvider) {
        return new ProductModule_GetEnrichedProductViewHolderPresenterFactory(module, taltelinContextProvider, componentProvider);
    }

    public static EnrichedProductViewHolderContract.Presenter proxyGetEnrichedProductViewHolderPresenter(
            ProductModule instance,
            TaltelinContext taltelinContext,
            ConfigurationComponent configurationComponent) {
        // A null presenter from the module throws NullPointerException with this message, so
        // callers never get null.
        return Preconditions.checkNotNull(instance.getEnrichedProductViewHolderPresenter(taltelinContext, configurationComponent), "Cannot return null from a non-@Nullable @Provides method");
    }
}
