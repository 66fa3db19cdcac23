/*
 * Starts push notification setup only for users already registered for push. The push manager's
 * initialization runs in a coroutine on the IO dispatcher in the app's default scope, so the
 * caller does not wait for it.
 */
package com.taltelin.mobile

import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper
import com.taltelin.mobile.push.impl.PushManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushNotificationsInitBlock(
    val app: MyApplication
) : Function1<Telemetry.Scope, Unit> {
    override fun invoke(p: Telemetry.Scope) {
        if (PushNotificationsOnboardingHelper.isRegisteredForPush(app.taltelinPreferencesManager)) {
            //Push Notifications
            app.appDefaultScope.launch(Dispatchers.IO) {
                PushManager.controllerInstance.init(
                    app, app.isLegacyFirebaseEnabled
                )
            }
        }
    }
}
