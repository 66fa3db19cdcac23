package com.taltelin.mobile.shoppinglist.service

import com.taltelin.mobile.androidjob.jobs.ShoppingListSyncJob
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.util.syncmanager.ShoppingListSyncAction
import javax.inject.Inject

/**
 * The shopping lists' synchronization with the server, handed to
 * [com.taltelin.mobile.util.syncmanager.SyncTimerManager]: it starts [ShoppingListSyncJob]'s sync
 * of the active list now.
 */
class ShoppingListSyncActionImpl @Inject constructor(private val taltelinContext: TaltelinContext) :
    ShoppingListSyncAction {

    override fun sync() {
        ShoppingListSyncJob.startListSync(taltelinContext)
    }
}
