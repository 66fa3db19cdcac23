package com.taltelin.mobile.instore.utils

/**
 * An in-store activity with a navigation drawer, whose drawer icon becomes a back button when it
 * is opened from the in-store experience.
 */
interface InStoreMenuActivity : InStoreActivity {
    fun replaceDrawerIconWithBackButton()
}
