/*
 * Room DAO of the scan-bag-go UPC cache, filled from the bundled file.
 */
package com.taltelin.mobile.esbg.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taltelin.mobile.esbg.model.data.SbgProductCacheItem

@Dao
interface SbgProductCacheItemDAO {

    @Query("SELECT * FROM sbg_product_cache_item WHERE upc = :upc")
    fun find(upc: String): SbgProductCacheItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<SbgProductCacheItem>)
}
