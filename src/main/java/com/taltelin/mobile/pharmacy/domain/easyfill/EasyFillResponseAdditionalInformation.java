package com.taltelin.mobile.pharmacy.domain.easyfill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class EasyFillResponseAdditionalInformation.
 * 
 */
@Deprecated
public class EasyFillResponseAdditionalInformation implements Parcelable {

    /**
     * Parcel creator; createFromParcel relies on the read order in the Parcel constructor.
     */
    public static final Parcelable.Creator<EasyFillResponseAdditionalInformation> CREATOR = new Creator<EasyFillResponseAdditionalInformation>() {
            @Override
            public EasyFillResponseAdditionalInformation createFromParcel(Parcel source) {
                return new EasyFillResponseAdditionalInformation(source);
            }

            @Override
            public EasyFillResponseAdditionalInformation[] newArray(int size) {
                return new EasyFillResponseAdditionalInformation[size];
            }
        };

    /** Json keys. */
    public static final String JSON_SUCCESSFUL = "successful";

    /** The Constant JSON_PHARAMACY. */
    public static final String JSON_PHARAMACY = "pharmacy";

    /** The Constant JSON_STOREPROMISETIMES. */
    public static final String JSON_STOREPROMISETIMES = "storePromiseTimes";

    /** The Constant JSON_RESPONSE_CODE. */
    public static final String JSON_RESPONSE_CODE = "responseCode";

    /** The Constant JSON_RESPONSE_MESSAGE. */
    public static final String JSON_RESPONSE_MESSAGE = "responseMessage";

    /** The Constant JSON_PRESCRIPTIONS. */
    public static final String JSON_PRESCRIPTIONS = "prescriptions";

    /** The prescriptions. */
    @SerializedName("prescriptions")
    @Expose
    private ArrayList<Prescription> prescriptions = new ArrayList<Prescription>();

    /** The pharmacy. */
    @SerializedName("pharmacy")
    @Expose
    private PharmacyDTO pharmacy;

    /** The store promise times. */
    @SerializedName("storePromiseTimes")
    @Expose
    private StorePromiseTimes storePromiseTimes;

    /** The response code. */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    /** The response message. */
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /** The successful flag. */
    @SerializedName("successful")
    @Expose
    private boolean isSuccessful;

    /**
     * Reader constructor for use in creating parcelable.
     * 
     * @param in parcel
     */
    protected EasyFillResponseAdditionalInformation(Parcel in) {
        // Reads must follow writeToParcel's order exactly: prescriptions, pharmacy, promise times,
        // code, message, flag. Reordering either side corrupts every later field.
        in.readTypedList(prescriptions, Prescription.CREATOR);
        // Each nested parcelable is read with its own class loader so the typed object can be
        // rebuilt.
        pharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        storePromiseTimes = in.readParcelable(StorePromiseTimes.class.getClassLoader());
        responseCode = in.readString();
        responseMessage = in.readString();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        isSuccessful = in.readByte() != 0;
    }

    /**
     * Constructor.
     * 
     * @param prescriptions the prescriptions
     * @param pharmacy the pharmacy
     * @param storePromiseTimes the store promise times
     * @param responseCode the response code
     * @param responseMessage the response message
     * @param isSuccessful the is successful
     */
    public EasyFillResponseAdditionalInformation(ArrayList<Prescription> prescriptions,
            PharmacyDTO pharmacy, StorePromiseTimes storePromiseTimes, String responseCode,
            String responseMessage, boolean isSuccessful) {
        // The list passed in is kept by reference, so changes the caller makes later show up here.
        this.prescriptions = prescriptions;
        this.pharmacy = pharmacy;
        this.storePromiseTimes = storePromiseTimes;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.isSuccessful = isSuccessful;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to a parcel the {@link EasyFillResponseAdditionalInformation}.
     * 
     * @param dest the destination parcel
     * @param flags the parcel flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor; a field added here must be
        // read at the same position there.
        dest.writeTypedList(prescriptions);
        dest.writeParcelable(pharmacy, flags);
        dest.writeParcelable(storePromiseTimes, flags);
        dest.writeString(responseCode);
        dest.writeString(responseMessage);
        // 1 for true and 0 for false, matching readByte() != 0 on the read side.
        dest.writeByte((byte) (isSuccessful ? 1 : 0));
    }

    /**
     * Checks if is successful.
     * 
     * @return true, if is successful
     */
    public boolean isSuccessful() {
        return isSuccessful;
    }

    /**
     * Sets the successful.
     * 
     * @param isSuccessful the new successful
     */
    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * Gets the pharmacy.
     * 
     * @return the pharmacy
     */
    public PharmacyDTO getPharmacy() {
        return pharmacy;
    }

    /**
     * Sets the pharmacy.
     * 
     * @param pharmacy the new pharmacy
     */
    public void setPharmacy(PharmacyDTO pharmacy) {
        this.pharmacy = pharmacy;
    }

    /**
     * Gets the store promise times.
     * 
     * @return the store promise times
     */
    public StorePromiseTimes getStorePromiseTimes() {
        return storePromiseTimes;
    }

    /**
     * Sets the store promise times.
     * 
     * @param storePromiseTimes the new store promise times
     */
    public void setStorePromiseTimes(StorePromiseTimes storePromiseTimes) {
        this.storePromiseTimes = storePromiseTimes;
    }

    /**
     * Gets the response code.
     * 
     * @return the response code
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Sets the response code.
     * 
     * @param responseCode the new response code
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Gets the prescriptions.
     * 
     * @return the prescriptions
     */
    public List<Prescription> getPrescriptions() {
        // Returns the live internal list, so callers can change this object's state through it.
        return prescriptions;
    }

    /**
     * Sets the prescriptions.
     * 
     * @param prescriptions the new prescriptions
     */
    public void setPrescriptions(ArrayList<Prescription> prescriptions) {
        // Takes an ArrayList because the field is declared as one, while the getter only exposes
        // List.
        this.prescriptions = prescriptions;
    }
}
