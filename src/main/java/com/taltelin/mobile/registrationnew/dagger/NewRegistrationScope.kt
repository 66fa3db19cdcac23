/*
 * Scope annotation marking bindings kept as one instance per NewRegistrationComponent.
 */
package com.taltelin.mobile.registrationnew.dagger

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NewRegistrationScope
