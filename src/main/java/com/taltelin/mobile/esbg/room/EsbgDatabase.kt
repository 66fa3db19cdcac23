/*
 * Room database of scan-bag-go: the bag, and the item exceptions and UPC caches loaded from the
 * bundled files. One instance per process.
 */
package com.taltelin.mobile.esbg.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taltelin.mobile.esbg.model.data.SbgBagItem
import com.taltelin.mobile.esbg.model.data.SbgExceptionItem
import com.taltelin.mobile.esbg.model.data.SbgProductCacheItem
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO
import com.taltelin.mobile.esbg.repository.SbgExceptionsItemDAO
import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO

@Database(
    entities = [SbgBagItem::class, SbgExceptionItem::class, SbgProductCacheItem::class],
    version = 1,
    exportSchema = false
)
abstract class EsbgDatabase : RoomDatabase() {

    abstract fun bagItemDAO(): SbgBagItemDAO

    abstract fun exceptionsCacheDAO(): SbgExceptionsItemDAO

    abstract fun productCacheDAO(): SbgProductCacheItemDAO

    companion object {
        @Volatile
        private var instance: EsbgDatabase? = null

        private const val DATABASE_NAME = "application-db-esbg"

        @JvmStatic fun getInstance(context: Context): EsbgDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context, EsbgDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
