/*
 * Scope annotation kept at runtime. It is package-private, so only this package can apply it.
 */
package com.taltelin.mobile.settings.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface SettingsScope {
}
