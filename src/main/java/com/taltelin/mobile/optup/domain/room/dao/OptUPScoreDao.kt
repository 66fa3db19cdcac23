/*
 * Room DAO of the stored OptUP scores: all months, oldest first, as a Flow that emits again after
 * each change of the table, and the insert of a fetched batch over the months already stored.
 */
package com.taltelin.mobile.optup.domain.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OptUPScoreDao {

    @Query("SELECT * FROM optup_score ORDER BY startDate")
    fun getAllOptUPScoreEntities(): Flow<List<OptUPScoreEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<OptUPScoreEntity>)
}
