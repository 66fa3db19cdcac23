/*
 * Represents one recently used store: its legal name, nested address, facility identifiers and
 * type, and whether online payments are enabled. Gson fills it by JSON key, and the public
 * constructor lets code build one directly. In its Parcel form the address is nested with
 * writeParcelable and the payment flag is stored as one byte. RecentStores uses this class's
 * CREATOR to rebuild its item list.
 */
package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentStoresItem implements Parcelable {


    @Expose @SerializedName("legalName")
    public String legalName;
    @Expose @SerializedName("address")
    public RecentStoresAddress address;
    @Expose @SerializedName("facilityId")
    public String facilityId;
    @Expose @SerializedName("facilityType")
    public String facilityType;
    @Expose @SerializedName("onlinePaymentsEnabled")
    public boolean onlinePaymentsEnabled;
    @Expose @SerializedName("facilityNum")
    public String facilityNum;

    /**
     * siteId is stored as facilityId and storeNumber as facilityNum, so these parameter names
     * differ from the JSON keys they fill.
     */
    public RecentStoresItem(String legalName, RecentStoresAddress address, String siteId, String facilityType, boolean onlinePaymentsEnabled,
            String storeNumber) {
        this.legalName = legalName;
        this.address = address;
        this.facilityId = siteId;
        this.facilityType = facilityType;
        this.onlinePaymentsEnabled = onlinePaymentsEnabled;
        this.facilityNum = storeNumber;
    }

    protected RecentStoresItem(@NonNull Parcel in) {
        this.legalName = in.readString();
        // Passing RecentStoresAddress's class loader lets the Parcel find that class when it
        // rebuilds the nested address. An address written as null comes back null.
        this.address = in.readParcelable(RecentStoresAddress.class.getClassLoader());
        this.facilityId = in.readString();
        this.facilityType = in.readString();
        this.onlinePaymentsEnabled = in.readByte() != 0;
        this.facilityNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.legalName);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.facilityId);
        dest.writeString(this.facilityType);
        // Stored as 1 for true and 0 otherwise. The reader maps any nonzero byte to true.
        dest.writeByte((byte) (this.onlinePaymentsEnabled ? 1 : 0));
        dest.writeString(this.facilityNum);
    }


    public static final Parcelable.Creator<RecentStoresItem> CREATOR = new Parcelable.Creator<RecentStoresItem>() {
        @Override
        public RecentStoresItem createFromParcel(Parcel source) {
            return new RecentStoresItem(source);
        }

        @Override
        public RecentStoresItem[] newArray(int size) {
            return new RecentStoresItem[size];
        }
    };
}
