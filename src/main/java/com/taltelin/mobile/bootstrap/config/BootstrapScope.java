/*
 * Scope annotation placed on BootstrapComponent; runtime retention keeps it visible to reflection.
 */
package com.taltelin.mobile.bootstrap.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface BootstrapScope {}
