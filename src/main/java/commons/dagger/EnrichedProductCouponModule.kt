/*
 * Registers Android injectors for three services; the two enriched services get subcomponents that
 * include EnrichedProductCatalogModule, while ProductCatalogService uses only the enclosing
 * graph's bindings.
 */
package commons.dagger

import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService
import com.taltelin.mobile.commons.service.EnrichedProductCatalogService
import com.taltelin.mobile.productcatalog.service.ProductCatalogService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("TooManyFunctions")
@Module
abstract class EnrichedProductCouponModule {

    @ContributesAndroidInjector
    abstract fun contributeProductCatalogService(): ProductCatalogService

    /**
     * The module's provide methods are unscoped, so each injection gets new adapter and endpoint
     * instances.
     */
    @ContributesAndroidInjector(modules = [EnrichedProductCatalogModule::class])
    abstract fun contributeEnrichedProductCatalogService(): EnrichedProductCatalogService

    @ContributesAndroidInjector(modules = [EnrichedProductCatalogModule::class])
    abstract fun contributeEnrichedCouponUPCIntentService(): EnrichedCouponUPCIntentService
}
