/*
 * Builds the EnrichedProduct ProductRetriever through YellowTagModule's providesProductRetriever
 * method, using a YellowTagApi taken from a provider. get hands off to the static provideInstance,
 * which resolves the API and passes it to proxyProvidesProductRetriever, and that method throws
 * NullPointerException if the module returns null.
 */
package com.taltelin.mobile.yellowtag;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;
import com.taltelin.mobile.yellowtag.service.ws.YellowTagApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger2 factory that provides the Yellow Tag product retriever from {@link YellowTagModule}.
 */
public final class YellowTagModule_ProvidesProductRetrieverFactory implements Factory<ProductRetriever<EnrichedProduct>> {
  private final YellowTagModule module;
  private final Provider<YellowTagApi> yellowTagApiProvider;

  public YellowTagModule_ProvidesProductRetrieverFactory(YellowTagModule module, Provider<YellowTagApi> yellowTagApiProvider) {
    this.module = module;
    this.yellowTagApiProvider = yellowTagApiProvider;
  }

  @Override
  public ProductRetriever<EnrichedProduct> get() {
    return provideInstance(module, yellowTagApiProvider);
  }

  public static ProductRetriever<EnrichedProduct> provideInstance(YellowTagModule module, Provider<YellowTagApi> yellowTagApiProvider) {
    // The API is fetched on each call rather than stored, and this factory keeps no retriever, so
    // every get runs the module method again.
    return proxyProvidesProductRetriever(module, yellowTagApiProvider.get());
  }

  /**
   * create only stores its arguments, and no provider is queried until get is called.
   */
  public static YellowTagModule_ProvidesProductRetrieverFactory create(YellowTagModule module, Provider<YellowTagApi> yellowTagApiProvider) {
    return new YellowTagModule_ProvidesProductRetrieverFactory(module, yellowTagApiProvider);
  }

  /**
   * Lets a caller that already holds a YellowTagApi call the module method directly, skipping the
   * provider.
   */
  public static ProductRetriever<EnrichedProduct> proxyProvidesProductRetriever(YellowTagModule instance, YellowTagApi yellowTagApi) {
    return Preconditions.checkNotNull(
        instance.providesProductRetriever(yellowTagApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
