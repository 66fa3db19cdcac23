/*
 * The street, city, state, zip and country of a pharmacy patient's address (PPSRXAddress), read by
 * Gson through its @Expose fields and filled by the address edit screen. state holds the
 * abbreviation, stateName the full name as the server gives it.
 */
package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PPSRXAddressDetails implements Parcelable {

    @Expose
    private String addressName;
    @Expose
    private String addressLine1;
    @Expose
    private String addressLine2;
    @Expose
    private String city;
    @Expose
    private String state;
    @Expose
    private String stateName;
    @Expose
    private String zipCode;
    @Expose
    private String country;

    public PPSRXAddressDetails() {
    }

    protected PPSRXAddressDetails(Parcel in) {
        addressName = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        stateName = in.readString();
        zipCode = in.readString();
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressName);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(stateName);
        dest.writeString(zipCode);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PPSRXAddressDetails> CREATOR = new Creator<PPSRXAddressDetails>() {
        @Override
        public PPSRXAddressDetails createFromParcel(Parcel in) {
            return new PPSRXAddressDetails(in);
        }

        @Override
        public PPSRXAddressDetails[] newArray(int size) {
            return new PPSRXAddressDetails[size];
        }
    };

    /**
     * @return the street lines, the second after a comma when there is one, e.g. "12 Main St, Apt 4".
     */
    public String formatAddress() {
        StringBuilder text = new StringBuilder(addressLine1 == null ? "" : addressLine1.trim());
        if (addressLine2 != null && !addressLine2.trim().isEmpty()) {
            text.append(text.length() > 0 ? ", " : "").append(addressLine2.trim());
        }
        return text.toString();
    }

    /**
     * @return the city, state and zip code as an address's last line, e.g. "Springfield, OH 45501".
     */
    public String formatCityStateZip() {
        StringBuilder text = new StringBuilder(city == null ? "" : city.trim());
        if (state != null && !state.trim().isEmpty()) {
            text.append(text.length() > 0 ? ", " : "").append(state.trim());
        }
        if (zipCode != null && !zipCode.trim().isEmpty()) {
            text.append(text.length() > 0 ? " " : "").append(zipCode.trim());
        }
        return text.toString();
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
