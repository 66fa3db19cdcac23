/*
 * Carries a store and division pair that can travel inside an Intent as a Parcelable extra and be
 * compared by value. The parcel constructor and writeToParcel share one field order, and equals
 * and hashCode both treat two null fields as matching.
 */
package com.taltelin.mobile.home.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder class for the store & division
 */
public class ReservationStoreDetails implements Parcelable {

    /**
     * Store
     */
    String store;

    /**
     * Division
     */
    String division;

    /**
     * @param store {@link #store}
     * @param division {@link #division}
     */
    public ReservationStoreDetails(String store, String division) {
        this.store = store;
        this.division = division;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, store then division; changing the
     * order on only one side would swap the two values on the receiving end.
     */
    protected ReservationStoreDetails(Parcel in) {
        store = in.readString();
        division = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays of them when the object is read back from a
     * Parcel.
     */
    public static final Creator<ReservationStoreDetails> CREATOR =
            new Creator<ReservationStoreDetails>() {
                @Override
                public final ReservationStoreDetails createFromParcel(Parcel in) {
                    return new ReservationStoreDetails(in);
                }

                @Override
                public final ReservationStoreDetails[] newArray(int size) {
                    return new ReservationStoreDetails[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(store);
        parcel.writeString(division);
    }

    public String getStore() {
        return store;
    }

    public String getDivision() {
        return division;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReservationStoreDetails storeDetails = (ReservationStoreDetails) o;

        // Null-aware comparison: two null stores match, while a null and a non-null store do not.
        if (store != null ? !store.equals(storeDetails.store) : storeDetails.store != null) {
            return false;
        }
        return division != null ? division.equals(storeDetails.division) :
                storeDetails.division == null;

    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31, using 0 for null; for example, a null store
        // and a null division give 0.
        int result = (store != null ? store.hashCode() : 0);
        result = 31 * result + (division != null ? division.hashCode() : 0);
        return result;
    }
}
