package com.taltelin.mobile.weeklyitems.data.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction
import android.arch.persistence.room.Update
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem

/**
 * The data access object to read and write weekly collection items to the weekly_collection table.
 */
@Dao
abstract class WeeklyCollectionDao {

    /**
     * Callback listener for return action taken.
     */
    interface ResultListener {
        /**
         * Called after insert or update of quantity to the database.
         *
         * @param result The resulting outcome from the insert or update.
         */
        fun onResult(result: Result)
    }

    /**
     * An enum representing the possible outcomes of an insert or update to the weekly_collection
     */
    enum class Result {
        /**
         * Reported when incrementQuantity creates a row for an unknown upc.
         */
        ADDED,
        /**
         * Reported when the new quantity would be 0 or less and the row is deleted.
         */
        REMOVED,
        UPDATED
    }

    /**
     * Inserts a variable number of [WeeklyCollectionItem] objects into the weekly_collection table.
     *
     * @param weeklyCollectionItem The weekly item to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg weeklyCollectionItem: WeeklyCollectionItem)

    /**
     * Matches by primary key; a row that is not already stored is not written.
     */
    @Update
    abstract fun update(weeklyCollectionItem: WeeklyCollectionItem)

    @Delete
    abstract fun delete(weeklyCollectionItem: WeeklyCollectionItem)

    @Query("DELETE FROM weekly_collection")
    abstract fun clear()

    @Query("DELETE FROM weekly_collection WHERE upc = :upc")
    abstract fun deleteByUpc(upc: String)

    @Query("SELECT * FROM weekly_collection")
    abstract fun getWeeklyItems(): LiveData<List<WeeklyCollectionItem>>

    @Query("SELECT * FROM weekly_collection WHERE upc = :upc")
    abstract fun getWeeklyItemByUpc(upc: String): LiveData<WeeklyCollectionItem>

    /**
     * Runs on the calling thread, so it must not be called from the main thread.
     */
    @Query("SELECT * FROM weekly_collection WHERE upc = :upc")
    abstract fun getWeeklyItemByUpcSync(upc: String): WeeklyCollectionItem?

    @Query("SELECT * FROM weekly_collection WHERE upc IN (:upcs)")
    abstract fun getWeeklyItemsByUpcs(upcs: List<String>): LiveData<List<WeeklyCollectionItem>>

    /**
     * An empty upcs list expands to an empty IN clause and matches no rows.
     */
    @Query("SELECT * FROM weekly_collection WHERE upc IN (:upcs)")
    abstract fun getWeeklyItemsByUpcsSync(upcs: List<String>): List<WeeklyCollectionItem>?

    /**
     * Handles querying for existence of an item then either adds it, updates its quantity,
     * or removes completely if quantity would be 0 or less.
     *
     * @param upc The upc associated with the item on weekly collection to increment.
     * @param increment The amount to increment the item by, can be negative to remove.
     * @param listener - A listener invoked with details about the action taken.
     */
    @Transaction
    open fun incrementQuantity(
        upc: String,
        increment: Int,
        listener: ResultListener? = null
    ) {
        // Read and write run in one transaction, so two increments cannot both read the same old
        // quantity.
        val weeklyItem = getWeeklyItemByUpcSync(upc)
        if (weeklyItem != null) {
            // For example, quantity 2 with increment -3 gives -1, so the row is deleted.
            weeklyItem.quantityOnCollection += increment
            if (weeklyItem.quantityOnCollection > 0) {
                update(weeklyItem)
                listener?.onResult(Result.UPDATED)
            } else {
                // The changed item object is not saved; the row is removed by upc instead.
                deleteByUpc(upc)
                listener?.onResult(Result.REMOVED)
            }
        } else if (increment > 0) {
            // An unknown upc with increment of 0 or less does nothing and the listener is not
            // called.
            insert(WeeklyCollectionItem(upc, increment))
            listener?.onResult(Result.ADDED)
        }
    }
}
