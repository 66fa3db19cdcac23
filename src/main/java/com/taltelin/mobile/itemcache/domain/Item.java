package com.taltelin.mobile.itemcache.domain;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.itemcache.sql.ItemCacheSQLSchema;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductQuantity;

import java.util.Objects;

/**
 * A product kept in the item cache: one of the customer's usual products, a suggestion or a typed
 * (free form) entry, with the source it came from, its rank among the items of that source and the
 * division it was fetched for. The product details come from the product catalog cache.
 */
public class Item extends EnrichedProduct implements ProductQuantity {

    private long id;

    private String source;

    private String division;

    private int itemRank;

    private int cartQuantity;

    private int listQuantity;

    private int collectionQuantity;

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public Item() {
        super();
    }

    /**
     * An item of the given source with no product details yet, e.g. a free form entry.
     */
    public Item(String upc, String source) {
        super();
        setUpc(upc);
        this.source = source;
    }

    /**
     * An item that copies the details of the product.
     */
    public Item(Product product) {
        super(product);
        if (product instanceof ProductQuantity) {
            ProductQuantity quantity = (ProductQuantity) product;
            cartQuantity = quantity.getCartQuantity();
            listQuantity = quantity.getListQuantity();
            collectionQuantity = quantity.getCollectionQuantity();
        }
    }

    /**
     * An item of the source and division that copies the details of the product, at the given rank.
     */
    public Item(String upc, String source, String division, Product product, int itemRank) {
        this(product);
        setUpc(upc);
        this.source = source;
        this.division = division;
        this.itemRank = itemRank;
        if (product instanceof Item) {
            this.id = ((Item) product).getId();
        }
    }

    protected Item(Parcel in) {
        super(in);
        id = in.readLong();
        source = in.readString();
        division = in.readString();
        itemRank = in.readInt();
        cartQuantity = in.readInt();
        listQuantity = in.readInt();
        collectionQuantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(source);
        dest.writeString(division);
        dest.writeInt(itemRank);
        dest.writeInt(cartQuantity);
        dest.writeInt(listQuantity);
        dest.writeInt(collectionQuantity);
    }

    /**
     * The item cache table, for reading and changing its rows.
     */
    public static Uri buildUriForItems() {
        return ItemCacheSQLSchema.buildUri();
    }

    /**
     * The item cache rows of the store joined with their product details (prices, aisles,
     * fulfillment) and the quantity of each in the basket of the given type. With
     * filterAvailableInStore, only the items offered by one of the fulfillment types (a comma list)
     * are kept.
     */
    public static Uri buildUriForItemsUi(String division, String store, BasketType basketType,
            boolean filterAvailableInStore, String fulfillmentTypes) {
        return ItemCacheSQLSchema.buildUriForUi(division, store, basketType, filterAvailableInStore,
                fulfillmentTypes);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public int getItemRank() {
        return itemRank;
    }

    public void setItemRank(int itemRank) {
        this.itemRank = itemRank;
    }

    @Override
    public int getCartQuantity() {
        return cartQuantity;
    }

    @Override
    public void setCartQuantity(int quantity) {
        this.cartQuantity = quantity;
    }

    @Override
    public int getListQuantity() {
        return listQuantity;
    }

    @Override
    public void setListQuantity(int quantity) {
        this.listQuantity = quantity;
    }

    @Override
    public int getCollectionQuantity() {
        return collectionQuantity;
    }

    @Override
    public void setCollectionQuantity(int quantity) {
        this.collectionQuantity = quantity;
    }

    /**
     * Items are the same when they hold the same product from the same source.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Item)) {
            return false;
        }
        Item item = (Item) other;
        return Objects.equals(getUpc(), item.getUpc())
                && Objects.equals(getTitle(), item.getTitle())
                && Objects.equals(source, item.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUpc(), getTitle(), source);
    }
}
