package com.taltelin.mobile.ui.dagger

import javax.inject.Scope

/**
 * The scope of what lives as long as one fragment's injector.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
