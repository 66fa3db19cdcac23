package com.taltelin.mobile.shoppinglist.action

import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.syncmanager.SyncTimerManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes every list through the repository the product Room migration toggle chooses.
 */
class ShoppingListResetImp @Inject constructor(
    private val shoppingListRepo: ShoppingListRepo,
    private val shoppingListRepository: ShoppingListRepository,
    private val syncTimerManager: SyncTimerManager,
    private val toggles: Toggles
) : ShoppingListReset {

    override suspend fun removeAllLists() = withContext(Dispatchers.IO) {
        removeAllListsSynchronously()
    }

    override fun removeAllListsSynchronously() {
        if (toggles[Toggle.ProductRoomMigration].isEnabled) {
            shoppingListRepo.removeAllLists()
        } else {
            shoppingListRepository.removeAllLists()
        }
    }
}
