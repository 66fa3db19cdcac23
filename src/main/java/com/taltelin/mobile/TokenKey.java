/*
 * Dagger map key annotation on provider methods; its string value becomes the entry's key in the
 * bound map.
 */
package com.taltelin.mobile;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TokenKey {
    String value();
}
