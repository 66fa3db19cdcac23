/*
 * Error body for a failed release modification: the base title, message, status code and instance,
 * plus one DetailItem that ReleaseModification uses to pick the error it reports.
 */
package com.taltelin.mobile.checkout.release_modification;

import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.BaseErrorResponse;
import com.taltelin.mobile.util.app.DetailItem;

public class ModificationErrorResponse extends BaseErrorResponse {
    /**
     * Gson fills this field from either the JSON key "detail" or "details".
     */
    @SerializedName(value = "detail", alternate = {"details"})
    private DetailItem detail;

    public ModificationErrorResponse(DetailItem detailItem, String title, String message, int statusCode,
            String instance) {
        super(title, message, statusCode, instance);
        this.detail = detailItem;
    }

    public DetailItem getDetail() {
        return detail;
    }
}
