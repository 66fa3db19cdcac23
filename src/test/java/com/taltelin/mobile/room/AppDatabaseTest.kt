package com.taltelin.mobile.room

import com.taltelin.mobile.couponsreformation.database.PendingCoupon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The application database: a pending coupon written through its DAO reads back, a second write
 * of the same id replaces it, and a removal takes it out.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun pendingCouponWrittenThroughTheDaoReadsBack() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).pendingCouponDao()
        val worker = Executors.newSingleThreadExecutor()
        try {
            val afterWrites = worker.submit<List<PendingCoupon>> {
                dao.clear()
                dao.addPendingCoupon(PendingCoupon("c1", "t1"), PendingCoupon("c2", "t2"))
                dao.addPendingCoupon(PendingCoupon("c1", "t3"))
                dao.getPendingCouponsSync()
            }.get()
            assertEquals(listOf(PendingCoupon("c1", "t3"), PendingCoupon("c2", "t2")),
                afterWrites.sortedBy { it.id })

            val afterRemove = worker.submit<List<PendingCoupon>> {
                dao.removePendingCoupon(PendingCoupon("c1", "other"))
                dao.getPendingCouponsSync()
            }.get()
            assertEquals(listOf(PendingCoupon("c2", "t2")), afterRemove)
        } finally {
            worker.shutdown()
        }
    }
}
