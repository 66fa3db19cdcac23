/*
 * Scope annotation that ties bindings to the lifetime of one OnboardingComponent instance.
 */
package com.taltelin.mobile.onboarding.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface OnboardingScope {
}
