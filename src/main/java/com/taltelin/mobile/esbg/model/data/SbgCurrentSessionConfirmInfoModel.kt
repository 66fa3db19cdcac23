package com.taltelin.mobile.esbg.model.data

/**
 * What the scan-bag-go receipt shows of a paid in-store session, as SbgSessionBuilder assembles it
 * from the chosen card and the pay now answer.
 */
data class SbgCurrentSessionConfirmInfoModel(
    val itemSize: Int,
    val billAmount: Double,
    val currentDate: String,
    val currentTime: String,
    val storeNumber: String,
    val selectedCardName: String,
    val lsus: String,
    val paymentId: String,
    val originalTimeStamp: Long,
    val transactionNumber: String
)
