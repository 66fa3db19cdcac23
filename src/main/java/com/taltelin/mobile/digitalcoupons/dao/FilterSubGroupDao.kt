package com.taltelin.mobile.digitalcoupons.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.taltelin.mobile.digitalcoupons.domain.FilterSubGroup

@Dao
interface FilterSubGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(filterSubGroups: List<FilterSubGroup>)

    @Query("SELECT * FROM filter_sub_group WHERE filter_group_id = :filterGroupId")
    fun getForFilterGroup(filterGroupId: String): List<FilterSubGroup>

    @Query("SELECT id FROM filter_sub_group WHERE name = :name LIMIT 1")
    fun getIdByName(name: String): String?
}
