/*
 * Declares a package-private, runtime-retained injection scope annotation for product detail
 * bindings.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
/**
 * Product Detail module scope
 */
@interface ProductDetailScope {}
