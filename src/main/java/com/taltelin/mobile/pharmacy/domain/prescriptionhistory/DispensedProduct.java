package com.taltelin.mobile.pharmacy.domain.prescriptionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is the prescription history wrapper for the last fill product details
 *
 */
public class DispensedProduct implements Parcelable {

    /**
     * Represents the RX product DTO object
     */
    @Expose
    @SerializedName("rxProduct")
    private RxProduct rxProduct;

    /**
     * Represents the fillDispenseQuantity
     */
    @Expose
    @SerializedName("fillDispenseQuantity")
    private String fillDispenseQuantity;

    /**
     * Represents the lastFillDaysSupply
     */
    @Expose
    @SerializedName("lastFillDaysSupply")
    private String lastFillDaysSupply;

    /**
     * @param rxProduct               a pharmacy RxProduct dto
     * @param fillDispenseQuantity    the last known filled quantity
     * @param lastFillDaysSupply      the day's supply of the medication
     */
    public DispensedProduct(RxProduct rxProduct, String fillDispenseQuantity,
                             String lastFillDaysSupply) {
        this.rxProduct = rxProduct;
        this.fillDispenseQuantity = fillDispenseQuantity;
        this.lastFillDaysSupply = lastFillDaysSupply;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected DispensedProduct(Parcel in) {
        rxProduct = in.readParcelable(RxProduct.class.getClassLoader());
        fillDispenseQuantity = in.readString();
        lastFillDaysSupply = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested product is written with its class name, so a null rxProduct survives the
        // round trip as null.
        dest.writeParcelable(rxProduct, flags);
        dest.writeString(fillDispenseQuantity);
        dest.writeString(lastFillDaysSupply);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special contents flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable; the platform looks up this static field by name to rebuild
     * instances.
     */
    public static final Creator<DispensedProduct> CREATOR =
            new Creator<DispensedProduct>() {
                @Override
                public DispensedProduct createFromParcel(Parcel in) {
                    return new DispensedProduct(in);
                }

                @Override
                public DispensedProduct[] newArray(int size) {
                    return new DispensedProduct[size];
                }
            };

    /**
     * @return the RX product DTO object
     */
    public RxProduct getRxProduct() {
        return rxProduct;
    }

    /**
     * @param rxProduct  the RX product DTO
     */
    public void setRxProduct(RxProduct rxProduct) {
        this.rxProduct = rxProduct;
    }

    /**
     * @return the lastFillDispenseQuantity
     */
    public String getFillDispenseQuantity() {
        return fillDispenseQuantity;
    }

    /**
     * @param fillDispenseQuantity the lastFillDispenseQuantity to set
     */
    public void setFillDispenseQuantity(String fillDispenseQuantity) {
        this.fillDispenseQuantity = fillDispenseQuantity;
    }

    /**
     * @return the lastFillDaysSupply
     */
    public String getLastFillDaysSupply() {
        return lastFillDaysSupply;
    }

    /**
     * @param lastFillDaysSupply the lastFillDaysSupply to set
     */
    public void setLastFillDaysSupply(String lastFillDaysSupply) {
        this.lastFillDaysSupply = lastFillDaysSupply;
    }
}
