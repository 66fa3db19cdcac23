package com.taltelin.mobile.home.pickup.reminder.di.scope

import javax.inject.Scope

/**
 * Scope for the pickup reminder dependencies.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class PickupRemainderScope
