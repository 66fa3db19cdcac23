/*
 * Scope annotation for AddressComponent, package-private so only this package can apply it.
 */
package com.taltelin.mobile.addressmanagement.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface AddressScope {
}
