package com.taltelin.mobile.productcatalog.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation
 * for the Api status to indicate
 * whether it was successful or not.
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ExtraDetailStatus {

    /**
     * Default if no call was made.
     */
    int DEFAULT = -1;

    /**
     * In case call was successful.
     */
    int SUCCESS = 1;

    /**
     * In case call failed.
     */
    int FAILURE = 2;
}
