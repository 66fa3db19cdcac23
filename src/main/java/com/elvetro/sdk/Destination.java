/*
 * Gson-serialized site reference in which siteCsin uses the JSON key "site_csin" and the other
 * fields keep their Java names. The two-argument constructor leaves pickupWindow null.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.model.PickupWindow;
import com.google.gson.annotations.SerializedName;

public class Destination {
    @SerializedName("site_csin")
    private String siteCsin;
    private String trackToken;
    private PickupWindow pickupWindow;

    public Destination(String siteCsin, String trackToken) {
        this.siteCsin = siteCsin;
        this.trackToken = trackToken;
    }

    public Destination(String siteCsin, String trackToken, PickupWindow pickupWindow) {
        this.siteCsin = siteCsin;
        this.trackToken = trackToken;
        this.pickupWindow = pickupWindow;
    }
}
