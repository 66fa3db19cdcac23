package com.taltelin.mobile.thirdpartyintegration.walgreens.di

import javax.inject.Scope

/**
 * Custom scope used to provide instances on a singleton scoped to within
 * implementation of the walgreens onboarding.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WalgreensScope
