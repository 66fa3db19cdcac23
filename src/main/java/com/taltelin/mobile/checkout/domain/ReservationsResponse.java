/*
 * Wraps a list of FulfillmentConfirmation reservations, filled by Gson through the exposed field
 * or rebuilt from a Parcel, and reports whether any are present.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ReservationsResponse implements Parcelable {

    @Expose
    private List<FulfillmentConfirmation> reservations;

    /**
     * Reservation accessor.
     * @return List of reservation confirmations
     */
    public List<FulfillmentConfirmation> getReservations() {
        return reservations;
    }

    /**
     * Whether or not a reservation exists.
     * @return true if there is a reservation
     */
    public boolean hasReservations() {
        // A null list and an empty list both count as having no reservations.
        return reservations != null && !reservations.isEmpty();
    }

    protected ReservationsResponse(final Parcel in) {
        // Reads back what writeTypedList wrote, rebuilding each element through
        // FulfillmentConfirmation.CREATOR; a list written as null comes back as null.
        reservations = in.createTypedArrayList(FulfillmentConfirmation.CREATOR);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the list size and then each element; must stay paired with createTypedArrayList
        // in the parcel constructor.
        dest.writeTypedList(reservations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReservationsResponse> CREATOR =
            new Parcelable.Creator<ReservationsResponse>() {
                @Override
                public ReservationsResponse createFromParcel(final Parcel in) {
                    return new ReservationsResponse(in);
                }

                @Override
                public ReservationsResponse[] newArray(final int size) {
                    return new ReservationsResponse[size];
                }
            };
}
