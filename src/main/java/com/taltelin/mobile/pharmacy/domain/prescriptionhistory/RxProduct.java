package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pharmacy specific class representing a dispensed product
 *
 */
public class RxProduct implements Parcelable {

    /**
     * Represents an RX product name
     */
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Represents NDC
     */
    @Expose
    @SerializedName("productNDC")
    private String ndc;

    /**
     * Represents nameForExpenseReport
     */
    @Expose
    @SerializedName("nameForExpenseReport")
    private String nameForExpenseReport;

    /**
     * @param name           the rx product name
     * @param ndc            the product NDC
     * @param nameForExpenseReport the product human readable name for use on an expense report
     */
    public RxProduct(String name, String ndc, String nameForExpenseReport) {
        this.name = name;
        this.ndc = ndc;
        this.nameForExpenseReport = nameForExpenseReport;
    }

    /**
     * The three strings must be read in writeToParcel's order: name, NDC, expense-report name.
     */
    protected RxProduct(Parcel in) {
        name = in.readString();
        ndc = in.readString();
        nameForExpenseReport = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; adding a field means appending it
        // on both sides.
        dest.writeString(name);
        dest.writeString(ndc);
        dest.writeString(nameForExpenseReport);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RxProduct> CREATOR = new Creator<RxProduct>() {
        @Override
        public RxProduct createFromParcel(Parcel in) {
            return new RxProduct(in);
        }

        @Override
        public RxProduct[] newArray(int size) {
            return new RxProduct[size];
        }
    };

    /**
     * @return the product name
     */
    public String getName() {
        // Filtering in FilterSelectionValues calls methods on this value, so a null name there
        // throws.
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the product NDC
     */
    public String getNdc() {
        return ndc;
    }

    /**
     * @param ndc the NDC to set
     */
    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    /**
     * @return nameForExpenseReport
     */
    public String getNameForExpenseReport() {
        return nameForExpenseReport;
    }

    /**
     * @param nameForExpenseReport the name of the product for expense reporting
     */
    public void setNameForExpenseReport(String nameForExpenseReport) {
        this.nameForExpenseReport = nameForExpenseReport;
    }

}
