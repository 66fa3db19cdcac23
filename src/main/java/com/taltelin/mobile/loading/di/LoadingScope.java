package com.taltelin.mobile.loading.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger2 scope for the loading screen's dependencies.
 */
@Scope @Retention(RetentionPolicy.RUNTIME) public @interface LoadingScope {}
