/*
 * Holds process-wide push state: a lazily built SalesforcePushController and two flags the
 * controller uses to gate SDK setup.
 */
package com.taltelin.mobile.push.impl

object PushManager {

    /**
     * Created on first access, then reused for the process.
     */
    @JvmStatic
    val controllerInstance: PushControllerInterface by lazy {
        SalesforcePushController()
    }

    private const val TAG = "PushManager"

    /**
     * Flag set once the Firebase push token has been set in the
     * Salesforce SDK.
     */
    internal var hasSdkTokenBeenSet: Boolean = false

    /**
     * Flag set once the Salesforce SDK has been requested. When this is true, it will
     * not request the Salesforce SDK again for the same run of the app.
     */
    internal var hasSdkBeenRequested: Boolean = false
}
