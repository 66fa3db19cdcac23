package com.taltelin.mobile.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a {@link ServiceEventHandler} that receives the {@link ServiceEvent}s of its one
 * parameter's type (and subtypes) while the handler is registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HandleService {

    /**
     * Whether the method is called on the UI thread rather than on the posting thread.
     */
    boolean RunOnUiThread() default false;

    /**
     * Whether the last event of the type posted before the handler registered is delivered when it
     * registers.
     */
    boolean PersistEvent() default false;
}
