/*
 * Creates a single EnrichedProductCatalogComponent on first access and exposes it as a lazily
 * initialized static instance.
 */
package commons.dagger

import com.taltelin.mobile.http.NetworkComponentProvider

class EnrichedProductCatalogComponentProvider(val component: EnrichedProductCatalogComponent) {
    companion object {
        @JvmStatic
        val instance: EnrichedProductCatalogComponent by lazy { Holder.INSTANCE.component }
    }

    object Holder {
        /**
         * Reads NetworkComponentProvider's component when Holder is first initialized, so that
         * provider must be ready by then.
         */
        val INSTANCE = EnrichedProductCatalogComponentProvider(
                DaggerEnrichedProductCatalogComponent.builder()
                        .networkComponent(NetworkComponentProvider.INSTANCE.component).build())
    }
}
