package com.taltelin.mobile.orderAhead.provider.data.local

import android.content.Context
import android.content.SharedPreferences
import com.taltelin.mobile.context.TaltelinContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The order-ahead data kept on the device (the order-ahead cart and the chosen order-ahead store),
 * in a preferences file of its own, so that all of it can be removed at once.
 */
@Singleton
class OrderAheadLocalStore @Inject constructor(taltelinContext: TaltelinContext) {

    private val preferences: SharedPreferences =
        taltelinContext.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Removes every stored order-ahead value; commit() so that the caller sees an empty store on
     * return.
     */
    fun clearAll() {
        preferences.edit().clear().commit()
    }

    companion object {
        const val PREFERENCES_NAME = "order_ahead_preferences"
    }
}
