/*
 * Builds a short fraud id from the clock and the active profile's loyalty card, then shares it
 * with two fraud services. performDeviceProfiling drives the flow: it calls generateFraudId once,
 * stores the id in preferences under TALTELIN_PAY_FRAUD_ID_KEY, and starts both service calls as
 * child coroutines in viewModelScope, so they are cancelled with the ViewModel.
 */
package com.taltelin.mobile.krogerpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.util.fraudcheck.InAuthFraudService
import com.taltelin.mobile.util.fraudcheck.ThreatMetrixFraudService
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FraudViewModel
@Inject constructor(
    private val customerProfileRepository: CustomerProfileRepository,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val threatMetrixFraudService: ThreatMetrixFraudService,
    private val inAuthFraudService: InAuthFraudService
) : ViewModel() {

    // Builds a numeric id from the current time (plus the last four loyalty card digits when
    // available) and encodes it in base 36 behind the ThreatMetrix prefix.
    internal fun generateFraudId(): String {
        val loyaltyCardNumber = customerProfileRepository.activeProfile?.loyaltyCardNumber.orEmpty()
        val dateTime =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern(DEFAULT_DATE_TIME_FORMAT))

        // For example, 15 March at 14:25:30 with a card ending 1234 gives 03151425301234, which is
        // 14 digits and fits in a Long. The month's leading zero is dropped by toLong.
        val fraudId =
            if (loyaltyCardNumber.length >= 4 && loyaltyCardNumber.matches("\\d+".toRegex())) {
                "$dateTime${loyaltyCardNumber.takeLast(4)}"
            } else {
                // This branch runs for a short or non-numeric card, since toLong would throw on
                // other characters. The millisecond pattern gives 13 digits.
                LocalDateTime.now().format(DateTimeFormatter.ofPattern(FALLBACK_DATE_TIME_FORMAT))
            }

        // Base 36 shortens the decimal digits, for example 35 becomes z.
        val encodedFraudId = fraudId.toLong().toString(radix = 36)
        return "$THREAT_METRIX_PREFIX$encodedFraudId"
    }

    fun performDeviceProfiling(): Job = viewModelScope.launch {
        val fraudAuthId = generateFraudId()
        // The id is saved before either service starts, so the preference holds the same id both
        // services receive. The returned Job completes only after both child launches finish.
        taltelinPreferencesManager.setString(TALTELIN_PAY_FRAUD_ID_KEY, fraudAuthId)
        launch {
            inAuthFraudService.sendLogs(fraudAuthId)
        }
        launch {
            threatMetrixFraudService.profile(fraudAuthId)
        }
    }

    companion object {
        private const val THREAT_METRIX_PREFIX = "krogr-"
        private const val DEFAULT_DATE_TIME_FORMAT = "MMddHHmmss"
        private const val FALLBACK_DATE_TIME_FORMAT = "MMddHHmmssSSS"
        const val TALTELIN_PAY_FRAUD_ID_KEY = "TaltelinPayFraudId"
    }
}
