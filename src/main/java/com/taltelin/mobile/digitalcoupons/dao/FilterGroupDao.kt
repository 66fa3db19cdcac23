package com.taltelin.mobile.digitalcoupons.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.taltelin.mobile.digitalcoupons.domain.FilterGroup

@Dao
interface FilterGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(filterGroups: List<FilterGroup>)

    @Query("SELECT * FROM filter_group")
    fun getAll(): List<FilterGroup>

    @Query("DELETE FROM filter_group")
    fun deleteAll()
}
