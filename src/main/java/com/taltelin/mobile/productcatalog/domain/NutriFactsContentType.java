package com.taltelin.mobile.productcatalog.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation for content type.
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NutriFactsContentType {
    /** Html String. */
    int HTML = 1;
    /** Plain Text String. */
    int TEXT = 2;
}
