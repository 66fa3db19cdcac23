/*
 * Describes a pharmacy for display: name, city, state and phone number. Gson fills it through the
 * @Expose fields, or callers use the setters after the no-argument constructor. formatCityState
 * builds a "city, state name" line through AddressUtils. The Parcel layout puts the nested
 * PhoneNumber first and then the three strings, and the reading constructor follows the same
 * order.
 */
package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.store.utils.AddressUtils;

public class PharmacyInfo implements Parcelable {

    @Expose
    private String name;
    @Expose
    private String city;
    @Expose
    private String state;
    @Expose
    private PhoneNumber phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Formats this city together with the full name of the passed state.
     */
    public String formatCityState(String customContent) {
        // The lookup uses the argument, not the stored state field. The city and whatever
        // AddressUtils returns for the argument are joined with ", ". A null city prints as "null"
        // because of string concatenation.
        return getCity() + ", " + AddressUtils.getStateName(customContent);
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, so a null phoneNumber is
        // written as null and read back as null.
        dest.writeParcelable(this.phoneNumber, flags);
        dest.writeString(this.name);
        dest.writeString(this.city);
        dest.writeString(this.state);
    }

    /**
     * Lets callers create an empty instance and fill it through the setters.
     */
    public PharmacyInfo() {
    }

    protected PharmacyInfo(Parcel in) {
        // The PhoneNumber class loader lets the Parcel instantiate the nested object. It is read
        // first to match writeToParcel.
        this.phoneNumber = in.readParcelable(PhoneNumber.class.getClassLoader());
        this.name = in.readString();
        this.city = in.readString();
        this.state = in.readString();
    }

    public static final Parcelable.Creator<PharmacyInfo> CREATOR = new Parcelable.Creator<PharmacyInfo>() {
        @Override
        public PharmacyInfo createFromParcel(Parcel source) {
            return new PharmacyInfo(source);
        }

        @Override
        public PharmacyInfo[] newArray(int size) {
            return new PharmacyInfo[size];
        }
    };
}
