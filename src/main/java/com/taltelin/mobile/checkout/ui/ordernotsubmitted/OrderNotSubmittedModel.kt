package com.taltelin.mobile.checkout.ui.ordernotsubmitted

/**
 * A model representing the order failure message
 */
public data class OrderNotSubmittedModel(
    val userFacingMessage: String,
    val userFacingTitle: String
)
