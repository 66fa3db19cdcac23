package com.taltelin.mobile.components;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tells the FindBugs/SpotBugs static analysis which of its warnings to leave out for the annotated
 * element, and why. It changes nothing at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
        ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE})
public @interface SuppressFBWarnings {

    /**
     * The names of the warnings left out.
     */
    String[] value() default {};

    /**
     * Why the warnings do not apply.
     */
    String justification() default "";
}
