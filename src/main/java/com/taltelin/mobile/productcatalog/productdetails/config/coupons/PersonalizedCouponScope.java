/*
 * Declares a public, runtime-retained injection scope annotation, which is the scope marking the
 * personalized coupon component.
 */
package com.taltelin.mobile.productcatalog.productdetails.config.coupons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
/**
 * Personalized coupons scope
 */
public @interface PersonalizedCouponScope {
}
