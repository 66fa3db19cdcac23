/*
 * Scope annotation, retained at runtime, that marks bindings kept once per login component.
 */
package com.taltelin.mobile.user.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface LoginScope {

}
