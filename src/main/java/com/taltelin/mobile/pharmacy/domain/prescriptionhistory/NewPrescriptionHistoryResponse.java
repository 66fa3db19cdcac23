package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class contains recent and past prescription history
 *
 */
public class NewPrescriptionHistoryResponse implements Parcelable {

    /**
     * Represents the recent orders list
     */
    @Expose
    @SerializedName("recentOrders")
    private List<PrescriptionHistory> recentOrders;

    /**
     * Represents past orders
     */
    @Expose
    @SerializedName("pastOrders")
    private List<PrescriptionHistory> pastOrders;

    /**
     * @param recentOrders The prescription history results of the recent orders
     * @param pastOrders The prescription history results of the past orders
     */
    public NewPrescriptionHistoryResponse(List<PrescriptionHistory> recentOrders, List<PrescriptionHistory> pastOrders) {
        this.recentOrders = recentOrders;
        this.pastOrders = pastOrders;
    }

    /**
     * @return the recentOrders
     */
    public List<PrescriptionHistory> getRecentOrders() {
        return recentOrders;
    }

    /**
     * @param recentOrders the recentOrders to set
     */
    public void setRecentOrders(List<PrescriptionHistory> recentOrders) {
        this.recentOrders = recentOrders;
    }

    /**
     * @return the pastOrders
     */
    public List<PrescriptionHistory> getPastOrders() {
        return pastOrders;
    }

    /**
     * @param pastOrders the pastOrders to set
     */
    public void setPastOrders(List<PrescriptionHistory> pastOrders) {
        this.pastOrders = pastOrders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists omit per-element class names, so the reader must use
        // PrescriptionHistory.CREATOR in the same order: recent, then past.
        dest.writeTypedList(recentOrders);
        dest.writeTypedList(pastOrders);
    }

    /**
     * A null list written by writeTypedList reads back as null.
     */
    protected NewPrescriptionHistoryResponse(Parcel in) {
        recentOrders = in.createTypedArrayList(PrescriptionHistory.CREATOR);
        pastOrders = in.createTypedArrayList(PrescriptionHistory.CREATOR);
    }

    public static final Creator<NewPrescriptionHistoryResponse> CREATOR =
            new Creator<NewPrescriptionHistoryResponse>() {
                @Override
                public NewPrescriptionHistoryResponse createFromParcel(Parcel in) {
                    return new NewPrescriptionHistoryResponse(in);
                }

                @Override
                public NewPrescriptionHistoryResponse[] newArray(int size) {
                    return new NewPrescriptionHistoryResponse[size];
                }
            };

}
