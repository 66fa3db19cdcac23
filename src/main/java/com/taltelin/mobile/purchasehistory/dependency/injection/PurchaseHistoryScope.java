/*
 * Declares a runtime-retained injection scope annotation, visible only inside this package.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface PurchaseHistoryScope {
}
