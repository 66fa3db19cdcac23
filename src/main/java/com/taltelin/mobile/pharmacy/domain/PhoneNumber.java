package com.taltelin.mobile.pharmacy.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.util.app.GeneralUtil;

/**
 * A pharmacy phone number as the pharmacy services send it: an optional country code, the area
 * code and the local number ("555-1234").
 */
public class PhoneNumber implements Parcelable {

    @Expose
    private String countryCode;
    @Expose
    private String areaCode;
    @Expose
    private String phoneNumber;

    public PhoneNumber() {
    }

    /**
     * Splits a number typed by the user: ten digits give the area code and the local number, an
     * eleventh leading digit is the country code. Anything else is kept whole as the local number.
     */
    public PhoneNumber(String number) {
        String digits = GeneralUtil.getPhoneNumberDigits(number);
        if (digits.length() == 10) {
            areaCode = digits.substring(0, 3);
            phoneNumber = digits.substring(3, 6) + "-" + digits.substring(6);
        } else if (digits.length() == 11) {
            countryCode = digits.substring(0, 1);
            areaCode = digits.substring(1, 4);
            phoneNumber = digits.substring(4, 7) + "-" + digits.substring(7);
        } else {
            phoneNumber = number == null ? null : number.trim();
        }
    }

    public PhoneNumber(String areaCode, String phoneNumber) {
        this(null, areaCode, phoneNumber);
    }

    public PhoneNumber(String countryCode, String areaCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.areaCode = areaCode;
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * "(513) 555-1234", or the local number alone when there is no area code ("" when empty).
     */
    public String getFormattedPhoneNumber() {
        String local = phoneNumber == null ? "" : phoneNumber;
        if (areaCode == null || areaCode.isEmpty()) {
            return local;
        }
        return "(" + areaCode + ") " + local;
    }

    /**
     * The digits of the number, country code included when there is one.
     */
    public String getUnFormattedPhoneNumber() {
        return GeneralUtil.getPhoneNumberDigits((countryCode == null ? "" : countryCode)
                + (areaCode == null ? "" : areaCode) + (phoneNumber == null ? "" : phoneNumber));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(areaCode);
        dest.writeString(phoneNumber);
    }

    protected PhoneNumber(Parcel in) {
        countryCode = in.readString();
        areaCode = in.readString();
        phoneNumber = in.readString();
    }

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };
}
