/*
 * Carries the details of one transaction receipt: date, purchase type, store address, totals,
 * store identifiers, line items and a map of products. Gson fills the exposed fields, or the
 * public constructor sets them. The Parcelable methods copy the object between Android components.
 * writeToParcel and the Parcel constructor must handle values in the same order, and products must
 * be non-null both for writing and for getProductForUpc.
 */
package com.taltelin.mobile.purchasehistory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used primarily for managing details of the transaction.
 */
public class Receipt implements Parcelable {

    @Expose
    private String transactionDate;

    @Expose
    private ReceiptsPurchaseType purchaseType;

    @Expose
    private StoreAddress storeDetails;

    @Expose
    private int itemsCount;

    @Expose
    private double total;

    @Expose
    private double subTotal;

    @Expose
    private double totalTax;

    @Expose
    private double totalSavings;

    @Expose
    private double serviceFee;

    @Expose
    private String storeNumber;

    @Expose
    private String divisionNumber;

    /**
     * Line items, which setItems can replace; itemsCount is a separate field and is not recomputed
     * from this list.
     */
    @Expose
    private ArrayList<ReceiptItem> items;

    @Expose
    private boolean enableAddAllToCart;

    /**
     * Products keyed by string, looked up by UPC in getProductForUpc.
     */
    @Expose
    private Map<String, Product> products;

    public Receipt(String transactionDate, ReceiptsPurchaseType purchaseType,
            StoreAddress storeDetails, int itemsCount, double total,
            double subTotal, double totalTax, double totalSavings, double serviceFee,
            ArrayList<ReceiptItem> items, String divisionNumber, String storeNumber,
            boolean enableAddAllToCart, Map<String, Product> products) {
        this.transactionDate = transactionDate;
        this.purchaseType = purchaseType;
        this.storeDetails = storeDetails;
        this.itemsCount = itemsCount;
        this.total = total;
        this.subTotal = subTotal;
        this.totalTax = totalTax;
        this.totalSavings = totalSavings;
        this.serviceFee = serviceFee;
        this.items = items;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.enableAddAllToCart = enableAddAllToCart;
        this.products = products;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public ReceiptsPurchaseType getPurchaseType() {
        return purchaseType;
    }

    public StoreAddress getStoreDetails() {
        return storeDetails;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public double getTotal() {
        return total;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public double getTotalSavings() {
        return totalSavings;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public ArrayList<ReceiptItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ReceiptItem> items) {
        this.items = items;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public boolean isEnableAddAllToCart() {
        return enableAddAllToCart;
    }

    public Map<String, Product> getProducts() {
        return products;
    }

    public void setProducts(Map<String, Product> products) {
        this.products = products;
    }

    /**
     * Joins the two values with no separator, so division "014" and store "00123" give "01400123";
     * a null part appears as the text "null".
     */
    public String getDivisionStoreNumber() {
        return getDivisionNumber() + getStoreNumber();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transactionDate);
        // A null purchase type is written as -1, since enum ordinals start at 0. The reader maps
        // -1 back to null and otherwise indexes values(), so the enum's constant order must be the
        // same when writing and reading.
        dest.writeInt(this.purchaseType == null ? -1 : this.purchaseType.ordinal());
        dest.writeParcelable(this.storeDetails, flags);
        dest.writeInt(this.itemsCount);
        dest.writeDouble(this.total);
        dest.writeDouble(this.subTotal);
        dest.writeDouble(this.totalTax);
        dest.writeDouble(this.totalSavings);
        dest.writeDouble(this.serviceFee);
        dest.writeString(this.storeNumber);
        dest.writeString(this.divisionNumber);
        // writeTypedList records a null list as -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.items);
        dest.writeByte(this.enableAddAllToCart ? (byte) 1 : (byte) 0);
        // The map is written as a count followed by key and product pairs; size() throws
        // NullPointerException if products is null.
        dest.writeInt(this.products.size());
        for (Map.Entry<String, Product> entry : this.products.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any change to one side must be
     * mirrored in the other, or later values are misread.
     */
    protected Receipt(Parcel in) {
        this.transactionDate = in.readString();
        int tmpPurchaseType = in.readInt();
        this.purchaseType = tmpPurchaseType == -1 ? null
                : ReceiptsPurchaseType.values()[tmpPurchaseType];
        this.storeDetails = in.readParcelable(StoreAddress.class.getClassLoader());
        this.itemsCount = in.readInt();
        this.total = in.readDouble();
        this.subTotal = in.readDouble();
        this.totalTax = in.readDouble();
        this.totalSavings = in.readDouble();
        this.serviceFee = in.readDouble();
        this.storeNumber = in.readString();
        this.divisionNumber = in.readString();
        this.items = in.createTypedArrayList(ReceiptItem.CREATOR);
        this.enableAddAllToCart = in.readByte() != 0;
        final int productsCount = in.readInt();
        // The written count presizes the map and bounds the loop that rebuilds each key and
        // product pair.
        this.products = new HashMap<>(productsCount);
        for (int i = 0; i < productsCount; i++) {
            final String key = in.readString();
            final Product product = in.readParcelable(Product.class.getClassLoader());
            this.products.put(key, product);
        }
    }

    /**
     * Used by Android to rebuild a Receipt from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<Receipt> CREATOR = new Parcelable.Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel source) {
            return new Receipt(source);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };

    /**
     * Returns null when no product is stored under the given UPC.
     */
    public Product getProductForUpc(String upc) {
        return products.get(upc);
    }
}
