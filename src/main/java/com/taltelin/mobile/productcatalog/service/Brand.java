package com.taltelin.mobile.productcatalog.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * POJO Class used to store brand value
 */
public class Brand implements FilterFacet {

    /**
     * Plain text name for this facet
     */
    public static final String FACET_NAME = "Brand";

    @Expose
    public String name;

    @Expose
    public int count;

    /**
     * The parcel constructor must read fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    /**
     * Write this object to a parcel object
     * @param dest Parcel object who will transport this field
     * @param flags Parcel object behavior flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name then count, and Brand(Parcel) reads them in that same order.
        // Changing one side alone breaks unparceling.
        dest.writeString(name);
        dest.writeInt(count);
    }

    /**
     * @description Fire up our obect with a new string Brand name
     * @param name of Brand
     */
    public Brand(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * @description create Brand object from a parcel
     * @param in parcel
     */
    protected Brand(Parcel in) {
        this.name = in.readString();
        this.count = in.readInt();
    }

    /**
     * Get label for this facet
     * @return String Brand Name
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
        // Equality compares the name only; two brands with different counts are still equal.
        // hashCode is not overridden to match. A null name throws a NullPointerException.
        if (!(o instanceof Brand)) {
            return false;
        }

        final Brand other = (Brand) o;
        return name.equals(other.getName());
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
