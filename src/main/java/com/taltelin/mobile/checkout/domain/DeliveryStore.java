package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO for store details necessary for home delivery/ B2B Store details like other banners
 */

public class DeliveryStore implements Parcelable {

    @Expose
    @SerializedName("banner")
    private String mBanner;

    @Expose
    @SerializedName("brand")
    private String mBrand;

    @Expose
    @SerializedName("storeNumber")
    private String mStoreNumber;

    @Expose
    @SerializedName("addressLine1")
    private String mAddressLine1;

    @Expose
    @SerializedName("city")
    private String mCity;

    @Expose
    @SerializedName("county")
    private String mCounty;

    @Expose
    @SerializedName("loyaltyDivisionNumber")
    private String mloyaltyDivisionNumber;

    @Expose
    @SerializedName("divisionNumber")
    private String mDivisionNumber;

    @Expose
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("zipCode")
    private String mZipCode;

    @Expose
    @SerializedName("latitude")
    private double mLatitude;

    @Expose
    @SerializedName("longitude")
    private double mLongitude;

    @Expose
    @SerializedName("searchOriginDistance")
    private double mSearchOriginDistance;

    @Expose
    @SerializedName("searchDrivingDistance")
    private double mSearchDrivingDistance;

    @Expose
    @SerializedName("searchRelevancyScore")
    private int mSearchRelevancyScore;

    /**
     * The Parcel constructor must read fields in exactly the order writeToParcel writes them:
     * eleven strings, four doubles, then one int.
     */
    public static final Creator<DeliveryStore> CREATOR = new Creator<DeliveryStore>() {
        @Override
        public DeliveryStore createFromParcel(Parcel in) {
            return new DeliveryStore(in);
        }

        @Override
        public DeliveryStore[] newArray(int size) {
            return new DeliveryStore[size];
        }
    };

    /**
     * Default Constructor
     */
    private DeliveryStore() {
        // no args constructor
    }

    /**
     * Constructor
     *
     * @param mBanner
     *            the banner
     * @param mBrand
     *            the brand
     * @param mStoreNumber
     *            store number
     * @param mAddressLine1
     *            store address  line 1
     * @param mCity
     *            store city
     * @param mCounty
     *            store county
     *
     * @param mloyaltyDivisionNumber
     *            store loyalty division number
      * @param mDivisionNumber
     *            store division number
     * @param mPhoneNumber
     *            store phone number
     * @param mState
     *            store state
     * @param mZipCode
     *            store zip code
     * @param mLatitude
     *            store latitude
     * @param mLongitude
     *            store longitude
     * @param mSearchOriginDistance
     *            store search origin distance
     * @param mSearchDrivingDistance
     *            store search driving distance
     * @param mSearchRelevancyScore
     *            store search relevancy score
     */
    public DeliveryStore(String mBanner, String mBrand,
            String mStoreNumber, String mAddressLine1, String mCity,
            String mCounty, String mloyaltyDivisionNumber, String mDivisionNumber, String mPhoneNumber,
            String mState, String mZipCode, double mLatitude, double mLongitude,
            double mSearchOriginDistance, double mSearchDrivingDistance, int mSearchRelevancyScore) {
        this.mBanner = mBanner;
        this.mBrand = mBrand;
        this.mStoreNumber = mStoreNumber;
        this.mAddressLine1 = mAddressLine1;
        this.mCity = mCity;
        this.mCounty = mCounty;
        this.mloyaltyDivisionNumber = mloyaltyDivisionNumber;
        this.mDivisionNumber = mDivisionNumber;
        this.mPhoneNumber = mPhoneNumber;
        this.mState = mState;
        this.mZipCode = mZipCode;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mSearchOriginDistance = mSearchOriginDistance;
        this.mSearchDrivingDistance = mSearchDrivingDistance;
        this.mSearchRelevancyScore = mSearchRelevancyScore;
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping any two reads of the same type
     * silently moves values into the wrong fields.
     */
    protected DeliveryStore(Parcel in) {
        mBanner = in.readString();
        mBrand = in.readString();
        mStoreNumber = in.readString();
        mAddressLine1 = in.readString();
        mCity = in.readString();
        mCounty = in.readString();
        mloyaltyDivisionNumber = in.readString();
        mDivisionNumber = in.readString();
        mPhoneNumber = in.readString();
        mState = in.readString();
        mZipCode = in.readString();
        // The four doubles follow the eleven strings, matching the write order.
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mSearchOriginDistance = in.readDouble();
        mSearchDrivingDistance = in.readDouble();
        // The relevancy score is the last value read and is the only int.
        mSearchRelevancyScore = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mBanner);
        parcel.writeString(mBrand);
        parcel.writeString(mStoreNumber);
        parcel.writeString(mAddressLine1);
        parcel.writeString(mCity);
        parcel.writeString(mCounty);
        parcel.writeString(mloyaltyDivisionNumber);
        parcel.writeString(mDivisionNumber);
        parcel.writeString(mPhoneNumber);
        parcel.writeString(mState);
        parcel.writeString(mZipCode);
        // Primitive coordinates and distances have no null state, so a value missing from the JSON
        // arrives as 0.0 rather than null.
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeDouble(mSearchOriginDistance);
        parcel.writeDouble(mSearchDrivingDistance);
        // A missing relevancy score likewise arrives as 0.
        parcel.writeInt(mSearchRelevancyScore);
    }

