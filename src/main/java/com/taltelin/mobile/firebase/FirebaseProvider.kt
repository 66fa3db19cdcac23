/*
 * Picks the Firebase web client ID string resource that matches the app's current environment. The
 * environment comes from the injected component, and the resource is read through the injected
 * context.
 */
package com.taltelin.mobile.firebase

import android.content.Context
import com.taltelin.mobile.R
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import javax.inject.Inject

/**
 * This class houses the logic for providing frequently accessed Firebase values, such as
 * the Web Client ID.
 */
public class FirebaseProvider @Inject constructor(
    private val context: Context,
    private val applicationEnvironmentComponent: ApplicationEnvironmentComponent,
) {

    /**
     * Returns the web client ID that was set up for each environment in Firebase.
     */
    public fun webClientId(): String {
        // The match is on the exact, case-sensitive environment name. Any name other than these
        // three, including an unexpected one, falls through to the production ID.
        return when (applicationEnvironmentComponent.currentApplicationEnvironment.name) {
            "Development" ->
                context.resources.getString(R.string.firebase_dev_web_clientId)
            "Stage" ->
                context.resources.getString(R.string.firebase_stage_web_clientId)
            "Test" ->
                context.resources.getString(R.string.firebase_test_web_clientId)
            else -> context.resources.getString(R.string.firebase_prod_web_clientId)
        }
    }
    public companion object {
        public const val LEGACY_FIREBASE_TAG: String = "LegacyFirebaseTag"
    }

}
