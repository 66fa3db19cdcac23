package com.taltelin.mobile.pharmacy.domain.ui

/**
 * Represents the src of the launch: pharmacy home, app home widget or deep link.
 */
sealed class LaunchSource {
    /**
     * Launched from Pharmacy Home
     */
    object PharmacyHome : LaunchSource()

    /**
     * Launched from the app home widget
     */
    object AppHomeWidget : LaunchSource()

    /**
     * Launched by clicking on the DeepLink
     */
    object AppDeepLink : LaunchSource()
}
