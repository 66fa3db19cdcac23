/*
 * Writes fetched coupons into the coupon cache: the coupon rows and their category rows through
 * the content provider, their filter groups through the coupon repo.
 */
package com.taltelin.mobile.digitalcoupons.helper

import android.content.ContentResolver
import android.content.ContentValues
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponCategory
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.domain.FilterGroup
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo
import javax.inject.Inject

class CouponPersistor @Inject constructor(private val couponRepo: CouponRepo) {

    /**
     * Stores [coupons] with their categories and [filterGroups]; the rows stored before are left
     * to the caller to purge.
     */
    fun persist(coupons: List<Coupon>, filterGroups: List<FilterGroup>, contentResolver: ContentResolver) {
        contentResolver.bulkInsert(
            CouponContentUri.CONTENT_URI_COUPONS,
            coupons.map { Coupon.toInsertContentValue(it) }.toTypedArray()
        )
        contentResolver.bulkInsert(
            CouponCategory.CONTENT_URI_COUPON_CATEGORIES,
            coupons.flatMap { coupon ->
                coupon.categories.orEmpty().map { CouponCategory(coupon.id, it).toContentValues() }
            }.toTypedArray()
        )
        couponRepo.saveFilterGroups(coupons, filterGroups)
    }

    /**
     * Stores one coupon row made of [values], with the coupon's categories.
     */
    fun persist(coupon: Coupon, contentResolver: ContentResolver, values: ContentValues) {
        contentResolver.insert(CouponContentUri.CONTENT_URI_COUPONS, values)
        coupon.categories.orEmpty().forEach {
            contentResolver.insert(
                CouponCategory.CONTENT_URI_COUPON_CATEGORIES,
                CouponCategory(coupon.id, it).toContentValues()
            )
        }
    }
}
