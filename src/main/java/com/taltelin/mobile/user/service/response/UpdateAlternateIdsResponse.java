package com.taltelin.mobile.user.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.user.service.request.AlternateIdUpdate;

import java.util.ArrayList;

/**
 * This class represents the body of the service response after updating discount eligibility
 * alternate Ids.
 */
public class UpdateAlternateIdsResponse {
    @Expose
    @SerializedName("updates")
    public ArrayList<AlternateIdUpdate> updates;

    public String status;
}
