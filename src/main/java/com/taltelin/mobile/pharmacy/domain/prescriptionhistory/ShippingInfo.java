package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.store.model.Address;

/**
 * Shipping information class.
 */
public class ShippingInfo implements Parcelable {

    /**
     * Only fields marked with Expose are read or written when Gson is built to honour that
     * annotation; the serialized names must match the JSON keys exactly.
     */
    @SerializedName("addressName")
    @Expose
    private String addressName;

    @SerializedName("shippingAddress")
    @Expose
    private Address shippingAddress;

    @SerializedName("trackingNum")
    @Expose
    private String trackingNum;

    @SerializedName("carrierName")
    @Expose
    private String carrierName;

    @SerializedName("carrierTrackingNumber")
    @Expose
    private String carrierTrackingNumber;

    @SerializedName("carrierTrackingUrl")
    @Expose
    private String carrierTrackingUrl;

    @SerializedName("carrierWebAddress")
    @Expose
    private String carrierWebAddress;

    @SerializedName("carrierPhoneNumber")
    @Expose
    private String carrierPhoneNumber;

    /**
     * Kept as a raw int array exactly as it arrives in the JSON; this class does no date parsing
     * or validation of its contents.
     */
    @SerializedName("shippedDate")
    @Expose
    private int[] shippedDate;

    /**
     * Constructor.
     *
     * @param addressName             The address name
     * @param shippingAddress         The shipping address
     * @param trackingNum             The tracking number
     * @param carrierName             The carrier name
     * @param carrierTrackingNumber   The carrier tracking number
     * @param carrierTrackingUrl      The carrier tracking URL
     * @param carrierWebAddress       The carrier web address
     * @param carrierPhoneNumber      The carrier phone number
     * @param shippedDate             The shipped date as an int array (copied)
     */
    public ShippingInfo(String addressName,
                        Address shippingAddress,
                        String trackingNum,
                        String carrierName,
                        String carrierTrackingNumber,
                        String carrierTrackingUrl,
                        String carrierWebAddress,
                        String carrierPhoneNumber,
                        int[] shippedDate) {

        this.addressName = addressName;
        this.shippingAddress = shippingAddress;
        this.trackingNum = trackingNum;
        this.carrierName = carrierName;
        this.carrierTrackingNumber = carrierTrackingNumber;
        this.carrierTrackingUrl = carrierTrackingUrl;
        this.carrierWebAddress = carrierWebAddress;
        this.carrierPhoneNumber = carrierPhoneNumber;

        // A defensive copy, so later changes to the caller's array do not reach this object. A
        // null array stays null rather than becoming an empty array.
        if (shippedDate != null) {
            this.shippedDate = shippedDate.clone();
        } else {
            this.shippedDate = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; reordering one side only shifts every later value.
        dest.writeString(this.addressName);
        dest.writeParcelable(this.shippingAddress, flags);
        dest.writeString(this.trackingNum);
        dest.writeString(this.carrierName);
        dest.writeString(this.carrierTrackingNumber);
        dest.writeString(this.carrierTrackingUrl);
        dest.writeString(this.carrierWebAddress);
        dest.writeString(this.carrierPhoneNumber);
        // writeIntArray records a length before the values, and a null array is written as a
        // marker, so createIntArray can restore null as null.
        dest.writeIntArray(this.shippedDate);
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The Address class loader is needed
     * so the nested Parcelable can be found when unparcelling.
     */
    protected ShippingInfo(Parcel in) {
        this.addressName = in.readString();
        this.shippingAddress = in.readParcelable(Address.class.getClassLoader());
        this.trackingNum = in.readString();
        this.carrierName = in.readString();
        this.carrierTrackingNumber = in.readString();
        this.carrierTrackingUrl = in.readString();
        this.carrierWebAddress = in.readString();
        this.carrierPhoneNumber = in.readString();
        this.shippedDate = in.createIntArray();
    }

    /**
     * Android requires a public static CREATOR field named exactly this to rebuild the object from
     * a Parcel.
     */
    public static final Creator<ShippingInfo> CREATOR = new Creator<ShippingInfo>() {

        @Override
        public ShippingInfo createFromParcel(Parcel source) {
            return new ShippingInfo(source);
        }

        @Override
        public ShippingInfo[] newArray(int size) {
            return new ShippingInfo[size];
        }
    };

    /**
     * @return String address name.
     */
    public String getAddressName() {
        return addressName;
    }

    /**
     * Sets the addressName.
     *
     * @param addressName
     *        The String address name.
     */
    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * @return Address shipping address.
     */
    public Address getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Sets the address.
     *
     * @param shippingAddress
     *        The shipping address.
     */
    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * @return String tracking number.
     */
    public String getTrackingNum() {
        return trackingNum;
    }

    /**
     * Sets the trackingNum.
     *
     * @param trackingNum
     *        The String tracking number.
     */
    public void setTrackingNum(String trackingNum) {
        this.trackingNum = trackingNum;
    }

    /**
     * @return String carrierName name.
     */
    public String getCarrierName() {
        return carrierName;
    }

    /**
     * Sets the carrier name.
     *
     * @param carrierName
     *        The String carrier name.
     */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * @return String carrierTrackingNumber.
     */
    public String getCarrierTrackingNumber() {
        return carrierTrackingNumber;
    }

    /**
     * Sets the carrierTrackingNumber.
     *
     * @param carrierTrackingNumber
     *        The String carrierTrackingNumber.
     */
    public void setCarrierTrackingNumber(String carrierTrackingNumber) {
        this.carrierTrackingNumber = carrierTrackingNumber;
    }

    /**
     * @return String carrier tracking url.
     */
    public String getCarrierTrackingUrl() {
        return carrierTrackingUrl;
    }

    /**
     * Sets the carrierTrackingUrl.
     *
     * @param carrierTrackingUrl
     *        The String carrierTrackingUrl.
     */
    public void setCarrierTrackingUrl(String carrierTrackingUrl) {
        this.carrierTrackingUrl = carrierTrackingUrl;
    }

    /**
     * @return String carrierWebAddress.
     */
    public String getCarrierWebAddress() {
        return carrierWebAddress;
    }

    /**
     * Sets the carrierWebAddress.
     *
     * @param carrierWebAddress
     *        The String carrierWebAddress.
     */
    public void setCarrierWebAddress(String carrierWebAddress) {
        this.carrierWebAddress = carrierWebAddress;
    }

    /**
     * @return carrier phone number.
     */
    public String getCarrierPhoneNumber() {
        return carrierPhoneNumber;
    }

    /**
     * Sets the carrierPhoneNumber.
     *
     * @param carrierPhoneNumber
     *        The String carrierPhoneNumber.
     */
    public void setCarrierPhoneNumber(String carrierPhoneNumber) {
        this.carrierPhoneNumber = carrierPhoneNumber;
    }

    /**
     * @return the shipped date.
     */
    public int[] getShippedDate() {
        // Returns the stored array itself, not a copy, so a caller that changes its elements
        // changes this object; only the constructor and setter copy.
        return shippedDate;
    }

    /**
     * Sets the shipped date.
     *
     * @param shippedDate
     *        The shipped date as an int array (copied).
     */
    public void setShippedDate(int[] shippedDate) {
        // Same copy rule as the constructor, so an array passed to the setter is not shared with
        // the caller.
        if (shippedDate != null) {
            this.shippedDate = shippedDate.clone();
        } else {
            this.shippedDate = null;
        }
    }
}
