/*
 * The mock-response settings of the app, kept in its preferences so that what the settings screen
 * sets holds across runs.
 */
package com.taltelin.mobile.cuckoo.flagship

import android.content.Context
import com.taltelin.cuckoo.CuckooConfig
import javax.inject.Inject

class FlagshipCuckooConfig @Inject constructor(context: Context) : CuckooConfig {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override var isMockingEnabled: Boolean
        get() = preferences.getBoolean(KEY_MOCKING_ENABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_MOCKING_ENABLED, value).apply()

    override var conditionalMockCodes: String
        get() = preferences.getString(KEY_CONDITIONAL_MOCK_CODES, "") ?: ""
        set(value) = preferences.edit().putString(KEY_CONDITIONAL_MOCK_CODES, value).apply()

    private companion object {
        const val PREFERENCES = "cuckoo"
        const val KEY_MOCKING_ENABLED = "mockingEnabled"
        const val KEY_CONDITIONAL_MOCK_CODES = "conditionalMockCodes"
    }
}
