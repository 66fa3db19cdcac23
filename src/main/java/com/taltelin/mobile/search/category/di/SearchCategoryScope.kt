package com.taltelin.mobile.search.category.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scope that denotes a single instance will be created for all provides/injections within this scope.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchCategoryScope
