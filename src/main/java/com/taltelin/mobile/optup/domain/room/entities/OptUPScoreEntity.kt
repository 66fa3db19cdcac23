/*
 * One stored month of the OptUP score, keyed by the loyalty id and the month's start date; its
 * dates are stored as epoch milliseconds.
 */
package com.taltelin.mobile.optup.domain.room.entities

import androidx.room.Entity
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.util.Date

@TypeConverters(OptUPDateConverter::class)
@Entity(tableName = "optup_score", primaryKeys = ["loyaltyId", "startDate"])
data class OptUPScoreEntity(
    val loyaltyId: String,
    val dateRangeType: String,
    val goalScore: Int,
    val averageScore: Int,
    val recentChange: Int,
    val lastReceiptDate: Date?,
    val overallScore: Int,
    val overallMaintainPercent: Int,
    val overallModeratePercent: Int,
    val overallMinimizePercent: Int,
    val receiptCount: Int,
    val productCount: Int,
    val startDate: Date,
    val endDate: Date?
)

class OptUPDateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
