package com.taltelin.mobile.itemcache.service

import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.itemcache.domain.ItemCacheSource
import com.taltelin.mobile.modality.ModalityChangedAction
import com.taltelin.mobile.modality.domain.Modality

import javax.inject.Inject

/**
 * Refreshes the item cache when the active modality changes: the cached usuals are fetched again
 * for the modality's store.
 */
class ItemCacheRefreshAction @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val taltelinBanner: TaltelinBanner
) : ModalityChangedAction {

    override fun onModalityChanged(modality: Modality) {
        val division = modality.divisionNumber ?: return
        val store = modality.storeNumber ?: return
        ItemCacheSource.clearAllCacheTimestampsAndTTLs(taltelinContext)
        val context = taltelinContext.applicationContext
        context.startService(
            ItemCacheIntentService.buildGetItemsIntent(context, division, store, taltelinBanner.bannerKey, null)
        )
    }
}
