package com.taltelin.mobile.user.service.request;

import com.google.gson.annotations.Expose;

/**
 * Request body containing the new email address the user is updating to
 */
public class NewEmailRequestBody {

    /**
     * Serialized under its field name, so renaming it changes the JSON key sent.
     */
    @Expose
    private String newEmailAddress;

    public NewEmailRequestBody(final String newEmailAddress) {
        this.newEmailAddress = newEmailAddress;
    }

    /**
     * @return the new email address
     */
    public String getNewEmailAddress() {
        return newEmailAddress;
    }

    /**
     * @param newEmailAddress
     *            the new email address
     */
    public void setNewEmailAddress(final String newEmailAddress) {
        this.newEmailAddress = newEmailAddress;
    }
}
