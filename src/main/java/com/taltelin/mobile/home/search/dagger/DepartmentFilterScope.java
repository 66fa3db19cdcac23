package com.taltelin.mobile.home.search.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The lifetime of the department filter screen's component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DepartmentFilterScope {
}
