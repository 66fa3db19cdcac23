package com.taltelin.mobile.krogerpay.service

/**
 * Type of Email to send to TaltelinPay associated emails providers
 */
enum class TaltelinPayEmailType {
    /**
     * Serialized by name inside TaltelinPayEmailRequest, so renaming a constant changes the request
     * body.
     */
    ONBOARDING_COMPLETE, PIN_CHANGE
}
