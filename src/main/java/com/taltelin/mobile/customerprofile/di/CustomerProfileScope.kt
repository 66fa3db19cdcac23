/*
 * Dagger scope for CustomerProfileComponent; scoped bindings live once per component instance.
 */
package com.taltelin.mobile.customerprofile.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class CustomerProfileScope
