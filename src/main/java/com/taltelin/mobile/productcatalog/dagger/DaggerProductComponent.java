/*
 * Implements ProductComponent by building a new presenter or fetcher on every request from the
 * modules and the NetworkComponent that the builder captured. The builder must get a
 * NetworkComponent before build; the two modules default to new instances. Injecting a view holder
 * creates a presenter from the network component's context and configuration. Injecting a loader
 * and calling enrichedProductFetcher each build a new fetcher, first through its constructor and
 * then through member injection. Nothing is cached, so repeated calls never share an instance.
 */
package com.taltelin.mobile.productcatalog.dagger;

import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder;
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder_MembersInjector;
import com.taltelin.mobile.components.recyclerview.contract.EnrichedProductViewHolderContract;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.productcatalog.productdetails.components.ProductDetailsAsyncLoader;
import com.taltelin.mobile.productcatalog.productdetails.components.ProductDetailsAsyncLoader_MembersInjector;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesFeatureFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesProductRetrieverFactory;

import dagger.internal.Preconditions;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class DaggerProductComponent implements ProductComponent {
    // Set once in initialize from the builder; every factory method below reads these three
    // fields.
    private ProductModule productModule;

    private com.taltelin.mobile.http.NetworkComponent networkComponent;

    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    private DaggerProductComponent(
            Builder builder) {

        // All state comes from the builder, which has already filled in the module defaults and
        // checked the network component.
        initialize(builder);

    }

    public static ProductComponent.Builder builder() {
        return new Builder();
    }

    // Reads context and configuration from the network component on each call; a null from either
    // throws NullPointerException with the given message before the presenter is built.
    private EnrichedProductViewHolderContract.Presenter getPresenter() {
        return ProductModule_GetEnrichedProductViewHolderPresenterFactory.proxyGetEnrichedProductViewHolderPresenter(productModule, Preconditions.checkNotNull(networkComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkComponent.configurationComponent(),
                "Cannot return null from a non-@Nullable component method"));
    }

    // Each call creates a new DescriptiveAttributesDBHelper and EnrichedProductWebServiceAdapter,
    // takes the retriever, feature and monetization flag from the module, then passes the
    // constructed fetcher to member injection so configuration and context are set before it is
    // returned.
    private EnrichedProductFetcher getEnrichedProductFetcher() {
        return injectEnrichedProductFetcher(EnrichedProductFetcher_Factory.newEnrichedProductFetcher(new DescriptiveAttributesDBHelper(), EnrichedProductCatalogModule_ProvidesProductRetrieverFactory.proxyProvidesProductRetriever(enrichedProductCatalogModule), new EnrichedProductWebServiceAdapter(), EnrichedProductCatalogModule_ProvidesFeatureFactory.proxyProvidesFeature(enrichedProductCatalogModule), enrichedProductCatalogModule.providesMonetizationFlag()));
    }

    private void initialize(
            final Builder builder) {
        this.productModule = builder.productModule;
        this.networkComponent = builder.networkComponent;
        this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;

    }

    // Delegates to the private injector; the holder receives a new presenter each time.
    @Override
    public void inject(
            EnrichedProductViewHolder holder) {
        injectEnrichedProductViewHolder(holder);
    }

    // The loader gets its own new fetcher, separate from any returned by enrichedProductFetcher.
    @Override
    public void inject(
            ProductDetailsAsyncLoader loader) {
        injectProductDetailsAsyncLoader(loader);
    }

    // Returns a new fully injected fetcher per call, not a shared one.
    @Override
    public EnrichedProductFetcher enrichedProductFetcher() {
        return getEnrichedProductFetcher();
    }

    private EnrichedProductViewHolder injectEnrichedProductViewHolder(
            EnrichedProductViewHolder instance) {
        EnrichedProductViewHolder_MembersInjector.injectPresenter(instance, getPresenter());
        return instance;
    }

    private EnrichedProductFetcher injectEnrichedProductFetcher(
            EnrichedProductFetcher instance) {
        // Member injection runs after construction, so these two fields are unset inside the
        // fetcher's constructor; a null configuration or context throws NullPointerException.
        EnrichedProductFetcher_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(networkComponent.configurationComponent(),
                "Cannot return null from a non-@Nullable component method"));
        EnrichedProductFetcher_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(networkComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ProductDetailsAsyncLoader injectProductDetailsAsyncLoader(
            ProductDetailsAsyncLoader instance) {
        ProductDetailsAsyncLoader_MembersInjector.injectEnrichedProductFetcher(instance, getEnrichedProductFetcher());
        return instance;
    }

    // Only networkComponent has a setter, so the two module fields are filled by the defaults in
    // build.
    private static final class Builder implements ProductComponent.Builder {
        private ProductModule productModule;

        private com.taltelin.mobile.http.NetworkComponent networkComponent;

        private EnrichedProductCatalogModule enrichedProductCatalogModule;

        @Override
        public DaggerProductComponent.Builder networkComponent(
                com.taltelin.mobile.http.NetworkComponent component) {
            // A null component is rejected here with NullPointerException instead of later in
            // build.
            this.networkComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public ProductComponent build() {
            // Modules without a setter are created with their no-argument constructors.
            if (this.productModule == null) {
                this.productModule = new ProductModule();
            }
            if (this.enrichedProductCatalogModule == null) {
                this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
            }
            // The network component has no default; build fails with IllegalStateException naming
            // its canonical class, for example when build is called without networkComponent.
            if (this.networkComponent == null) {
                throw new IllegalStateException(com.taltelin.mobile.http.NetworkComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProductComponent(this);
        }
    }
}
