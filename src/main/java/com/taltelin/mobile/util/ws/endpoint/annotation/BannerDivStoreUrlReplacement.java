package com.taltelin.mobile.util.ws.endpoint.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 *         Custom annotation that marks web service operations, on the type
 *         definition level, whose URL has its banner, division and store
 *         parts replaced.
 * 
 */
@UrlReplacements(value = { "banner", "division", "store" })
@Target( { ElementType.ANNOTATION_TYPE, ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BannerDivStoreUrlReplacement {

}
