package com.taltelin.mobile.krogerpay.service

import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.communications.service.CommunicationsApi
import com.taltelin.mobile.context.TaltelinContext
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Class responsible for interfacing with the Taltelin Communications services specific to TaltelinPay.
 */
class Communications @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val executor: Executor,
    private val communicationsApi: CommunicationsApi
) {

    /**
     * Sends an email upon onboarding completion.
     */
    fun sendOnBoardingCompleteEmail() {
        sendTaltelinPayEmail(TaltelinPayEmailType.ONBOARDING_COMPLETE)
    }

    /**
     * Sends an email upon PIN change.
     */
    fun sendPinChangedEmail() {
        sendTaltelinPayEmail(TaltelinPayEmailType.PIN_CHANGE)
    }

    private fun sendTaltelinPayEmail(taltelinPayEmailType: TaltelinPayEmailType) {
        // The request runs synchronously on the injected executor, so callers return at once; the
        // response is neither read nor reported, so a failed send goes unnoticed.
        executor.execute {
            try {
                communicationsApi.sendTaltelinPayEmail(sanitizedBanner(), TaltelinPayEmailRequest(taltelinPayEmailType))
                    .execute()
            } catch (e: IOException) {
                // The send is best effort; a network failure is dropped like any other failed send.
            }
        }
    }

    /**
     * A null banner key falls back to the Taltelin banner, and spaces are stripped before
     * upper-casing, so " my banner" becomes "MYBANNER".
     */
    private fun sanitizedBanner(): String {
        val banner = taltelinContext.banner
        val bannerKey = banner.bannerKey ?: Banners.TALTELIN.bannerKey
        return bannerKey.trim().replace(" ", "").uppercase()
    }
}
