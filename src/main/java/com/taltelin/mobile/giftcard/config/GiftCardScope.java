package com.taltelin.mobile.giftcard.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Gift Card {@link javax.inject.Scope} for injections.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GiftCardScope {

}
