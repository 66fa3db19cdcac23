package com.taltelin.mobile.util.ws.endpoint.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Each annotation marked with this lists the URL parts to replace. Runtime retention keeps the
 * list readable by reflection, and ANNOTATION_TYPE lets composed annotations such as
 * BannerUrlReplacement carry it.
 */
@Target( { ElementType.ANNOTATION_TYPE, ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlReplacements {

    /**
     * The value of the url replacement annotation.
     * 
     * @return the annotation's url replacement value.
     */
    String[] value();

}
