package com.taltelin.mobile.digitalcoupons

import android.arch.persistence.room.Room
import android.content.pm.ProviderInfo
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter
import com.taltelin.mobile.digitalcoupons.sql.CouponCategorySQLSchema
import com.taltelin.mobile.digitalcoupons.sql.CouponProgramSQLSchema
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema
import com.taltelin.mobile.digitalcoupons.sql.ProgramSQLSchema
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The coupon rules against the stand-in: clipping a coupon reaches the session's card and the
 * cache, and the coupon lists filter, search and sort the cached coupons.
 */
@RunWith(RobolectricTestRunner::class)
class CouponRulesTest {

    /** The app's provider with the coupon tables alone. */
    class CouponProvider : ApplicationContentProvider() {
        override fun getSQLSchemas(): List<SQLSchema> = SCHEMAS
        override fun onDatabaseUpgrade() = Unit
        override fun getAuthorityResId(): Int = 0
        override fun getDatabaseName(): String = "coupon-rules.db"
        override fun getTaltelinContext(): TaltelinContext = taltelin!!

        companion object {
            var taltelin: TaltelinContext? = null
            val SCHEMAS = listOf(CouponSQLSchema(), CouponProgramSQLSchema(), ProgramSQLSchema(), CouponCategorySQLSchema())
        }
    }

    private val direct = Executor { it.run() }
    private val mainThread = object : PostExecutionThread {
        override fun post(runnable: Runnable) = runnable.run()
    }
    private lateinit var server: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var couponDatabase: CouponDatabase

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        val application = RuntimeEnvironment.getApplication()
        taltelinContext = TaltelinContext(application, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        CouponProvider.taltelin = taltelinContext
        Robolectric.buildContentProvider(CouponProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.dranotia.mobile.coupon.test" })
        couponDatabase = Room.inMemoryDatabaseBuilder(application, CouponDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        server.stop()
        couponDatabase.close()
    }

    private fun adapter(session: String?): CouponWebServiceAdapter {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            session?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        return CouponWebServiceAdapter(
            Retrofit.Builder().baseUrl(server.baseUrl() + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(CouponService::class.java)
        )
    }

    private fun repo() = CouponRepo(couponDatabase, taltelinContext)

    private fun cache() = CouponCacheInteractor(
        taltelinContext.applicationContext.contentResolver, CouponPersistor(repo()), taltelinContext, direct
    )

    private fun cachedCoupon(id: String): Coupon = CursorHelper.readFromCursorAndCloseCursor(
        taltelinContext.applicationContext.contentResolver.query(
            CouponContentUri.CONTENT_URI_COUPONS, null, "couponId=?", arrayOf(id), null
        ), Coupon.READER
    )

    @Test
    fun clippingACouponPutsItOnTheSessionsCardAndInTheCache() {
        val adapter = adapter("ann")
        val cache = cache()
        cache.readCouponDataIntoCache(adapter.getCoupons(taltelinContext))
        val coupon = cachedCoupon("C100")
        assertEquals(false, coupon.isAddedToCard)

        val updates = mutableListOf<Lce<CouponAddInteractor.CouponAddSuccess>>()
        val add = CouponAddInteractor(direct, mainThread, taltelinContext, adapter, CouponServiceAnalyticsInteractor())
        add.execute(coupon, object : CouponAddInteractor.Listener {
            override fun update(lce: Lce<CouponAddInteractor.CouponAddSuccess>) {
                updates.add(lce)
                if (lce is Content) cache.createOrUpdateAndUnlockCache(true, coupon)
            }
        })

        assertTrue(updates.last() is Content)
        assertTrue(cachedCoupon("C100").isAddedToCard)
        assertEquals(listOf("C100"), repo().readCoupons(emptyList(), 0, "", false, true).map { it.id })
        // the card is the session's: a fresh list marks it clipped there alone
        assertTrue(adapter.getCoupons(taltelinContext).coupons.first { it.id == "C100" }.isAddedToCard)
        assertEquals(false, adapter("bob").getCoupons(taltelinContext).coupons.first { it.id == "C100" }.isAddedToCard)
    }

    @Test
    fun aCouponThatCannotBeRemovedStaysWithTheServicesMessage() {
        val adapter = adapter("ann")
        val program = adapter.getCouponsForPlusCard(taltelinContext, "00356", "014")
        val kept = program.coupons.first { it.id == "C103" }
        adapter.addCouponsToCard(taltelinContext, "C103")

        val updates = mutableListOf<Lce<CouponRemoveInteractor.CouponRemoveSuccess>>()
        CouponRemoveInteractor(direct, mainThread, taltelinContext, adapter, CouponServiceAnalyticsInteractor())
            .execute(kept, object : CouponRemoveInteractor.Listener {
                override fun update(lce: Lce<CouponRemoveInteractor.CouponRemoveSuccess>) {
                    updates.add(lce)
                }
            })

        val error = updates.last() as Error
        assertEquals("This coupon cannot be removed from your card", error.applicationException.userFacingMessage)
        assertTrue(adapter.getCouponsForPlusCard(taltelinContext, "00356", "014").coupons.first { it.id == "C103" }.isAddedToCard)
    }

    @Test
    fun couponListsFilterSearchAndSortTheCache() {
        cache().readCouponDataIntoCache(adapter(null).getCoupons(taltelinContext))
        val repo = repo()
        fun ids(filters: List<List<String>>, sort: Int, query: String, clicklist: Boolean) =
            repo.readCoupons(filters, sort, query, clicklist, false).map { it.id }

        // expired and division-only coupons are not listed; relevance first
        assertEquals(listOf("C100", "C101", "C102"), ids(emptyList(), 0, "", false))
        // the clicklist toggle keeps the pickup-only coupons alone
        assertEquals(listOf("C102"), ids(emptyList(), 0, "", true))
        // one choice in each group must match: dairy, and dairy and pickup
        assertEquals(listOf("C100", "C102"), ids(listOf(listOf("dairy")), 0, "", false))
        assertEquals(listOf("C102"), ids(listOf(listOf("dairy", "breakfast"), listOf("pickup")), 0, "", false))
        // by value, by expiration date; an unknown sort is relevance
        assertEquals(listOf("C102", "C100", "C101"), ids(emptyList(), 2, "", false))
        assertEquals(listOf("C101", "C102", "C100"), ids(emptyList(), 1, "", false))
        assertEquals(listOf("C100", "C101", "C102"), ids(emptyList(), 9, "", false))
        // search matches title, description, brand or category
        assertEquals(listOf("C101"), ids(emptyList(), 0, " oats ", false))
        assertEquals(listOf("C102"), ids(emptyList(), 0, "frozen", false))
    }
}
