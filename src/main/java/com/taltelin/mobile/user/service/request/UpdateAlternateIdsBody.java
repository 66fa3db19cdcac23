package com.taltelin.mobile.user.service.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class represents the body of a request to update discount eligibility alternate Ids.
 */
public class UpdateAlternateIdsBody {
    @Expose
    @SerializedName("updates")
    private ArrayList<AlternateIdUpdateInput> updates;

    /**
     * Stores the caller's list as given; later changes to that list show up in the request.
     */
    public UpdateAlternateIdsBody(final ArrayList<AlternateIdUpdateInput> updates) {
        this.updates = updates;
    }

    /**
     * @return updates
     */
    public ArrayList<AlternateIdUpdateInput> getUpdates() {
        return updates;
    }

    public void setUpdates(final ArrayList<AlternateIdUpdateInput> updates) {
        this.updates = updates;
    }
}
