package com.taltelin.mobile.instore.dagger

import javax.inject.Scope

/**
 * Dagger scope used for the in-store module
 */
@Scope
@Retention(AnnotationRetention.RUNTIME) annotation class InStoreScope
