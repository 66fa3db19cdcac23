package com.taltelin.mobile.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import com.taltelin.mobile.couponsreformation.database.PendingCoupon
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem

/**
 * The application's Room database: the pending coupons and the weekly collection items.
 */
@Database(
    entities = [PendingCoupon::class, WeeklyCollectionItem::class], version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * The DAO for [PendingCoupon]
     */
    abstract fun pendingCouponDao(): PendingCouponDao

    /**
     * The DAO for [WeeklyCollectionItem]
     */
    abstract fun weeklyCollectionDao(): WeeklyCollectionDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        private const val DATABASE_NAME = "application-db"

        @JvmStatic fun getInstance(context: Context): AppDatabase {
            val dbInstance = instance

            return dbInstance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room
            .databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
        }
    }
}
