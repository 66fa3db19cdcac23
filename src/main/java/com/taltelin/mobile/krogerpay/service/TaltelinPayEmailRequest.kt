package com.taltelin.mobile.krogerpay.service

/**
 * Model to represent the type for the TaltelinPay Email Request
 */
data class TaltelinPayEmailRequest(val type: TaltelinPayEmailType)
