/*
 * Dagger scope whose annotated bindings live once per CartComponent instance.
 */
package com.taltelin.mobile.cart.config

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CartScope
