package com.taltelin.mobile.productcatalog.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * POJO Class used to store Nutrition objects 
 */
public class Nutrition implements FilterFacet {

    /**
     * Plain text name for this facet
     */
    public static final String FACET_NAME = "Nutrition";

    @Expose
    public String name;

    @Expose
    public int count;

    /**
     * The parcel constructor must read fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Nutrition> CREATOR = new Parcelable.Creator<Nutrition>() {
        @Override
        public Nutrition createFromParcel(Parcel source) {
            return new Nutrition(source);
        }

        @Override
        public Nutrition[] newArray(int size) {
            return new Nutrition[size];
        }
    };

    /**
     * Write this object to a parcel object
     * @param dest Parcel object who will transport this field
     * @param flags Parcel object behavior flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name then count, and Nutrition(Parcel) reads them in that same order.
        dest.writeString(name);
        dest.writeInt(count);
    }

    /**
     * @description Fire up our obect with a new string Nutrition name
     * @param name of Nutrition
     */
    public Nutrition(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * @description create Nutrition object from a parcel
     * @param in parcel
     */
    protected Nutrition(Parcel in) {
        this.name = in.readString();
        this.count = in.readInt();
    }

    /**
     * Get label for this facet
     * @return String Nutrition Name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Check if this is equal to another object
     * @param o object to check
     * @return boolean var true if equal
     */
    @Override
    public boolean equals(Object o) {
        // Equality compares the name only and ignores count; hashCode uses the name as well. A
        // null name makes equals throw a NullPointerException.
        if (!(o instanceof Nutrition)) {
            return false;
        }

        final Nutrition other = (Nutrition) o;
        return name.equals(other.getName());
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the facet count of this facet
     * @return count as a display string
     */
    @Override
    public String getDisplayCount() {
        return String.valueOf(count);
    }

}
