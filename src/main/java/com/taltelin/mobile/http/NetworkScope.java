package com.taltelin.mobile.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for network dependencies.
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkScope { }
