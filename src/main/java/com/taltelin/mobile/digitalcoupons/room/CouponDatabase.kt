/*
 * Provides a single Room database that holds the coupon filter groups, their subgroups and the
 * coupon-to-subgroup mappings, and exposes one DAO for each. Callers reach it through getInstance,
 * which builds the database lazily on first use and returns the cached copy after that.
 */
package com.taltelin.mobile.digitalcoupons.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import com.taltelin.mobile.digitalcoupons.dao.CouponSubGroupMapperDao
import com.taltelin.mobile.digitalcoupons.dao.FilterGroupDao
import com.taltelin.mobile.digitalcoupons.dao.FilterSubGroupDao
import com.taltelin.mobile.digitalcoupons.domain.CouponSubGroupMapper
import com.taltelin.mobile.digitalcoupons.domain.FilterGroup
import com.taltelin.mobile.digitalcoupons.domain.FilterSubGroup

/**
 * Room database for the coupon filter groups and subgroups.
 */
@Database(
    entities = [FilterGroup::class, FilterSubGroup::class, CouponSubGroupMapper::class], version = 20181212,
    exportSchema = false
)
abstract class CouponDatabase : RoomDatabase() {

    /**
     * The DAO for the coupon filter group
     */
    abstract fun filterGroupDao(): FilterGroupDao

    /**
     * The DAO for the coupon filter subgroup
     */
    abstract fun filterSubGroupDao(): FilterSubGroupDao

    /**
     * The DAO for [CouponSubGroupMapper]
     */
    abstract fun couponSubGroupMapperDao(): CouponSubGroupMapperDao

    companion object {
        /**
         * Volatile so that a thread reading instance outside the lock sees the database another
         * thread published, not a stale null.
         */
        @Volatile
        private var instance: CouponDatabase? = null

        /**
         * This is the file name on disk, so changing it would open a new, empty database.
         */
        private const val DATABASE_NAME = "application-db-coupon"

        @JvmStatic fun getInstance(context: Context): CouponDatabase {
            val dbInstance = instance

            // Double-checked locking checks the field again inside the lock, so two threads that
            // both saw null still build only one database.
            return dbInstance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * No migrations are registered, so Room drops and recreates every table whenever the
         * stored version differs from the declared one. Filter data is lost on upgrade instead of
         * the open failing.
         */
        private fun buildDatabase(context: Context): CouponDatabase {
            return Room
            .databaseBuilder(context, CouponDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
        }
    }
}
