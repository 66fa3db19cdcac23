package com.taltelin.mobile.weeklyads.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A simple scope annotation for creating scoped provider (forces the object's singleton lifecycle
 * to be bound to the obtaining party's singleton lifecycle).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface WeeklyyAdScope {
}
