package com.taltelin.mobile.storelocator.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope in which store locator dependencies are valid,
 * meaning they will be constructed within, and re-used, within
 * classes inside this scope.
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface StoreLocatorScope {
}
