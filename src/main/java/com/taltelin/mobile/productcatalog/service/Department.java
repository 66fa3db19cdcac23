package com.taltelin.mobile.productcatalog.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.productcatalog.contract.FilterViewModelContract;

import java.util.List;

/**
 * POJO Class used to store Department value
 */
public class Department implements FilterViewModelContract{

    @Expose
    public String name;
    @Expose
    public String id;
    @Expose
    public int count;

    /**
     * Filled from the JSON "commodities" key; the Java field name differs from the key.
     */
    @Expose
    @SerializedName(value = "commodities")
    public List<Commodity> subCategories;

    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    /**
     * Write this object to a parcel object
     *
     * @param dest  Parcel object who will transport this field
     * @param flags Parcel object behavior flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name, id, count, then the commodities. Department(Parcel) must read
        // them back in this exact order.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.count);
        dest.writeTypedList(subCategories);
    }

    /**
     * @param name of Department
     * @description Fire up our obect with a new string Department name
     */
    public Department(String name, String id,int count, List<Commodity> subCategories) {
        this.name = name;
        this.id = id;
        this.count = count;
        this.subCategories = subCategories;
    }

    /**
     * @param in parcel
     * @description create Department object from a parcel
     */
    protected Department(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.count = in.readInt();
        // Unparceling the nested commodities depends on Commodity keeping its own write and read
        // order aligned.
        this.subCategories = in.createTypedArrayList(Commodity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Return the facet name.
     *
     * @return the name of the facet
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Return the facet count.
     *
     * @return the displayable facet count
     */
    @Override
    public int getCount() {
        return count;
    }

    /**
     * @return the subCategories
     */
    @Override
    public List<Commodity> getSubCategories() {
        return subCategories;
    }
}
