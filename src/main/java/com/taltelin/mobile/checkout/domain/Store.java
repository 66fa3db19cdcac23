package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;

/**
 * Contains various pieces of information regarding checkout stores
 */
public class Store {
    /**
     * Full legal business name of the store
     */
    private String legalName;

    /**
     * User facing business name
     */
    private String vanityName;

    /**
     * Address of the store
     */
    private Address address;

    /**
     * Store class constructor
     *
     * @param legalName   Full legal business name of the store
     * @param vanityName  User facing business name
     * @param address     Address of the store
     */
    public Store(final String legalName, final String vanityName, final Address address) {
        this.legalName = legalName;
        this.vanityName = vanityName;
        this.address = address;
    }

    /**
     * Unlike getVanityName, this may return null.
     */
    public String getLegalName() {
        return legalName;
    }

    /**
     * User facing business name, or an empty string if none is set.
     */
    @NonNull
    public String getVanityName() {
        // Never returns null, but toString prints the raw field and may show "null".
        return vanityName != null ? vanityName : "";
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Override of the {@link java.lang.Object} toString method
     * @return String representing all of the elements of this class
     */
    @Override
    public String toString() {
        return "Store{" +
                "legalName = '" + legalName + '\'' +
                ",vanityName = '" + vanityName + '\'' +
                ",address = '" + address + '\'' +
                '}';
    }
}
