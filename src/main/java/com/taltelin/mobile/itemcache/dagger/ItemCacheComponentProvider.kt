/*
 * Builds one ItemCacheComponent on the shared NetworkComponent the first time instance is read,
 * then returns that same component until provider is set back to null.
 */
package com.taltelin.mobile.itemcache.dagger

import com.taltelin.mobile.http.NetworkComponentProvider

internal class ItemCacheComponentProvider {

    private val component = DaggerItemCacheComponent.builder()
            .networkComponent(NetworkComponentProvider.component)
            .build()

    companion object {

        internal var provider: ItemCacheComponentProvider? = null

        /**
         * @return the ItemCacheComponent
         */
        val instance: ItemCacheComponent
            // Synchronized so concurrent first reads build only one provider.
            @Synchronized get() {
                return if (provider == null) {
                    provider = ItemCacheComponentProvider()
                    provider!!.component
                } else {
                    provider!!.component
                }
            }
    }
}
