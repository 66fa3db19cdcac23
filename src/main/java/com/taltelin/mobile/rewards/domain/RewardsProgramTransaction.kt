/*
 * Turns a transaction's timestamp string into display text. Both extensions parse it with the
 * shared input formatter and print it with a date-only or date-and-time pattern. They then swap
 * each "st" in the output for the suffix derived from the parsed day of the month.
 */
package com.taltelin.mobile.rewards.domain

import com.taltelin.mobile.rewards.util.suffix

import java.time.MonthDay

/**
 * Formats the transactionDateTime of RewardsProgramTransaction with the transaction formatter,
 * replacing "st" with the ordinal suffix of the day.
 */
fun RewardsProgramTransaction.displayDate(): String {
    // Parsing throws if transactionDateTime does not match the input pattern.
    val transactionDate = RewardsProgramTransaction.inputFormatterTimestamp.parse(transactionDateTime)
    // Only the day-of-month feeds the suffix.
    val monthDay = MonthDay.from(transactionDate)
    return RewardsProgramTransaction.transactionFormatter.format(transactionDate).replace("st", monthDay.suffix())
}

/**
 * Formats the transactionDateTime of RewardsProgramTransaction with the transaction formatter
 * including the time, replacing "st" with the ordinal suffix of the day.
 */
fun RewardsProgramTransaction.displayDateAndTime(): String {
    val transactionDate = RewardsProgramTransaction.inputFormatterTimestamp.parse(transactionDateTime)
    val monthDay = MonthDay.from(transactionDate)
    return RewardsProgramTransaction.transactionFormatterWithTime.format(transactionDate).replace("st", monthDay.suffix())
}
