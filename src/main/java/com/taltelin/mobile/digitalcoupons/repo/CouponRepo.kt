/*
 * Reads the coupon cache the way the coupon lists show it, and keeps the filter groups the lists
 * are narrowed by. A list is live: it is read again whenever the coupon tables change.
 *
 * The rules of a list: each inner list of selectedFilters holds the chosen sub-groups of one
 * filter group, and a coupon must be under one of them in every group that has a choice; with
 * the clicklist toggle, only coupons under a clicklist-only sub-group are kept; a search keeps the
 * coupons whose title, description, brand or categories hold the query; the sort option indexes
 * Coupon.COUPON_SORT_ORDER_BY (the first when out of range).
 */
package com.taltelin.mobile.digitalcoupons.repo

import android.arch.lifecycle.LiveData
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.domain.CouponSubGroupMapper
import com.taltelin.mobile.digitalcoupons.domain.FilterGroup
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema
import com.taltelin.mobile.provider.util.CursorHelper
import java.util.concurrent.Executors
import javax.inject.Inject

class CouponRepo @Inject constructor(
    private val couponDatabase: CouponDatabase,
    private val taltelinContext: TaltelinContext
) {
    private val contentResolver get() = taltelinContext.applicationContext.contentResolver

    /**
     * Replaces the stored filter groups with [filterGroups] and records which of their sub-groups
     * each coupon is under.
     */
    fun saveFilterGroups(coupons: List<Coupon>, filterGroups: List<FilterGroup>) {
        couponDatabase.runInTransaction {
            couponDatabase.filterGroupDao().deleteAll()
            couponDatabase.filterGroupDao().insertAll(filterGroups)
            val subGroups = filterGroups.flatMap { group ->
                group.subCategories.onEach { it.filterGroupId = group.id }
            }
            couponDatabase.filterSubGroupDao().insertAll(subGroups)
            val subGroupIds = subGroups.map { it.id }.toSet()
            couponDatabase.couponSubGroupMapperDao().insertAll(coupons.flatMap { coupon ->
                coupon.filterTags.orEmpty().filter { it in subGroupIds }
                    .map { CouponSubGroupMapper(coupon.id, it) }
            })
        }
    }

    fun getAllCoupons(
        selectedFilters: List<List<String>>,
        sortOption: Int,
        searchQuery: String,
        clicklistToggle: Boolean
    ): LiveData<List<Coupon>> = CouponCacheLiveData {
        readCoupons(selectedFilters, sortOption, searchQuery, clicklistToggle, false)
    }

    fun getMyCoupons(
        selectedFilters: List<List<String>>,
        sortOption: Int,
        searchQuery: String,
        clicklistToggle: Boolean
    ): LiveData<List<Coupon>> = CouponCacheLiveData {
        readCoupons(selectedFilters, sortOption, searchQuery, clicklistToggle, true)
    }

    /** Whether the cache holds any coupon. */
    fun hasCoupons(): LiveData<Boolean> = CouponCacheLiveData {
        contentResolver.query(CouponContentUri.CONTENT_URI_COUPONS, arrayOf(CouponSQLSchema._ID), null, null, null)
            ?.use { it.count > 0 } ?: false
    }

    /** The id of the sub-group named [name] (a promotion's category), or null. */
    fun getCategoryId(name: String): LiveData<String?> = CouponCacheLiveData {
        couponDatabase.filterSubGroupDao().getIdByName(name)
    }

    internal fun readCoupons(
        selectedFilters: List<List<String>>,
        sortOption: Int,
        searchQuery: String,
        clicklistToggle: Boolean,
        myCoupons: Boolean
    ): List<Coupon> {
        val selection = StringBuilder("1")
        val arguments = ArrayList<String>()
        if (myCoupons) {
            selection.append(" AND ${CouponSQLSchema.COLUMN_ADDED_TO_CARD} = 1")
        }
        selectedFilters.filter { it.isNotEmpty() }.forEach { group ->
            val couponIds = couponDatabase.couponSubGroupMapperDao().getCouponIds(group)
            selection.append(" AND ${CouponSQLSchema.COLUMN_COUPON_ID} IN (${placeholders(couponIds.size)})")
            arguments.addAll(couponIds)
        }
        if (clicklistToggle) {
            val clicklistOnly = couponDatabase.filterGroupDao().getAll().flatMap { group ->
                couponDatabase.filterSubGroupDao().getForFilterGroup(group.id)
                    .filter { it.clicklistOnly }.map { it.id }
            }
            val couponIds = couponDatabase.couponSubGroupMapperDao().getCouponIds(clicklistOnly)
            selection.append(" AND ${CouponSQLSchema.COLUMN_COUPON_ID} IN (${placeholders(couponIds.size)})")
            arguments.addAll(couponIds)
        }
        if (searchQuery.isNotBlank()) {
            val columns = listOf(
                CouponSQLSchema.COLUMN_TITLE, CouponSQLSchema.COLUMN_DESCRIPTION,
                CouponSQLSchema.COLUMN_BRAND, CouponSQLSchema.COLUMN_CATEGORIES
            )
            selection.append(columns.joinToString(" OR ", " AND (", ")") { "$it LIKE ?" })
            columns.forEach { arguments.add("%${searchQuery.trim()}%") }
        }
        val sortOrder = Coupon.COUPON_SORT_ORDER_BY.getOrElse(sortOption) { Coupon.COUPON_SORT_ORDER_BY[0] }
        return CursorHelper.readAllFromCursorAndCloseCursor(
            contentResolver.query(
                CouponContentUri.CONTENT_URI_COUPONS, null, selection.toString(),
                arguments.toTypedArray(), sortOrder
            ),
            Coupon.READER
        )
    }

    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

    /**
     * Reads [read] off the main thread while observed, and again on every change of the coupon
     * tables.
     */
    private inner class CouponCacheLiveData<T>(private val read: () -> T) : LiveData<T>() {
        private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                load()
            }
        }

        private fun load() {
            EXECUTOR.execute { postValue(read()) }
        }

        override fun onActive() {
            contentResolver.registerContentObserver(CouponContentUri.CONTENT_URI_COUPON_DATABASE, true, observer)
            load()
        }

        override fun onInactive() {
            contentResolver.unregisterContentObserver(observer)
        }
    }

    private companion object {
        val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
