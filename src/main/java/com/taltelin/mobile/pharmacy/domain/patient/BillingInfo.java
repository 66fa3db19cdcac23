package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.R;

import java.util.Calendar;

/**
 * A payment card on a patient's profile: its type, last four digits and expiration month and
 * year. The selected position is screen state of the card list and is not part of the JSON.
 */
public class BillingInfo implements Parcelable {

    @Expose
    private String billingId;
    @Expose
    private String cardType;
    @Expose
    private String cardTypeDescription;
    @Expose
    private String lastFourDigits;
    @Expose
    private int expirationMonth;
    @Expose
    private int expirationYear;
    /** The name the patient gave the card, if any. */
    @Expose
    private String nickname;

    private int selectedPos = -1;

    public BillingInfo() {
    }

    public String getBillingId() {
        return billingId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeDescription() {
        return cardTypeDescription;
    }

    /**
     * @return the name the patient gave the card, or null when it has none.
     */
    public String getNickname() {
        return nickname;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    /**
     * "MM/YYYY".
     */
    public String getExpirationDate() {
        return String.format(java.util.Locale.US, "%02d/%d", expirationMonth, expirationYear);
    }

    /**
     * A card stays valid through the last day of its expiration month.
     */
    public boolean isExpired() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        return expirationYear < year || (expirationYear == year && expirationMonth < month);
    }

    public int getCardResourceId() {
        return R.drawable.pharmacy_billing_card;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    protected BillingInfo(Parcel in) {
        billingId = in.readString();
        cardType = in.readString();
        cardTypeDescription = in.readString();
        lastFourDigits = in.readString();
        expirationMonth = in.readInt();
        expirationYear = in.readInt();
        selectedPos = in.readInt();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billingId);
        dest.writeString(cardType);
        dest.writeString(cardTypeDescription);
        dest.writeString(lastFourDigits);
        dest.writeInt(expirationMonth);
        dest.writeInt(expirationYear);
        dest.writeInt(selectedPos);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillingInfo> CREATOR = new Creator<BillingInfo>() {
        @Override
        public BillingInfo createFromParcel(Parcel in) {
            return new BillingInfo(in);
        }

        @Override
        public BillingInfo[] newArray(int size) {
            return new BillingInfo[size];
        }
    };
}
