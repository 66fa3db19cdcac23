/*
 * Holds one OptUP score response as parsed by Gson and converts it into the Room entity that is
 * stored locally. JSON keys come from @SerializedName, so Kotlin property names such as loyaltyID
 * can differ from the keys. toOptUPScoreEntity copies the numeric fields as they are and turns the
 * timestamp strings into dates.
 */
package com.taltelin.mobile.optup.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.optup.domain.room.entities.OptUPScoreEntity
import com.taltelin.mobile.util.time.DateTimeUtil

data class OptUPScoreObject(
    @Expose @SerializedName("loyaltyId") val loyaltyID: String,
    @Expose @SerializedName("dateRangeType") val dateRangeType: String,
    @Expose @SerializedName("goalScore") val goalScore: Int,
    @Expose @SerializedName("averageScore") val averageScore: Int,
    @Expose @SerializedName("recentChange") val recentChange: Int,
    @Expose @SerializedName("lastReceiptDate") val lastReceiptDate: String,
    @Expose @SerializedName("overallScore") val overallScore: Int,
    @Expose @SerializedName("overallMaintainPercent") val overallMaintainPercent: Int,
    @Expose @SerializedName("overallModeratePercent") val overallModeratePercent: Int,
    @Expose @SerializedName("overallMinimizePercent") val overallMinimizePercent: Int,
    @Expose @SerializedName("receiptCount") val receiptCount: Int,
    @Expose @SerializedName("productCount") val productCount: Int,
    @Expose @SerializedName("history") val history: List<ScoreHistory>,
) {
    /**
     * Requires a non-empty history, because only history[0] is read for the start and end dates
     * and an empty list throws IndexOutOfBoundsException. Later history entries are not carried
     * into the entity.
     */
    fun toOptUPScoreEntity(): OptUPScoreEntity {

        return OptUPScoreEntity(
            loyaltyId = this.loyaltyID,
            dateRangeType = this.dateRangeType,
            goalScore = this.goalScore,
            averageScore = this.averageScore,
            recentChange = this.recentChange,
            lastReceiptDate = DateTimeUtil.convertStringToDate(
                this.lastReceiptDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            ),
            overallScore = this.overallScore,
            overallMaintainPercent = this.overallMaintainPercent,
            overallModeratePercent = this.overallModeratePercent,
            overallMinimizePercent = this.overallMinimizePercent,
            receiptCount = this.receiptCount,
            productCount = this.productCount,
            startDate = DateTimeUtil.convertStringToDate(
                this.history[0].startDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            ),
            endDate = DateTimeUtil.convertStringToDate(
                this.history[0].endDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            ),
        )
    }
}
