package com.taltelin.mobile.yellowtag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope annotation.  Defines the scope that Dagger will use for binding the object it's attached to.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface YellowTagScope {
}
