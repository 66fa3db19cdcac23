package commons.dagger

import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.http.NetworkComponent
import dagger.Component

/**
 * Dagger component scoped to EnrichedProductCatalogScope; it draws the Retrofit instance and other
 * network bindings from NetworkComponent rather than building its own.
 */
@EnrichedProductCatalogScope
@Component(dependencies = [NetworkComponent::class], modules = [EnrichedProductCatalogModule::class])
interface EnrichedProductCatalogComponent {
    /**
     * Performs injection for the sole defined module
     *
     * @param enrichedProductFetcher the object for which injection should be performed
     */
    fun inject(enrichedProductFetcher: EnrichedProductFetcher)
}
