package com.taltelin.mobile.util.ws.endpoint.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an endpoint as called with HTTP GET on the given path (relative to the gateway).
 */
@Target({ElementType.TYPE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {

    /**
     * @return the path, with {name} placeholders for the URL replacements.
     */
    String value();
}
