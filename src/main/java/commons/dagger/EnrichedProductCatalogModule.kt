/*
 * Supplies the bindings for enriched product catalog injection: a Retrofit-generated endpoint, web
 * service adapters typed to EnrichedProduct, and fixed named values for feature and monetization.
 */
package commons.dagger

import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.service.EnrichedCouponUPCWebserviceAdapter
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter
import com.taltelin.mobile.productcatalog.contract.ProductRetriever
import commons.service.ProductCatalogRetrofitEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/**
 * A dagger module for products.
 */
@Module
class EnrichedProductCatalogModule {

    @Provides
    fun provideSearchProductsByCategory(retrofit: Retrofit): ProductCatalogRetrofitEndpoint {
        // Retrofit builds the endpoint implementation from the interface's annotations; the
        // Retrofit instance itself must be bound elsewhere in the graph.
        return retrofit.create(ProductCatalogRetrofitEndpoint::class.java)
    }

    @Provides
    fun providesProductRetriever(): ProductRetriever<EnrichedProduct> {
        return EnrichedProductWebServiceAdapter()
    }

    @Provides
    fun providesCouponUPCWebServiceAdapter(enrichedProductFetcher: EnrichedProductFetcher): CouponUPCWebServiceAdapter<EnrichedProduct> {
        // The adapter wraps the injected fetcher, so an EnrichedProductFetcher binding must be
        // available wherever this module is used.
        return EnrichedCouponUPCWebserviceAdapter(enrichedProductFetcher)
    }

    @Provides
    @Named("feature")
    fun providesFeature() = ""

    /**
     * Monetization is always reported as disabled to anything that injects this named flag.
     */
    @Provides
    @Named("isMonetizationEnabled")
    fun providesMonetizationFlag() = false
}
