package com.taltelin.mobile.shoppinglist.service

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Pair
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.CollectionUtil
import com.taltelin.mobile.util.app.UnauthorizedException
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException
import com.taltelin.mobile.util.log.Log
import javax.inject.Inject

/**
 * Shopping list sync and merge service
 */
class ShoppingListSyncMergeService @Inject constructor(
    val taltelinContext: TaltelinContext,
    val shoppingListRepository: ShoppingListRepository,
    val shoppinglistWebServiceAdapter: ShoppinglistWebServiceAdapter
) {
    private val LOG_TAG: String = "ShoppingListSyncService"

    /**
     * Fetches the shopping lists from the server and merges them with the lists stored on the
     * device. The result is always sent back through the given messenger; on failure its data
     * carries the error.
     *
     * @param messenger a [Messenger] that will be used to send back the result of this
     * operation
     */
    fun syncAllShoppingList(messenger: Messenger) {
        // The reply is built up front so the finally block can send it even when syncing fails;
        // success leaves its data empty.
        val replyMessage = Message.obtain()
        try {
            Log.v(LOG_TAG, "syncShoppingList has been invoked ")
            val listNamesFromWebService = shoppinglistWebServiceAdapter.getShoppingLists(taltelinContext)
            val listsFromDB = shoppingListRepository.allShoppingLists
            // The server lists are passed first, so they decide what is inserted or deleted
            // locally.
            mergeLists(listNamesFromWebService, listsFromDB)
        } catch (e: ValidIdButNotConfirmedException) {
            Log.v(LOG_TAG, "createShoppingList has caught ValidIdButNoShopperCardException")
            val data = Bundle()
            // Only the key's presence matters to the receiver; the value is empty.
            data.putString("unconfirmed", "")
            replyMessage.data = data
        } catch (e: UnauthorizedException) {
            Log.v(LOG_TAG, "createShoppingList has caught UnauthorizedException")
            val data = Bundle()
            data.putString("UNAUTHORIZED", e.message)
            replyMessage.data = data
        } catch (e: ApplicationException) {
            val data = Bundle()
            data.putString("ERROR", e.message)
            replyMessage.data = data
        } finally {
            try {
                // Sent on every path, including failures not caught above, so the caller always
                // hears back.
                messenger.send(replyMessage)
            } catch (e: RemoteException) {
                // We can't do anything at this point
            }
        }
    }

    /**
     * Merges the lists into the result lists to be inserted, updated, or deleted from the local
     * database.
     *
     * @param listsFromWebService the list of lists from the webservice
     * @param listsFromDB the locally stored lists
     */
    private fun mergeLists(listsFromWebService: List<ShoppingList>, listsFromDB: List<ShoppingList>) {
        val resultListsToInsert = mutableListOf<ShoppingList>()
        val resultListsToDelete = mutableListOf<ShoppingList>()
        val resultListsToUpdate = mutableListOf<Pair<ShoppingList, ShoppingList>>()
        CollectionUtil.mergeLists(
            listsFromWebService,
            listsFromDB,
            resultListsToInsert,
            resultListsToDelete,
            resultListsToUpdate,
            object : java.util.Comparator<ShoppingList> {
                override fun compare(listName1: ShoppingList, listName2: ShoppingList): Int {
                    // A list without an id on the right-hand side always sorts after; a null id on
                    // the left-hand side alone throws here.
                    return if (listName2.shoppingListId == null) {
                        1
                    } else listName1.shoppingListId!!.compareTo(listName2.shoppingListId!!)
                }
            },
            Comparator<ShoppingList> { listName1, listName2 -> if (listName1 == listName2) 0 else 1 }
        )
        // Perform operations based on set type
        if (resultListsToInsert.size > 0) {
            for (shoppingListName in resultListsToInsert) {
                shoppingListRepository.addShoppingList(shoppingListName)
            }
        }
        if (resultListsToDelete.size > 0) {
            for (shoppingListName in resultListsToDelete) {
                shoppingListRepository.removeList(shoppingListName)
            }
        }
        if (resultListsToUpdate.size > 0) {
            for (shoppingListName in resultListsToUpdate) {
                // Only for the active list does the server pair's item count overwrite the stored
                // one before the update.
                if (shoppingListName.first.activeList) {
                    shoppingListName.second!!.itemCount = shoppingListName.first.itemCount
                }
                // The second element of each pair is the one written back to the database.
                shoppingListRepository.update(shoppingListName.second!!)
            }
        }
        // Update the active list on the database
        shoppingListRepository.updateActiveList()
        // Notify change on shoppinglist
        val applicationContext = taltelinContext.applicationContext
        val cr = applicationContext.contentResolver
        // Observers of the shopping list URI reload after all inserts, deletes and updates have
        // been applied.
        cr.notifyChange(ShoppingListSQLSchema.buildUriForShoppingLists(), null)
    }
}
