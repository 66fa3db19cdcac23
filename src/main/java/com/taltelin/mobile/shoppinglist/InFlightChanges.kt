/*
 * Keeps one first-in, first-out queue of item actions per shopping list, keyed by list id. Callers
 * push actions with pushOntoInprogressQueue, ask hasInprogressItems for a list, then drain it with
 * popOffInprogressQueue until it returns null. Every public method is synchronized on this
 * singleton, so the shared map and its queues are only touched under that one lock.
 */
package com.taltelin.mobile.shoppinglist

import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.util.log.Log
import java.util.LinkedList
import java.util.Queue

/**
 * Holds user actions made on shopping list items while their list is syncing.
 */
object InFlightChanges {

    private const val LOG_TAG = "InFlightChanges"

    /**
     * Each list's queue is created lazily by createQueue on its first push.
     */
    private val inProgressQueueMap = HashMap<Long, Queue<InFlightUserAction>>()

    /**
     * Queues a user action on an item, to be processed after its list's sync completes.
     */
    @Synchronized
    fun pushOntoInprogressQueue(
        item: ShoppingListItem,
        userAction: Int) {

        Log.v(LOG_TAG,
            "Sync in progress... adding ${item.name} to queue to be processed after sync completes")

        val queue = inProgressQueueMap.get(item.listId) ?: createQueue(item.listId)

        queue.add(InFlightUserAction(item, userAction))

    }

    @Synchronized
    fun hasInprogressItems(shoppingListId: Long): Boolean {
        val queue = inProgressQueueMap.get(shoppingListId)

        if(queue != null) {
            return !queue.isEmpty()
        }

        return false
    }

    @Synchronized
    fun popOffInprogressQueue(shoppingListId: Long): InFlightUserAction? {

        Log.v(LOG_TAG,
            "Sync complete... popping item off $shoppingListId queue to be processed after sync completes")

        val queue = inProgressQueueMap.get(shoppingListId)

        if(queue != null) {

            // poll removes the oldest action, so actions come back in push order. An emptied queue
            // stays in the map, which is why hasInprogressItems tests isEmpty and not just
            // presence.
            val action = queue.poll()

            if(action != null) {

                with(action.shoppingListItem) {
                    val itemId= id
                    val itemListId = listId
                    val itemName = name
                    val itemQty = quantity
                    val itemCat = categoryName
                    val itemChecked = isChecked

                    Log.v(LOG_TAG,
                        "ItemId: $itemId, listId: $itemListId, name: $itemName, qty: $itemQty, cat: $itemCat, checked: $itemChecked")
                }

                return action
            }
        }

        return null
    }

    /**
     * Only called from the synchronized push, so the map write happens under the lock.
     */
    private fun createQueue(listId: Long): LinkedList<InFlightUserAction> {

        val queue = LinkedList<InFlightUserAction>()
        inProgressQueueMap.put(listId, queue)

        return queue
    }
}
