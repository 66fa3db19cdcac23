/*
 * Keeps the local coupon content-provider tables in step with coupon actions and fetched programs,
 * and decides when that data is stale. The lock, unlock, create-or-update, reload and loading-flag
 * methods each queue their ContentResolver work on the injected executor, so they return before
 * the write happens. The timestamp and refresh check run on the caller's thread against
 * preferences. A program load purges the coupon, program, join and category tables and then
 * persists the new data in a single task. setCouponsCacheTimestamp stores the time and sign-in
 * state that shouldRefresh later compares against.
 */
package com.taltelin.mobile.couponsreformation.cache

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponCategory
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.domain.CouponProgram
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor
import com.taltelin.mobile.digitalcoupons.sql.CouponProgramSQLSchema
import com.taltelin.mobile.digitalcoupons.sql.ProgramSQLSchema
import com.taltelin.mobile.user.TaltelinUserManagerComponent

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * This class writes Coupon related data into the cache and takes care of refreshing it
 * when necessary.
 */
class CouponCacheInteractor
@Inject
constructor(
    private val contentResolver: ContentResolver,
    private val couponPersistor: CouponPersistor,
    private val taltelinContext: TaltelinContext,
    private val executor: Executor
) {

    /**
     * Marks the given coupon as processing in the cache.
     */
    fun lockCache(coupon: Coupon) {
        executor.execute {
            val uri = createCouponUri(coupon)

            val cv = ContentValues()
            // The processing flag is set only on the row at this coupon's rowId URI whose couponId
            // equals coupon.id; the database-wide notification below lets observers of any coupon
            // data requery.
            cv.put("couponProcessing", true)

            contentResolver.update(uri, cv, "couponId=?", arrayOf(coupon.id))

            contentResolver.notifyChange(CouponContentUri.CONTENT_URI_COUPON_DATABASE, null)
        }
    }

    /**
     * Unlocks the cache.
     */
    fun unlockCache(coupon: Coupon) {
        executor.execute {
            val uri = createCouponUri(coupon)

            val cv = ContentValues()
            cv.put("couponProcessing", false)

            // Here the row is matched by _id against rowId rather than by couponId, and then the
            // same database-wide change is announced.
            contentResolver.update(uri, cv, "_id=?", arrayOf(coupon.rowId.toString()))

            contentResolver.notifyChange(CouponContentUri.CONTENT_URI_COUPON_DATABASE, null)
        }
    }

    fun createOrUpdateAndUnlockCache(addedToCard: Boolean, coupon: Coupon) {
        executor.execute {
            val couponUri: Uri = createCouponUri(coupon)

            val cv = ContentValues()
            cv.put("addedToCard", addedToCard)

            // Always make coupon redeemable.
            cv.put("couponCanBeAdded", true)

            // Writing false here clears a flag set to true by lockCache, in the same update that
            // stores the card state.
            cv.put("couponProcessing", false)

            // update returns the number of matched rows; 0 means no row with this couponId exists
            // at the URI, which makes the helper below insert the coupon instead.
            val isUpdated: Int = contentResolver.update(
                couponUri,
                cv,
                "couponId=?",
                arrayOf(coupon.id)
            )

            createIfCouponIsNotPresentAlready(addedToCard, isUpdated, coupon)

            contentResolver.notifyChange(couponUri, null)
            contentResolver.notifyChange(CouponContentUri.CONTENT_URI_COUPON_DATABASE, null)
        }
    }

    private fun createCouponUri(coupon: Coupon): Uri {
        return ContentUris.withAppendedId(CouponContentUri.CONTENT_URI_SPECIFIC_COUPON, coupon.rowId)
    }

    // Queues a second task that inserts the full coupon through CouponPersistor only when
    // isUpdated is 0, repeating the same three flag values so an inserted row carries the same
    // state as an updated one.
    private fun createIfCouponIsNotPresentAlready(addedToCard: Boolean, isUpdated: Int, coupon: Coupon) {
        executor.execute {
            if (isUpdated == 0) {
                val asInsertContentValues = Coupon.toInsertContentValue(coupon)
                asInsertContentValues.put("addedToCard", addedToCard)
                asInsertContentValues.put("couponCanBeAdded", true)
                asInsertContentValues.put("couponProcessing", false)

                couponPersistor.persist(
                    coupon,
                    contentResolver,
                    asInsertContentValues
                )
            }
        }
    }

    // Runs on the calling thread, not the executor; with null selections it deletes every row of
    // the coupon-program join table, then of the coupons, programs and categories tables.
    private fun purgeCouponsFromCache() {
        // remove all coupon / program joins
        contentResolver.delete(
            CouponProgramSQLSchema.getContentUriCouponPrograms(),
            null,
            null
        )
        // the coupons
        contentResolver.delete(CouponContentUri.CONTENT_URI_COUPONS, null, null)
        // the programs
        contentResolver.delete(ProgramSQLSchema.getContentUriPrograms(), null, null)
        // and the categories
        contentResolver.delete(CouponCategory.CONTENT_URI_COUPON_CATEGORIES, null, null)
    }

    /**
     * Replaces the cached coupon data with the data of the given program.
     */
    fun readCouponDataIntoCache(couponProgram: CouponProgram?) {
        // A null program leaves the existing cache untouched instead of purging it.
        if (couponProgram != null) {
            executor.execute {
                // Purge and persist run in the same task and in this order, so the old rows are
                // gone before the new coupons and filter groups are written.
                purgeCouponsFromCache()
                couponPersistor.persist(
                    couponProgram.coupons,
                    couponProgram.filterGroups,
                    contentResolver
                )
            }
        }
    }

    /**
     * Set database to loading state, or clear it with false.
     */
    fun setAllProcessing(loading: Boolean = true) {
        executor.execute {
            val cv = ContentValues()
            cv.put("couponTableLoading", loading)

            // A null selection updates every coupon row; unlike the per-coupon methods, no change
            // notification is sent afterwards.
            contentResolver.update( CouponContentUri.CONTENT_URI_COUPONS, cv, null, null)
        }
    }

    // Runs immediately, not on the executor, storing the current time in milliseconds and whether
    // the user is signed in at this moment.
    fun setCouponsCacheTimestamp() {
        taltelinContext.preferencesManager.setLong(
                PREF_COUPON_CACHE_TIMESTAMP,
                System.currentTimeMillis())
        taltelinContext.preferencesManager.setBoolean(
                PREF_COUPON_CACHE_AUTHENTICATED,
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated)
    }

    // Returns false only when both preferences exist, the current sign-in state equals the stored
    // one, and the cache is younger than CACHE_TTL. Example: stored 10 minutes ago with the same
    // state gives 600,000 < 1,800,000 ms, so false; after 31 minutes, or after signing in or out,
    // it returns true.
    fun shouldRefresh(): Boolean {
        val cacheExists = taltelinContext.preferencesManager.exists(PREF_COUPON_CACHE_TIMESTAMP) &&
                taltelinContext.preferencesManager.exists(PREF_COUPON_CACHE_AUTHENTICATED)
        if (cacheExists) {
            val isAccessStateSame = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated ==
                    getCouponsCacheAuthenticatedState(taltelinContext)
            if (isAccessStateSame && System.currentTimeMillis() - couponsCacheTimestamp < CACHE_TTL) {
                return false
            }
        }
        return true
    }

    // Read from preferences on every access; shouldRefresh reads it only after checking that the
    // key exists.
    private val couponsCacheTimestamp: Long
        get() = taltelinContext.preferencesManager.getLong(PREF_COUPON_CACHE_TIMESTAMP)

    private fun getCouponsCacheAuthenticatedState(taltelinContext: TaltelinContext): Boolean {
        return taltelinContext.preferencesManager.getBoolean(PREF_COUPON_CACHE_AUTHENTICATED)
    }

    companion object {
        private const val PREF_COUPON_CACHE_TIMESTAMP = "PREF_COUPON_CACHE_TIMESTAMP"
        private const val PREF_COUPON_CACHE_AUTHENTICATED = "PREF_COUPON_CACHE_AUTHENTICATED"
        // Cache lifetime is 30 minutes
        private const val CACHE_TTL: Long = 1000 * 60 * 30

        /** Log Tag for this class.  */
        const val LOG_TAG = "CouponCacheInteractor"
    }
}
