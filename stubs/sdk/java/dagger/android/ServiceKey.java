/*
 * Stand-in: the map key of dagger-android 2.20 and earlier that the first commit's generated
 * service injector modules use (@ServiceKey); the 2.21 runtime the generated code calls no longer
 * holds it. This file gives it back beside the 2.21 runtime.
 */
package dagger.android;

import android.app.Service;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link MapKey} annotation to key bindings by a type of a {@link Service}.
 */
@MapKey
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceKey {
    Class<? extends Service> value();
}
