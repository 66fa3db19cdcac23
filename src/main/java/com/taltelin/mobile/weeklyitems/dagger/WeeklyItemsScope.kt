package com.taltelin.mobile.weeklyitems.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scope for the weekly items Dagger component.

 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WeeklyItemsScope
