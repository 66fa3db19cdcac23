/*
 * The OptUP score service's answer: its data holds one score object a month.
 */
package com.taltelin.mobile.optup.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OptUPScoreResponse(
    @Expose @SerializedName("data") val data: OptUPScoreData?
)

data class OptUPScoreData(
    @Expose @SerializedName("optupScores") val optupScores: List<OptUPScoreObject>
)

/** One period of a score's history, its dates as "yyyy-MM-dd'T'HH:mm:ss" text. */
data class ScoreHistory(
    @Expose @SerializedName("startDate") val startDate: String,
    @Expose @SerializedName("endDate") val endDate: String
)
