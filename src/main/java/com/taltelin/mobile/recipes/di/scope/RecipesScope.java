/*
 * A Dagger scope annotation, kept at runtime, that marks bindings sharing one scope.
 */
package com.taltelin.mobile.recipes.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RecipesScope { }
