package com.taltelin.mobile.digitalcoupons.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Used to scope coupon in the dagger graph.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface CouponScope {}
