package com.taltelin.mobile.onboarding

import android.app.Application
import android.os.Looper
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.onboarding.model.NewUserOnboardingDataModel
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding's data loads from the app's onboarding file, and finishing the onboarding drops
 * it, so that the next onboarding loads it afresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartOnboardingHelperTest.App::class)
class StartOnboardingHelperTest {

    class App : Application(), TaltelinContextProvider {
        private val context by lazy { TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")) }
        override fun getTaltelinContext(): TaltelinContext = context
    }

    private fun awaitNewUserModel(loader: OnboardingDataLoader): NewUserOnboardingDataModel? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            loader.getNewUserModel()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun theOnboardingDataLoadsAndIsDroppedWhenOnboardingFinishes() {
        val taltelinContext = (RuntimeEnvironment.getApplication() as TaltelinContextProvider).taltelinContext
        val loader = OnboardingDataLoader(taltelinContext)
        val helper = StartOnboardingHelper(loader)

        assertEquals("Welcome", awaitNewUserModel(loader)!!.titles[0])

        helper.markFinished()

        assertNull(loader.getNewUserModel())
    }
}
