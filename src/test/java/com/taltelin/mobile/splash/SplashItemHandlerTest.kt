package com.taltelin.mobile.splash

import android.app.Application
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The splash messages come from the app's splash file: a message for no feature shows where no
 * feature is asked for, and once viewed it shows no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashItemHandlerTest.App::class)
class SplashItemHandlerTest {

    class App : Application(), TaltelinContextProvider {
        private val context by lazy { TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")) }
        override fun getTaltelinContext(): TaltelinContext = context
    }

    @Test
    fun messagesShowForTheirFeatureUntilViewed() {
        val taltelinContext = (RuntimeEnvironment.getApplication() as TaltelinContextProvider).taltelinContext

        assertTrue(SplashItemHandler.getSplashList(taltelinContext, "coupons").isEmpty())
        val shown = SplashItemHandler.getSplashList(taltelinContext, null)
        assertEquals(listOf("welcome"), shown.map { it.id })

        SplashItemHandler.markSplashItemsViewed(taltelinContext, shown)

        assertTrue(SplashItemHandler.getSplashList(taltelinContext, null).isEmpty())
    }
}
