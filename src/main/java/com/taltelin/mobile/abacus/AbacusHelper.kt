/*
 * Keeps, per environment and banner, what the experiment client needs between runs: the id of
 * this installation that experiments assign by, and the variant last assigned to each experiment.
 */
package com.taltelin.mobile.abacus

import android.content.Context
import java.util.Locale
import java.util.UUID

class AbacusHelper(
    private val context: Context,
    environment: Environment,
    banner: String
) {
    private val preferences = context.getSharedPreferences(
        "abacus_" + environment.name.lowercase(Locale.US) + "_" + banner, Context.MODE_PRIVATE
    )

    /**
     * The id of this installation, made once and kept: the same id always gets the same variant.
     */
    val unitId: String
        @Synchronized get() = preferences.getString(KEY_UNIT_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_UNIT_ID, it).apply() }

    /**
     * The variant last assigned to the experiment, or null when none is kept.
     */
    fun getVariant(experimentId: String): Variant? =
        preferences.getString(KEY_VARIANT + experimentId, null)?.toVariant(context)

    fun saveVariant(experimentId: String, variant: Variant) {
        preferences.edit().putString(KEY_VARIANT + experimentId, variant.name).apply()
    }

    fun clearVariant(experimentId: String) {
        preferences.edit().remove(KEY_VARIANT + experimentId).apply()
    }

    private companion object {
        const val KEY_UNIT_ID = "unitId"
        const val KEY_VARIANT = "variant."
    }
}
