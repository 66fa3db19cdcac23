/*
 * Error body for a failed release order: the base error fields plus one DetailItem, read from the
 * JSON key "detail" or "details". Because the field is marked @Expose, Gson still reads it when
 * configured to include only exposed fields.
 */
package com.taltelin.mobile.checkout.release_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.BaseErrorResponse;
import com.taltelin.mobile.util.app.DetailItem;

public class ReleaseOrderErrorResponse extends BaseErrorResponse {
    @SerializedName(value = "detail", alternate = {"details"})
    @Expose
    private DetailItem detail;

    public ReleaseOrderErrorResponse(DetailItem detailItem, String title, String message, int statusCode,
            String instance) {
        super(title, message, statusCode, instance);
        this.detail = detailItem;
    }

    public DetailItem getDetail() {
        return detail;
    }
}
