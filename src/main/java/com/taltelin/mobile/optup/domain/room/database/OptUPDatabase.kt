/*
 * Room database that stores OptUP score entities and hands out their DAO through one lazily
 * created instance shared across the process.
 */
package com.taltelin.mobile.optup.domain.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltelin.mobile.optup.domain.room.dao.OptUPScoreDao
import com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity

@Database(
    entities = [
        OptUPScoreEntity::class
    ],
    version = 2021012101,
    exportSchema = false
)
abstract class OptUPDatabase : RoomDatabase() {
    abstract fun optUPScoreDao(): OptUPScoreDao

    companion object {

        private const val DATABASE_NAME = "application-db-optup"

        private var INSTANCE: OptUPDatabase? = null

        // Lazily builds the single database instance, guarded by the companion lock
        operator fun invoke(context: Context): OptUPDatabase = synchronized(this) {
            // When the schema version changes, fallbackToDestructiveMigration drops and recreates
            // the tables instead of migrating them, so stored scores are lost. Later calls return
            // the cached instance and ignore the context they pass.
            INSTANCE ?: Room.databaseBuilder(
                context,
                OptUPDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
                .also { INSTANCE = it }
        }
    }
}
