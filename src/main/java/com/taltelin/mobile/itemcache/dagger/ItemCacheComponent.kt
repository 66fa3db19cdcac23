package com.taltelin.mobile.itemcache.dagger

import com.taltelin.mobile.http.NetworkComponent
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService
import com.taltelin.mobile.itemcache.sql.ItemCursorReader

import dagger.Component

/**
 * The dependency injection component for the ItemCache
 */
@ItemCacheScope
@Component(dependencies = [NetworkComponent::class], modules = [ItemCacheModule::class])
interface ItemCacheComponent {

    /**
     * Injects the [itemCacheIntentService][ItemCacheIntentService] with the necessary
     * dependencies.
     */
    fun inject(itemCacheIntentService: ItemCacheIntentService)

    /**
     * Injects the [itemCursorReader][ItemCursorReader] with the necessary dependencies.
     */
    fun inject(itemCursorReader: ItemCursorReader)
}
