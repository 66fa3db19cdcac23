/*
 * Carries the inputs of a fulfillment options lookup, all as strings, and passes them through a
 * Parcel. Gson reads and writes the fields by name, except count, which uses the JSON key
 * "itemCount". The Parcel constructor reads the six strings in the same order writeToParcel writes
 * them.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FulfillmentOptionsRequest implements Parcelable {

    private String banner;

    private String cartTotal;

    private String division;

    /**
     * The Java name and the JSON key differ, so renaming this field leaves the JSON key unchanged.
     */
    @SerializedName("itemCount")
    private String count;

    private String store;

    private String zipCode;

    /**
     * The order is banner, cartTotal, division, count, store, zipCode; it must stay identical to
     * writeToParcel.
     */
    protected FulfillmentOptionsRequest(Parcel in) {
        banner = in.readString();
        cartTotal = in.readString();
        division = in.readString();
        count = in.readString();
        store = in.readString();
        zipCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner);
        dest.writeString(cartTotal);
        dest.writeString(division);
        dest.writeString(count);
        dest.writeString(store);
        dest.writeString(zipCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FulfillmentOptionsRequest> CREATOR =
            new Creator<FulfillmentOptionsRequest>() {
                @Override
                public FulfillmentOptionsRequest createFromParcel(Parcel in) {
                    return new FulfillmentOptionsRequest(in);
                }

                @Override
                public FulfillmentOptionsRequest[] newArray(int size) {
                    return new FulfillmentOptionsRequest[size];
                }
            };

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCartTotal(String cartTotal) {
        this.cartTotal = cartTotal;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    /**
     * The accessor is spelled Zipcode while the field is zipCode; Gson uses the field name, so the
     * JSON key is "zipCode".
     */
    public String getZipcode() {
        return zipCode;
    }

    public void setZipcode(String zipcode) {
        this.zipCode = zipcode;
    }

    /**
     * Stores every argument unchanged. cartTotal and count are strings, so no number format is
     * checked here.
     */
    public FulfillmentOptionsRequest(String banner, String cartTotal, String division,
            String count, String store, String zipcode) {
        this.banner = banner;
        this.cartTotal = cartTotal;
        this.division = division;
        this.count = count;
        this.store = store;
        this.zipCode = zipcode;
    }
}
