/*
 * Reads fuel reward summaries from the service and keeps the fuel balances whose earning began in
 * the current and previous calendar month. It then packages them with US month labels and the days
 * left to redeem the previous month's points. getRewardsPoint checks each summary with
 * currentOrPreviousMonth and passes the results to RewardPointsWrapper.createWrapper.
 * cancelRewards asks the service to cancel locked points for the stored pump, tries at most twice,
 * and clears the locked-rewards flag only after a success.
 */
package com.taltelin.mobile.krogerpay.fuelpay.util

import android.annotation.SuppressLint
import com.taltelin.mobile.krogerpay.fuelpay.service.FuelPayServiceManager
import com.taltelin.mobile.krogerpay.fuelpay.service.FuelPayServiceManager.FuelPayServiceResponse
import com.taltelin.mobile.krogerpay.fuelpay.service.FuelPayServiceManager.GeneralSuccess
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject

/**
 * Utility class for processing Fuel Reward Points data.
 */
@SuppressLint("SimpleDateFormat")
class FuelRewardPointsUtil @Inject constructor(
    private val fuelPayServiceManager: FuelPayServiceManager,
    private val fuelDataManager: FuelDataManager
) {
    /**
     * Parses only ISO-style date strings, so both start earn dates and end redeem dates must use
     * this form or parsing throws.
     */
    private val inputFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    /**
     * Fetches Fuel Reward Point data from API and returns a wrapper with all relevant fields,
     * or null if the API returned no data.
     */
    suspend fun getRewardsPoint(): RewardPointsWrapper? {
        // A null response skips all processing, so callers receive null rather than a wrapper with
        // zero balances.
        val apiRewardsPoint = fuelPayServiceManager.getRewardsPoint() ?: return null

        // Balances stay 0, and the end date stays null, when no fuel summary matches the month.
        var primaryPointsBalance = 0
        var secondaryPointsBalance = 0
        var popEndDate: LocalDate? = null
        apiRewardsPoint.apply {
            // Summaries are scanned in order, so when several fuel summaries match the same month
            // the last one wins.
            for (summary in summaries) {
                if (summary.categoryDescription.equals(FUEL, true) &&
                    currentOrPreviousMonth(summary.startEarnDate, true)
                ) {
                    primaryPointsBalance = summary.pointsBalance
                } else if (summary.categoryDescription.equals(FUEL, true) &&
                    currentOrPreviousMonth(summary.startEarnDate, false)
                ) {
                    secondaryPointsBalance = summary.pointsBalance
                    // Only the previous month's summary supplies the end date, which later becomes
                    // expirationDaysLeft.
                    popEndDate = LocalDate.parse(summary.endRedeemDate, inputFormat)
                }
            }
        }

        return RewardPointsWrapper.createWrapper(
            primaryPointsBalance,
            secondaryPointsBalance,
            popEndDate
        )
    }

    /**
     * Cancels locked points and returns result. If there is an API failure, cancelRewards will be
     * attempted again.
     */
    @Suppress("MagicNumber")
    suspend fun cancelRewards(): FuelPayServiceResponse<GeneralSuccess> {
        // Starts as Success, so a missing pump id returns Success without calling the service.
        var response: FuelPayServiceResponse<GeneralSuccess> = FuelPayServiceResponse.Success(
            GeneralSuccess
        )

        fuelDataManager.pumpId?.let { pumpId ->
            val maxRetries = 2
            var count = 0
            // The loop makes at most maxRetries calls in total: one failure followed by a success
            // returns Success, and two failures return the second Failure.
            do {
                // Store id is read again on each attempt, so a change between tries is used.
                val storeId = fuelDataManager.storeId
                response = fuelPayServiceManager.cancelRewards(storeId, pumpId)
                ++count
            } while (response is FuelPayServiceResponse.Failure && count < maxRetries)

            if (response is FuelPayServiceResponse.Success) {
                // clear the locked rewards flag
                fuelDataManager.setHasLockedRewards(false)
            }
        }
        return response
    }

    /**
     * @param primary Bool indicating if the month being checked is currently being earned (true),
     * or was already earned previously (false)
     */
    private fun currentOrPreviousMonth(startEarnDate: String, primary: Boolean): Boolean {
        val monthToCompare = if (primary) {
            YearMonth.now()
        } else {
            YearMonth.now().minusMonths(1)
        }

        // Compares only year and month. A start date anywhere in last month matches when primary
        // is false, and the day is ignored.
        return YearMonth.from(inputFormat.parse(startEarnDate)) == monthToCompare
    }

    /**
     * Data class that represents fuel reward point data for the current/previous month
     */
    data class RewardPointData(
        val shortDescription: String,
        val balance: Int
    )

    companion object {
        private const val FUEL = "fuel"
    }

    /**
     * Data class that wraps fuel reward point data.
     */
    data class RewardPointsWrapper(
        val primaryMonth: RewardPointData,
        val secondaryMonth: RewardPointData,
        val expirationMonth: String,
        val expirationDaysLeft: Int?
    ) {
        companion object {
            fun createWrapper(
                primaryPoints: Int,
                secondaryPoints: Int,
                popEndDate: LocalDate?
            ): RewardPointsWrapper {
                val currentYearMonth = YearMonth.now()
                val previousYearMonth = currentYearMonth.minusMonths(1)
                // A negative count means the end date is already past, and null means no
                // previous-month summary matched.
                val expirationDaysLeft = popEndDate?.let {
                    ChronoUnit.DAYS.between(LocalDate.now(), it).toInt()
                }

                // Month names are always US short forms, with the full previous-month name as the
                // expiration label, whatever the device locale.
                return RewardPointsWrapper(
                    RewardPointData(
                        currentYearMonth.month.getDisplayName(TextStyle.SHORT, Locale.US),
                        primaryPoints
                    ),
                    RewardPointData(
                        previousYearMonth.month.getDisplayName(TextStyle.SHORT, Locale.US),
                        secondaryPoints
                    ),
                    previousYearMonth.month.getDisplayName(TextStyle.FULL, Locale.US),
                    expirationDaysLeft
                )
            }
        }
    }
}