    /**
     * Get Banner
     *
     * @return banner
     */
    @SuppressWarnings("unused")
    public String getBanner() {
        return mBanner;
    }

    /**
     * Get mBrand
     *
     * @return brand
     */
    @SuppressWarnings("unused")
    public String getBrand() {
        return mBrand;
    }

    /**
     * Get Store Number
     *
     * @return store number
     */
    @SuppressWarnings("unused")
    public String getStoreNumber() {
        return mStoreNumber;
    }

    /**
     * Get Address Line 1
     *
     * @return address line 1
     */
    @SuppressWarnings("unused")
    public String getAddressLine1() {
        return mAddressLine1;
    }

    /**
     * Get City
     *
     * @return city
     */
    @SuppressWarnings("unused")
    public String getCity() {
        return mCity;
    }

    /**
     * Get County
     *
     * @return county
     */
    @SuppressWarnings("unused")
    public String getCounty() {
        return mCounty;
    }

    /**
     * Get Loyalty Division Number
     *
     * @return loyalty division number
     */
    @SuppressWarnings("unused")
    public String getMloyaltyDivisionNumber() {
        return mloyaltyDivisionNumber;
    }

    /**
     * Get Division Number
     *
     * @return division number
     */
    @SuppressWarnings("unused")
    public String getDivisionNumber() {
        return mDivisionNumber;
    }

    /**
     * Get Phone Number
     *
     * @return phone number
     */
    @SuppressWarnings("unused")
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Get State
     *
     * @return state
     */
    @SuppressWarnings("unused")
    public String getState() {
        return mState;
    }

    /**
     * Get Zip Code
     *
     * @return zip code
     */
    @SuppressWarnings("unused")
    public String getZipCode() {
        return mZipCode;
    }

    /**
     * Get Latitude
     *
     * @return latitude
     */
    @SuppressWarnings("unused")
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * Get Longitude
     *
     * @return longitude
     */
    @SuppressWarnings("unused")
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Get Search Origin Distance
     * @return search origin distance
     */
    @SuppressWarnings("unused")
    public double getSearchOriginDistance() {
        return mSearchOriginDistance;
    }

    /**
     * Get Search Driving Distance
     * @return search driving distance
     */
    @SuppressWarnings("unused")
    public double getSearchDrivingDistance() {
        return mSearchDrivingDistance;
    }

    /**
     * Get Search Relevancy Score
     * @return search relevancy score
     */
    @SuppressWarnings("unused")
    public int getSearchRelevancyScore() {
        return mSearchRelevancyScore;
    }
}
