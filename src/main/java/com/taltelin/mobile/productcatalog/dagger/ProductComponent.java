package com.taltelin.mobile.productcatalog.dagger;

import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.productcatalog.productdetails.components.ProductDetailsAsyncLoader;
import com.taltelin.mobile.commons.EnrichedProductFetcher;

import commons.dagger.EnrichedProductCatalogModule;

import dagger.Component;

/**
 * Product component to handle injection usage requests within the product catalog package.
 */
@ProductScope
@dagger.Component(
        dependencies = {
                NetworkComponent.class
        },
        modules = {
                ProductModule.class,
                EnrichedProductCatalogModule.class
        }
)
public interface ProductComponent {

    // Supplies the view holder's presenter.
    void inject(EnrichedProductViewHolder viewHolder);

    // The loader receives a fetcher built from EnrichedProductCatalogModule and NetworkComponent
    // bindings.
    void inject(ProductDetailsAsyncLoader loader);

    // The quantity loader takes such a fetcher when it is built.
    EnrichedProductFetcher enrichedProductFetcher();

    @Component.Builder
    interface Builder {

        /**
         * Required; build() throws IllegalStateException if this is never called.
         */
        Builder networkComponent(NetworkComponent networkComponent);

        ProductComponent build();

    }

}
