/*
 * Room DAO of the scan-bag-go item exceptions cache, filled from the bundled file.
 */
package com.taltelin.mobile.esbg.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taltelin.mobile.esbg.model.data.SbgExceptionItem

@Dao
interface SbgExceptionsItemDAO {

    @Query("SELECT * FROM sbg_exception_item WHERE upc = :upc")
    fun find(upc: String): SbgExceptionItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<SbgExceptionItem>)
}
