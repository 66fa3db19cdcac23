package com.taltelin.mobile.productcatalog.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Offers Bean
 */
public class Offer implements FilterFacet {

    /**
     * Plain text name for this facet
     */
    public static final String FACET_NAME = "Offer";

    @Expose
    public String name;

    /**
     * Singleton Participating Items List
     */
    public static final ArrayList<Offer> particpatingItemsOfferList = new ArrayList<Offer>() {{
        add(new Offer("Participating Items"));
    }};

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    /**
     * Write this object to a parcel object
     * @param dest Parcel object who will transport this field
     * @param flags Parcel object behavior flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is parceled, and Offer(Parcel) reads back that single string.
        dest.writeString(this.name);
    }

    /**
     * @description Fire up our obect with a new string Offer name
     * @param name String
     */
    public Offer(String name) {
        this.name = name;
    }

    /**
     * @description create Offer object from a parcel
     * @param in parcel
     */
    protected Offer(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Get label for this facet
     * @return String Offer Name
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
        // Equality compares the name only; hashCode uses the name too. A null name makes equals
        // throw a NullPointerException.
        if (!(o instanceof Offer)) {
            return false;
        }

        final Offer other = (Offer) o;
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
     * Offers do not currently have an associated count
     * @return null
     */
    @Override
    public String getDisplayCount() {
        // Always null. Callers must handle a facet that has no count.
        return null;
    }

}
