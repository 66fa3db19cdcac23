package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcelable;

/**
 * Represents an EasyFillResponse from the service
 * 
 */
public interface EasyFillResponse extends Parcelable {

    /**
     * Whether the service reported the easy fill call as successful.
     */
    boolean isSuccessful();

    EasyFillDetails getEasyFillDetails();

    public String getResponseMessage();
}
