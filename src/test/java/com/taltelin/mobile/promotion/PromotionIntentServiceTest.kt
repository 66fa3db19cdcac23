package com.taltelin.mobile.promotion

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.promotion.domain.PromotionImage
import com.taltelin.mobile.promotion.service.`is`.PromotionIntentService
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The hero promotions service, started through its intent against the stand-in: it replies with
 * the banner's promotions for this device's form factor.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionIntentServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    @Test
    fun theServiceRepliesWithTheBannersPromotionsForThisDevice() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val replies = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }

        val intent = PromotionIntentService.buildPromotionsForceRefreshIntent(app, handler)
        Robolectric.buildIntentService(PromotionIntentService::class.java, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()

        val data = replies.single().data
        data.classLoader = PromotionImage::class.java.classLoader
        val promotions = data.getParcelableArrayList<PromotionImage>(PromotionIntentService.EXTRA_PROMOTION_RESPONSE_KEY)!!
        assertEquals(listOf("This week's savings", "Free pickup on your first order"), promotions.map { it.caption })
        assertEquals(standIn.baseUrl() + "/images/hero-weekly-savings.png", promotions[0].image)
    }
}
