package com.taltelin.mobile.digitalcoupons.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.taltelin.mobile.digitalcoupons.domain.CouponSubGroupMapper

@Dao
interface CouponSubGroupMapperDao {

    @Insert
    fun insertAll(mappers: List<CouponSubGroupMapper>)

    @Query("SELECT DISTINCT coupon_id FROM coupon_filter_sub_group WHERE sub_group_id IN (:subGroupIds)")
    fun getCouponIds(subGroupIds: List<String>): List<String>
}
