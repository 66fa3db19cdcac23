package com.taltelin.mobile.purchasehistory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The details of one order (PurchaseDetailsDeserializer reads them): its summary, whether it can be
 * modified, its items, whether substitutes are allowed for all items, the store (division and
 * store number), the banner it was placed under and the products of its items by UPC.
 */
public class PurchaseDetails implements Parcelable {

    private final OrderDetailedSummary orderSummary;
    private final boolean modifiable;
    private ArrayList<OrderItem> items;
    private final boolean substitutionAllowedForAllItems;
    private final String divisionNumber;
    private final String storeNumber;
    private final String banner;
    private Map<String, ? extends EnrichedProduct> products;

    public PurchaseDetails(OrderDetailedSummary orderSummary, boolean modifiable,
            ArrayList<OrderItem> items, boolean substitutionAllowedForAllItems,
            String divisionNumber, String storeNumber, String banner,
            Map<String, ? extends Product> products) {
        this.orderSummary = orderSummary;
        this.modifiable = modifiable;
        this.items = items;
        this.substitutionAllowedForAllItems = substitutionAllowedForAllItems;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.banner = banner;
        // The products are read as plain products; their users convert them as enriched products.
        HashMap<String, EnrichedProduct> enrichedProducts = new HashMap<>();
        for (Map.Entry<String, ? extends Product> entry : products.entrySet()) {
            Product product = entry.getValue();
            enrichedProducts.put(entry.getKey(), product instanceof EnrichedProduct
                    ? (EnrichedProduct) product : new EnrichedProduct(product));
        }
        this.products = enrichedProducts;
    }

    protected PurchaseDetails(Parcel in) {
        orderSummary = in.readParcelable(OrderDetailedSummary.class.getClassLoader());
        modifiable = in.readByte() != 0;
        items = in.createTypedArrayList(OrderItem.CREATOR);
        substitutionAllowedForAllItems = in.readByte() != 0;
        divisionNumber = in.readString();
        storeNumber = in.readString();
        banner = in.readString();
        HashMap<String, EnrichedProduct> productsByUpc = new HashMap<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            productsByUpc.put(in.readString(), in.readParcelable(EnrichedProduct.class.getClassLoader()));
        }
        products = productsByUpc;
    }

    public OrderDetailedSummary getOrderSummary() {
        return orderSummary;
    }

    public String getOrderNo() {
        return orderSummary.getOrderNo();
    }

    public String getModifiableUntilTime() {
        return orderSummary.getModifiableUntilTime();
    }

    /** Whether the order is delivered to the customer's home. */
    public boolean isDelivery() {
        return FulfillmentType.byPurchaseType(orderSummary.getPurchaseType())
                == FulfillmentType.HOME_DELIVERY;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public boolean isSubstitutionAllowedForAllItems() {
        return substitutionAllowedForAllItems;
    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    /** The division and store number together, as the store's id. */
    public String getDivisionStoreNumber() {
        return divisionNumber + storeNumber;
    }

    public String getBanner() {
        return banner;
    }

    public Map<String, ? extends EnrichedProduct> getProducts() {
        return products;
    }

    public void setProducts(Map<String, ? extends EnrichedProduct> products) {
        this.products = products;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderSummary, flags);
        dest.writeByte((byte) (modifiable ? 1 : 0));
        dest.writeTypedList(items);
        dest.writeByte((byte) (substitutionAllowedForAllItems ? 1 : 0));
        dest.writeString(divisionNumber);
        dest.writeString(storeNumber);
        dest.writeString(banner);
        dest.writeInt(products.size());
        for (Map.Entry<String, ? extends EnrichedProduct> entry : products.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchaseDetails> CREATOR = new Creator<PurchaseDetails>() {
        @Override
        public PurchaseDetails createFromParcel(Parcel in) {
            return new PurchaseDetails(in);
        }

        @Override
        public PurchaseDetails[] newArray(int size) {
            return new PurchaseDetails[size];
        }
    };
}
