/*
 * Holds push messaging credentials read from string resources and turns the four Firebase fields
 * into FirebaseOptions. Companion factories build either a legacy config carrying all six values
 * or a newer one carrying only the two SCM values.
 */
package com.taltelin.mobile.push.impl

import android.content.Context
import com.google.firebase.FirebaseOptions
import com.taltelin.mobile.R

data class PushConfig(
    val scmApplicationId: String,
    val scmAccessToken: String,
    val gcmSenderId: String = "",
    val gcmProjectId: String = "",
    val gcmAPIKey: String = "",
    val gcmAppId: String = ""
) {

    /**
     * A new FirebaseOptions is built on every read, from whatever the Firebase fields hold.
     */
    val legacyFirebaseOptions: FirebaseOptions
        get() = FirebaseOptions.Builder()
            .setGcmSenderId(gcmSenderId)
            .setProjectId(gcmProjectId)
            .setApiKey(gcmAPIKey)
            .setApplicationId(gcmAppId)
            .build()

    companion object {

        // JvmStatic lets Java callers write PushConfig.buildLegacy(context) without going through
        // Companion.
        @JvmStatic
        fun buildLegacy(context: Context): PushConfig = PushConfig(
            scmApplicationId = context.getString(R.string.push_application_id_legacy),
            scmAccessToken = context.getString(R.string.push_access_token_legacy),
            gcmSenderId = context.getString(R.string.gcm_sender_id_legacy),
            gcmProjectId = context.getString(R.string.gcm_project_id_legacy),
            gcmAPIKey = context.getString(R.string.gcm_api_key_legacy),
            gcmAppId = context.getString(R.string.gcm_app_id_legacy)
        )

        // The four Firebase fields keep their empty-string defaults here.
        fun buildNew(context: Context): PushConfig = PushConfig(
            scmApplicationId = context.getString(R.string.push_application_id),
            scmAccessToken = context.getString(R.string.push_access_token)
        )
    }
}
