/*
 * Runtime-retained scope annotation carried by FingerprintComponent.
 */
package com.taltelin.mobile.fingerprint.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface FingerPrintScope {
}
