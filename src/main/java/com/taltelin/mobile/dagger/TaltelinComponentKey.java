package com.taltelin.mobile.dagger;

import com.taltelin.mobile.context.TaltelinComponent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * The key of a {@link TaltelinComponent} in the app's map of components by class.
 */
@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface TaltelinComponentKey {
    Class<?> value();
}
