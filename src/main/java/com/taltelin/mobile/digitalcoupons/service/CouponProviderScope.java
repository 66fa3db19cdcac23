package com.taltelin.mobile.digitalcoupons.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for providers within this module
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface CouponProviderScope {
}
