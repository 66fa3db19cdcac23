package com.taltelin.mobile.myaccount.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope used to associate objects to the My Account flow.
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface MyAccountScope {

}
