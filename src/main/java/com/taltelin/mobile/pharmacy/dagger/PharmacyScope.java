/*
 * Scope annotation that ties marked bindings to a single PharmacyComponent instance.
 */
package com.taltelin.mobile.pharmacy.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PharmacyScope {
}
