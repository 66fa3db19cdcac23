package com.taltelin.mobile.productcatalog.domain;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A detail of a product that is fetched apart from the product itself (its description, nutrition,
 * coupons), with the status of the call that fetched it.
 */
public abstract class ExtraDetail implements ProductExtraDetail {

    /**
     * The status of the call that fetched a detail; {@link #DEFAULT} while no call was made.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ExtraDetailStatus.DEFAULT})
    public @interface ExtraDetailStatus {
        int DEFAULT = -1;
    }

    @ExtraDetailStatus
    protected int status;

    protected ExtraDetail(@ExtraDetailStatus int status) {
        this.status = status;
    }

    @ExtraDetailStatus
    public int getStatus() {
        return status;
    }

    public void setStatus(@ExtraDetailStatus int status) {
        this.status = status;
    }

    /**
     * Whether the detail holds what it was fetched for.
     */
    public abstract boolean isValid();
}
