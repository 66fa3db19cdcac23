/*
 * Filter facet for a single offer, identified only by its name. That name is what getFacetName
 * returns and what equals compares. The offer is parcelled as that one string, written by
 * writeToParcel and read back by the Parcel constructor that CREATOR uses.
 */
package com.taltelin.mobile.commons.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Filter facet model for an offer.
 */

public class Offer implements FilterFacet {

    /**
     * Not used by getFacetName, which returns the instance's name instead.
     */
    public static final String FACET_NAME = "Offer";

    @Expose
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDisplayCount() {
        // Offers carry no count, so null is returned.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public Offer(String name) {
        this.name = name;
    }

    protected Offer(Parcel in) {
        name = in.readString();
    }

    /**
     * Creates the Parcelable named {@link #CREATOR} for {@link Offer}.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    @Override
    public String getFacetName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof Offer)) {
            return false;
        }

        Offer offerObj = (Offer)obj;
        // Matches any Offer with the same name; for example, two separately built "Participating
        // Items" offers are equal.
        return name.equals(offerObj.getFacetName());
    }

    /**
     * Static list filled once, through an instance initializer block, with a single "Participating
     * Items" offer.
     */
    public static final ArrayList<Offer> particpatingItemsOfferList = new ArrayList<Offer>() {
        {
            add(new Offer("Participating Items"));
        }
    };
}
