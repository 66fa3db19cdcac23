package com.taltelin.mobile.dump_log.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The scope for providers that are valid for the lifecycle of the dump log module
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DumpLogScope
