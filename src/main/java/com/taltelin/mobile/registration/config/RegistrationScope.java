/*
 * Scope annotation kept at runtime. Bindings that carry it get one instance per registration
 * component.
 */
package com.taltelin.mobile.registration.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RegistrationScope {
}
