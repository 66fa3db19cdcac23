/*
 * Implements ItemCacheComponent by wiring ItemCacheIntentService and ItemCursorReader from an
 * ItemCacheModule and a NetworkComponent given to Builder. Nothing is cached, so each injection of
 * the service rebuilds the whole chain. Retrofit from the network component becomes a
 * RecommendedProductsService, then a ProductRetriever, then a new EnrichedProductFetcher, which is
 * member-injected before it goes into the service. Every value read from NetworkComponent passes
 * through Preconditions.checkNotNull, so a null there makes injection throw NullPointerException.
 */
package com.taltelin.mobile.itemcache.dagger;

import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService_MembersInjector;
import com.taltelin.mobile.itemcache.sql.ItemCursorReader;
import com.taltelin.mobile.itemcache.sql.ItemCursorReader_MembersInjector;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;

import commons.service.RecommendedProductsService;

import dagger.internal.Preconditions;

public final class DaggerItemCacheComponent implements ItemCacheComponent {
  /**
   * Both fields are set once in initialize and never reassigned; build ensures neither is null.
   */
  private ItemCacheModule itemCacheModule;

  private NetworkComponent networkComponent;

  private DaggerItemCacheComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RecommendedProductsService getRecommendedProductsService() {
    // Builds a new service on every call from the network component's Retrofit; no instance is
    // kept.
    return ItemCacheModule_ProvidesRecommendedProductsServiceFactory.proxyProvidesRecommendedProductsService(itemCacheModule, Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductRetriever<EnrichedProduct> getProductRetrieverOfEnrichedProduct() {
    return ItemCacheModule_ProvidesProductRetrieverFactory.proxyProvidesProductRetriever(itemCacheModule, getRecommendedProductsService());
  }

  private EnrichedProductFetcher getEnrichedProductFetcher() {
    // Each call creates a new DescriptiveAttributesDBHelper and EnrichedProductWebServiceAdapter,
    // and reads the feature string and monetization flag from the module. The fetcher's own
    // configuration and context are then filled by injectEnrichedProductFetcher.
    return injectEnrichedProductFetcher(EnrichedProductFetcher_Factory.newEnrichedProductFetcher(new DescriptiveAttributesDBHelper(), getProductRetrieverOfEnrichedProduct(), new EnrichedProductWebServiceAdapter(), ItemCacheModule_ProvidesFeatureFactory.proxyProvidesFeature(itemCacheModule), itemCacheModule.providesMonetizationFlag()));
  }

  /**
   * Called only from the constructor; copies the builder's settings into this component.
   */
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.itemCacheModule = builder.itemCacheModule;
  }

  @Override
  public void inject(ItemCacheIntentService itemCacheIntentService) {
    injectItemCacheIntentService(itemCacheIntentService);
  }

  @Override
  public void inject(ItemCursorReader cursorReader) {
    injectItemCursorReader(cursorReader);
  }

  private EnrichedProductFetcher injectEnrichedProductFetcher(EnrichedProductFetcher instance) {
    EnrichedProductFetcher_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(networkComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Configuration and context are fetched here for the service and again inside
   * getEnrichedProductFetcher for the fetcher, so the network component is queried twice for each
   * value on every injection.
   */
  private ItemCacheIntentService injectItemCacheIntentService(ItemCacheIntentService instance) {
    ItemCacheIntentService_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(networkComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    ItemCacheIntentService_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    ItemCacheIntentService_MembersInjector.injectEnrichedProductFetcher(instance, getEnrichedProductFetcher());
    return instance;
  }

  private ItemCursorReader injectItemCursorReader(ItemCursorReader instance) {
    // The cursor reader needs only the configuration, so this path never builds the product chain
    // or touches itemCacheModule.
    ItemCursorReader_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(networkComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ItemCacheModule itemCacheModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    /**
     * itemCacheModule is optional and defaults to a new ItemCacheModule, but a missing
     * networkComponent makes build throw IllegalStateException naming that class.
     */
    public ItemCacheComponent build() {
      if (itemCacheModule == null) {
         this.itemCacheModule = new ItemCacheModule();
      }
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerItemCacheComponent(this);
    }

    public Builder itemCacheModule(ItemCacheModule itemCacheModule) {
      // Rejects null at once, so a null module cannot reach build and be silently replaced by the
      // default.
      this.itemCacheModule = Preconditions.checkNotNull(itemCacheModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }
}
