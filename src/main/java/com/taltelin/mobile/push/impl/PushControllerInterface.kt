/*
 * What the app asks of its push controller (PushManager.controllerInstance): starting the push
 * SDK, registering the signed-in user, the action of opened-notification intents, and the tag,
 * enable and id members.
 */
package com.taltelin.mobile.push.impl

import android.app.Application
import android.content.Context

interface PushControllerInterface {

    fun init(context: Context, legacy: Boolean)

    fun register(application: Application, mappedGUID: String, emailAddress: String)

    fun getPushIntentAction(): String

    fun getPushTags(): Set<String>

    fun setPushTags(tags: Set<String>)

    fun disablePush()

    fun enablePush()

    fun getPushID(): String

    fun isPushEnabled(): Boolean

    fun isPushSupported(): Boolean
}
