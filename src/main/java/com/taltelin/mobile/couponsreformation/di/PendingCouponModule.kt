/*
 * Dagger module that wires the pending-coupon pieces: wherever a PendingCouponPersistor is
 * injected, PendingCouponRepository is supplied; CouponLoadJob is added to a multibound map of Job
 * under the key "CouponLoadJob", so a lookup by that string yields it; and the DAO is taken from
 * the shared AppDatabase.
 */
package com.taltelin.mobile.couponsreformation.di

import android.content.Context
import com.evernote.android.job.Job
import com.taltelin.mobile.androidjob.jobs.CouponLoadJob
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository
import com.taltelin.mobile.digitalcoupons.helper.PendingCouponPersistor
import com.taltelin.mobile.room.AppDatabase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class PendingCouponModule {
    @Binds
    abstract fun bindPendingCouponPersistor(pendingCouponRepository: PendingCouponRepository): PendingCouponPersistor

    @Binds
    @IntoMap
    @StringKey("CouponLoadJob")
    abstract fun bindCouponLoadJob(couponLoadJob: CouponLoadJob): Job

    companion object {
        @Provides
        @JvmStatic
        fun providePendingCouponDao(context: Context): PendingCouponDao {
            return AppDatabase.getInstance(context).pendingCouponDao()
        }
    }
}
