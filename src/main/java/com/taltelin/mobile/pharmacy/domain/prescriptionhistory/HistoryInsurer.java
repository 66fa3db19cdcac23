package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a model class representing the insurer/payer on a prescription
 *
 */
public class HistoryInsurer implements Parcelable {

    /**
     * Represents the name of a pharmacy insurer
     */
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Represents a nameForExpenseReport
     */
    @Expose
    @SerializedName("nameForExpenseReport")
    private String nameForExpenseReport;

    /**
     * @param name                            a pharmacy insurer name
     * @param nameForExpenseReport     the insurer name for an expense report
     */
    public HistoryInsurer(String name, String nameForExpenseReport) {
        this.name = name;
        this.nameForExpenseReport = nameForExpenseReport;
    }

    /**
     * Field order must match writeToParcel or the two names swap.
     */
    protected HistoryInsurer(Parcel in) {
        name = in.readString();
        nameForExpenseReport = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameForExpenseReport);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this static field by name; it is also passed to createTypedArray by
     * PrescriptionHistory.
     */
    public static final Creator<HistoryInsurer> CREATOR = new Creator<HistoryInsurer>() {
        @Override
        public HistoryInsurer createFromParcel(Parcel in) {
            return new HistoryInsurer(in);
        }

        @Override
        public HistoryInsurer[] newArray(int size) {
            return new HistoryInsurer[size];
        }
    };

    /**
     * @return the name of the insurer
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name of an insurer
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name of the insurer for an expense report
     */
    public String getNameForExpenseReport() {
        return nameForExpenseReport;
    }

    /**
     * @param nameForExpenseReport the name of the insurer to include on an expense report
     */
    public void setNameForExpenseReport(String nameForExpenseReport) {
        this.nameForExpenseReport = nameForExpenseReport;
    }
}
