/*
 * Scope annotation on UsageAnalyticsComponent; RUNTIME retention keeps it readable through
 * reflection.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface UsageAnalyticsScope {
}
