/*
 * Declares the Room database that stores coupon filter groups and subgroups, their coupon
 * mappings, browse categories, browse coupons and espot entities. Room generates the DAO
 * accessors, and the browse-category and espot DAOs are visible only inside the module. Callers
 * obtain the database by calling CouponDatabase(context), which builds it on first use and then
 * returns the same instance.
 */
package com.taltelin.mobile.coupon.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.taltelin.mobile.coupon.browse.db.BrowseCategoryDao
import com.taltelin.mobile.coupon.browse.db.model.BrowseCategoryEntity
import com.taltelin.mobile.coupon.browse.db.model.BrowseCategoryErrorEntity
import com.taltelin.mobile.coupon.browse.db.model.BrowseCouponEntity
import com.taltelin.mobile.coupon.espot.db.CouponEspotDao
import com.taltelin.mobile.coupon.espot.db.model.CouponEspotEntity
import com.taltelin.mobile.digitalcoupons.dao.CouponSubGroupMapperDao
import com.taltelin.mobile.digitalcoupons.dao.FilterGroupDao
import com.taltelin.mobile.digitalcoupons.dao.FilterSubGroupDao
import com.taltelin.mobile.digitalcoupons.domain.CouponSubGroupMapper
import com.taltelin.mobile.digitalcoupons.domain.FilterGroup
import com.taltelin.mobile.digitalcoupons.domain.FilterSubGroup

/**
 * [RoomDatabase] class definition to hold coupon database entities.
 */
@Suppress("MaxLineLength")
@Database(
    entities = [
        FilterGroup::class,
        FilterSubGroup::class,
        CouponSubGroupMapper::class,
        BrowseCategoryEntity::class,
        BrowseCategoryErrorEntity::class,
        BrowseCouponEntity::class,
        CouponEspotEntity::class
    ],
    version = 2021022601, // Must constitute two digit year, two digit month, two digit day of month, and two digit version code
    exportSchema = false
)
abstract class CouponDatabase : RoomDatabase() {
    abstract fun couponSubGroupMapperDao(): CouponSubGroupMapperDao
    abstract fun filterGroupDao(): FilterGroupDao
    abstract fun filterSubGroupDao(): FilterSubGroupDao

    /**
     * Internal, so only code in this module can reach the browse-category tables.
     */
    internal abstract fun browseCategoryDao(): BrowseCategoryDao

    internal abstract fun couponEspotDao(): CouponEspotDao

    companion object {

        /**
         * Cached instance, read and written only inside the synchronized block in invoke.
         */
        private var INSTANCE: CouponDatabase? = null
        private const val DATABASE_NAME = "application-db-coupon"

        operator fun invoke(context: Context): CouponDatabase {
            // Locking on the companion makes the null check and the assignment one step, so
            // concurrent first calls cannot build two databases.
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    // Only the first call's context is used to build the database; later calls
                    // return the cached instance and ignore their context argument.
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables when
                    // the version changes instead of migrating, so stored coupon data is discarded
                    // on upgrade.
                    instance = Room.databaseBuilder(
                        context,
                        CouponDatabase::class.java,
                        DATABASE_NAME
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
