package com.taltelin.mobile.pharmacy.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.util.ws.WebServiceResponseErrorImpl;

/**
 * The error a pharmacy call reports when the service answers 401: the pharmacy session has
 * expired or is missing, so the patient has to sign in to the pharmacy again.
 */
public class PharmacyUnauthorizedErrorResponse extends WebServiceResponseErrorImpl {

    public static final int STATUS_UNAUTHORIZED = 401;
    public static final String MESSAGE_SESSION_EXPIRED = "Your session has expired. Please sign in to continue.";

    public PharmacyUnauthorizedErrorResponse() {
        super(STATUS_UNAUTHORIZED, MESSAGE_SESSION_EXPIRED);
    }

    protected PharmacyUnauthorizedErrorResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PharmacyUnauthorizedErrorResponse> CREATOR =
            new Parcelable.Creator<PharmacyUnauthorizedErrorResponse>() {
                @Override
                public PharmacyUnauthorizedErrorResponse createFromParcel(Parcel in) {
                    return new PharmacyUnauthorizedErrorResponse(in);
                }

                @Override
                public PharmacyUnauthorizedErrorResponse[] newArray(int size) {
                    return new PharmacyUnauthorizedErrorResponse[size];
                }
            };
}
