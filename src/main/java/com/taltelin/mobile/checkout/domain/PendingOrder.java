/*
 * Holds the master and sub order ids of an order and carries them between Android components as a
 * Parcelable, with Gson mapping both fields. The public constructor rejects null ids, while the
 * parcel constructor reads the strings back in the order writeToParcel wrote them, so those two
 * methods must stay in step.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PendingOrder implements Parcelable {

    @Expose
    @SerializedName("masterOrderId")
    private final String masterOrderId;

    @Expose
    @SerializedName("subOrderId")
    private final String subOrderId;

    /**
     * Constructor
     *
     * @param masterOrderId Master order id of order
     * @param subOrderId Sub order id of order
     */
    public PendingOrder(final String masterOrderId, final String subOrderId) {
        // Either null id throws NullPointerException before any field is assigned.
        Objects.requireNonNull(masterOrderId);
        Objects.requireNonNull(subOrderId);

        this.masterOrderId = masterOrderId;
        this.subOrderId = subOrderId;
    }

    public String getMasterOrderId() {
        return masterOrderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.masterOrderId);
        dest.writeString(this.subOrderId);
    }

    protected PendingOrder(Parcel in) {
        // Must match writeToParcel: master id first, then sub order id; swapping them would
        // silently exchange the ids. This path does not repeat the null checks.
        this.masterOrderId = in.readString();
        this.subOrderId = in.readString();
    }

    public static final Parcelable.Creator<PendingOrder> CREATOR = new Parcelable.Creator<PendingOrder>() {
        @Override
        public PendingOrder createFromParcel(Parcel source) {
            return new PendingOrder(source);
        }

        @Override
        public PendingOrder[] newArray(int size) {
            return new PendingOrder[size];
        }
    };
}
