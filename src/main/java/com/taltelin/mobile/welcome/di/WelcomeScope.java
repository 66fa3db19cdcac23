/*
 * Runtime-retained scope annotation, applied to WelcomeComponent.
 */
package com.taltelin.mobile.welcome.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WelcomeScope {
}
