/*
 * Defines a runtime-retained scope annotation visible only within this package.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface ProductCouponListScope {}
