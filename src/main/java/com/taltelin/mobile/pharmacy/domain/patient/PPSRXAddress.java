/*
 * One address of a pharmacy patient's profile, read by Gson from the profile's addresses through
 * its @Expose fields and passed between the prescription screens as a Parcelable. The selected
 * position is screen state of the shipping address list and is not part of the JSON.
 */
package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PPSRXAddress implements Parcelable {

    @Expose
    private String shippingAddressId;
    @Expose
    private String label;
    @Expose
    private boolean sharedAddress;
    @Expose
    private boolean readOnly;
    @Expose
    private PPSRXAddressDetails addressDetails;

    private int selectedPos = -1;

    public PPSRXAddress() {
    }

    protected PPSRXAddress(Parcel in) {
        shippingAddressId = in.readString();
        label = in.readString();
        sharedAddress = in.readByte() != 0;
        readOnly = in.readByte() != 0;
        addressDetails = in.readParcelable(PPSRXAddressDetails.class.getClassLoader());
        selectedPos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shippingAddressId);
        dest.writeString(label);
        dest.writeByte((byte) (sharedAddress ? 1 : 0));
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeParcelable(addressDetails, flags);
        dest.writeInt(selectedPos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PPSRXAddress> CREATOR = new Creator<PPSRXAddress>() {
        @Override
        public PPSRXAddress createFromParcel(Parcel in) {
            return new PPSRXAddress(in);
        }

        @Override
        public PPSRXAddress[] newArray(int size) {
            return new PPSRXAddress[size];
        }
    };

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public String getLabel() {
        return label;
    }

    public boolean getSharedAddress() {
        return sharedAddress;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public PPSRXAddressDetails getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(PPSRXAddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
