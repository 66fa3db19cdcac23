/*
 * Scope marker, kept at runtime, under which the Flow binding is held once per component.
 */
package com.taltelin.mobile.checkout.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckoutScope {
}
