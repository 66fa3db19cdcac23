package com.taltelin.mobile.home.clicklist.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for the ClickList home widget component
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ClickListHomeScope {
}
