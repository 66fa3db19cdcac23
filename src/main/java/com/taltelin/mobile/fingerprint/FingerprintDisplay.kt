package com.taltelin.mobile.fingerprint

import java.io.Serializable

/**
 * Data class to hold info for fingerprint dialogs
 */
data class FingerprintDisplay(
        var title: String? = "",
        var message: String? = "",
        var buttonText: String? ="",
        var lockoutMessage: String? =""
) : Serializable
