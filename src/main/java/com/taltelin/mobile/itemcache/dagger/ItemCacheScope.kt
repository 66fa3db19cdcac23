package com.taltelin.mobile.itemcache.dagger

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scopes singleton within the ItemCache
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemCacheScope
