package com.taltelin.mobile.androidjob.jobs

import android.arch.persistence.room.Room
import android.content.pm.ProviderInfo
import com.dranotia.standin.BackendStandIn
import com.evernote.android.job.Job
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.couponsreformation.analytics.CouponActionAnalyticsInteractor
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor
import com.taltelin.mobile.couponsreformation.database.PendingCoupon
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor
import com.taltelin.mobile.couponsreformation.repository.CouponRepository
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository
import com.taltelin.mobile.digitalcoupons.CouponRulesTest
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.room.AppDatabase
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.pid.UserPidComponent
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The coupon load job clips the pending coupons through the coupon service, empties the pending
 * table and refreshes the coupon cache with the clipped state.
 */
@RunWith(RobolectricTestRunner::class)
class CouponLoadJobTest {

    private val direct = Executor { it.run() }
    private val mainThread = object : PostExecutionThread {
        override fun post(runnable: Runnable) = runnable.run()
    }
    private val worker = Executors.newSingleThreadExecutor()
    private lateinit var server: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var couponDatabase: CouponDatabase

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        val application = RuntimeEnvironment.getApplication()
        taltelinContext = TaltelinContext(application, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        CouponRulesTest.CouponProvider.taltelin = taltelinContext
        Robolectric.buildContentProvider(CouponRulesTest.CouponProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.dranotia.mobile.coupon.test" })
        couponDatabase = Room.inMemoryDatabaseBuilder(application, CouponDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        worker.shutdown()
        server.stop()
        couponDatabase.close()
    }

    /** The job reads no parameters. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> noParams(): T = null as T

    /** The coupon service as the session "ann" reaches it on the stand-in. */
    private fun couponAdapter(): CouponWebServiceAdapter {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ann").build())
        }.build()
        return CouponWebServiceAdapter(
            Retrofit.Builder().baseUrl(server.baseUrl() + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(CouponService::class.java)
        )
    }

    private fun couponRepository(adapter: CouponWebServiceAdapter): CouponRepository {
        val analytics = CouponServiceAnalyticsInteractor()
        val pendingCouponDao = AppDatabase.getInstance(taltelinContext.applicationContext).pendingCouponDao()
        return CouponRepository(
            CouponAddInteractor(direct, mainThread, taltelinContext, adapter, analytics),
            CouponRemoveInteractor(direct, mainThread, taltelinContext, adapter, analytics),
            CouponRefreshInteractor(taltelinContext, direct, mainThread, adapter, analytics),
            CouponCacheInteractor(taltelinContext.applicationContext.contentResolver,
                CouponPersistor(CouponRepo(couponDatabase, taltelinContext)), taltelinContext, direct),
            CouponActionAnalyticsInteractor(taltelinContext,
                taltelinContext.getComponent(ConfigurationComponent::class.java),
                AnalyticsManager(taltelinContext), UserPidComponent()),
            analytics,
            PendingCouponRepository(pendingCouponDao, direct),
            taltelinContext
        )
    }

    private fun cachedCoupon(id: String): Coupon = CursorHelper.readFromCursorAndCloseCursor(
        taltelinContext.applicationContext.contentResolver.query(
            CouponContentUri.CONTENT_URI_COUPONS, null, "couponId=?", arrayOf(id), null
        ), Coupon.READER
    )

    @Test
    fun pendingCouponsAreClippedAndTheCacheRefreshed() {
        val adapter = couponAdapter()
        val pendingCouponDao = AppDatabase.getInstance(taltelinContext.applicationContext).pendingCouponDao()
        val couponRepository = couponRepository(adapter)
        val job = object : CouponLoadJob() {
            override fun getTaltelinContext() = this@CouponLoadJobTest.taltelinContext
        }
        CouponLoadJob_MembersInjector.create({ pendingCouponDao }, { adapter }, { couponRepository })
            .injectMembers(job)

        val result = worker.submit<Job.Result> {
            pendingCouponDao.clear()
            pendingCouponDao.addPendingCoupon(PendingCoupon("C100", "T100"))
            job.onRunJob(noParams())
        }.get()

        assertEquals(Job.Result.SUCCESS, result)
        assertEquals(emptyList<PendingCoupon>(), worker.submit<List<PendingCoupon>> {
            pendingCouponDao.getPendingCouponsSync()
        }.get())
        assertTrue(adapter.getCoupons(taltelinContext).coupons.first { it.id == "C100" }.isAddedToCard)
        assertTrue(cachedCoupon("C100").isAddedToCard)
    }

    @Test
    fun aRefreshThatFailsLeavesTheCachedCouponsReady() {
        val couponRepository = couponRepository(couponAdapter())
        worker.submit { couponRepository.refreshCoupons(true) }.get()

        // Offline, the coupons are refreshed again.
        server.stop()
        worker.submit { couponRepository.refreshCoupons(true) }.get()

        assertFalse(cachedCoupon("C100").isTableLoading)
    }
}
