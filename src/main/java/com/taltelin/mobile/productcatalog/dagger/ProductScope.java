/*
 * Runtime-retained scope annotation placed on ProductComponent.
 */
package com.taltelin.mobile.productcatalog.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ProductScope {
}
