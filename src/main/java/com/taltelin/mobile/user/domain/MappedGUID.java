package com.taltelin.mobile.user.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The GUID that the customer's profile is mapped to for push notifications.
 */
public class MappedGUID {

    @Expose
    @SerializedName("mappedGuid")
    public String mappedGuid;
}
