package com.taltelin.mobile.productcatalog.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Commodity implements Parcelable{

    public static final Parcelable.Creator<Commodity> CREATOR = new Parcelable.Creator<Commodity>() {
        public Commodity createFromParcel(Parcel source) {
            return new Commodity(source);
        }

        public Commodity[] newArray(int size) {
            return new Commodity[size];
        }
    };
    @Expose
    private int count;
    @Expose
    private String name;
    @Expose
    private String id;

    @Expose
    private List<SubCommodity> subCommodities;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<SubCommodity> getSubCommodities() {
        return subCommodities;
    }

    /**
     * Keeps the given list reference as subCommodities, so later changes to the caller's list show
     * through this object.
     */
    public Commodity(int count, String name, String id, List<SubCommodity> subCategories) {
        this.count = count;
        this.name = name;
        this.id = id;
        this.subCommodities = subCategories;
    }

    /**
     * Reads count, name, id, then the typed list, in the same order writeToParcel writes them.
     * Changing either order alone misreads every later field.
     */
    protected Commodity(Parcel in) {
        this.count = in.readInt();
        this.name = in.readString();
        this.id = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.subCommodities = in.createTypedArrayList(SubCommodity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.name);
        dest.writeString(this.id);
        // The list must be written last to match the read order in the Parcel constructor.
        dest.writeTypedList(subCommodities);
    }
}
