/*
 * Holds one page of recent stores as it arrives in JSON: a total record count, the page number,
 * the page size and the list of items. The fields are public and set either directly or through
 * the constructor. As a Parcelable it writes the three ints and then the typed item list, and each
 * item is handled by RecentStoresItem's own Parcel code.
 */
package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentStores implements Parcelable {


    @Expose @SerializedName("totalRecords")
    public int totalRecords;
    @Expose @SerializedName("pageNumber")
    public int pageNumber;
    @Expose @SerializedName("pageSize")
    public int pageSize;
    @Expose @SerializedName("items")
    public List<RecentStoresItem> items;

    public RecentStores(int totalRecords, int pageNumber, int pageSize, List<RecentStoresItem> items) {
        this.totalRecords = totalRecords;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.items = items;
    }

    protected RecentStores(Parcel in) {
        this.totalRecords = in.readInt();
        this.pageNumber = in.readInt();
        this.pageSize = in.readInt();
        // createTypedArrayList uses RecentStoresItem.CREATOR to rebuild each element. A list
        // written as null comes back null rather than empty.
        this.items = in.createTypedArrayList(RecentStoresItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalRecords);
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.pageSize);
        // writeTypedList writes the size and then each element without class names. That is why
        // the reader must name the element CREATOR.
        dest.writeTypedList(this.items);
    }


    public static final Parcelable.Creator<RecentStores> CREATOR = new Parcelable.Creator<RecentStores>() {
        @Override
        public RecentStores createFromParcel(Parcel source) {
            return new RecentStores(source);
        }

        @Override
        public RecentStores[] newArray(int size) {
            return new RecentStores[size];
        }
    };
}
