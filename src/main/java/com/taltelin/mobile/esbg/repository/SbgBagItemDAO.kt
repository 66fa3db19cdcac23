/*
 * Room DAO of the scan-bag-go bag. A line inserted with a UPC already in the bag replaces it.
 */
package com.taltelin.mobile.esbg.repository

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taltelin.mobile.esbg.model.data.SbgBagItem

@Dao
interface SbgBagItemDAO {

    @Query("SELECT * FROM sbg_bag_item")
    fun getAll(): List<SbgBagItem>

    @Query("SELECT * FROM sbg_bag_item")
    fun observeAll(): LiveData<List<SbgBagItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: SbgBagItem)

    @Query("DELETE FROM sbg_bag_item")
    fun deleteAll()
}
