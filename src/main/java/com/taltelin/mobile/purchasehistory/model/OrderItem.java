package com.taltelin.mobile.purchasehistory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.cart.domain.BasketItem;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.productcatalog.domain.ProductQuantity;

/**
 * One item of an order: the product ordered (id is its UPC), how many were ordered, its special
 * instructions and whether substitutes are allowed, with the cart, list and collection quantities
 * the product has now on this device.
 */
public class OrderItem extends BasketItem implements ProductQuantity, Parcelable {

    /** The ordered product's UPC. */
    @SerializedName("id")
    private String id;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("specialInstructions")
    private String specialInstructions;

    @SerializedName("allowSubstitutes")
    private boolean allowSubstitutes = true;

    private int cartQuantity;

    private int listQuantity;

    private int collectionQuantity;

    public OrderItem() {
        super();
    }

    /**
     * The item as the cart holds it, as when a modified order's cart is compared with the order.
     */
    public OrderItem(CartItem cartItem) {
        super(cartItem);
        id = cartItem.getUpc();
        quantity = cartItem.getCartQuantity();
        specialInstructions = cartItem.getSpecialInstructions();
        allowSubstitutes = cartItem.isAllowSubstitutes();
    }

    /**
     * A copy of [orderItem] with another quantity (a difference between two orders).
     */
    public OrderItem(OrderItem orderItem, int quantity) {
        super(orderItem);
        copyOrderData(orderItem);
        this.quantity = quantity;
    }

    /**
     * The ordered item with the product's current details and its cart, list and collection
     * quantities.
     */
    public OrderItem(OrderItem orderItem, CartProduct product) {
        super(product);
        copyOrderData(orderItem);
        cartQuantity = product.getCartQuantity();
        listQuantity = product.getListQuantity();
        collectionQuantity = product.getCollectionQuantity();
    }

    protected OrderItem(Parcel in) {
        super(in);
        id = in.readString();
        quantity = in.readInt();
        specialInstructions = in.readString();
        allowSubstitutes = in.readByte() != 0;
        cartQuantity = in.readInt();
        listQuantity = in.readInt();
        collectionQuantity = in.readInt();
    }

    private void copyOrderData(OrderItem orderItem) {
        id = orderItem.id;
        quantity = orderItem.quantity;
        specialInstructions = orderItem.specialInstructions;
        allowSubstitutes = orderItem.allowSubstitutes;
        cartQuantity = orderItem.cartQuantity;
        listQuantity = orderItem.listQuantity;
        collectionQuantity = orderItem.collectionQuantity;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getUpc() {
        String upc = super.getUpc();
        return upc != null ? upc : id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getSpecialInstructions() {
        return specialInstructions;
    }

    @Override
    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    @Override
    public boolean isAllowSubstitutes() {
        return allowSubstitutes;
    }

    @Override
    public void setAllowSubstitutes(boolean allowSubstitutes) {
        this.allowSubstitutes = allowSubstitutes;
    }

    @Override
    public int getCartQuantity() {
        return cartQuantity;
    }

    @Override
    public void setCartQuantity(int quantity) {
        cartQuantity = quantity;
    }

    @Override
    public int getListQuantity() {
        return listQuantity;
    }

    @Override
    public void setListQuantity(int quantity) {
        listQuantity = quantity;
    }

    @Override
    public int getCollectionQuantity() {
        return collectionQuantity;
    }

    @Override
    public void setCollectionQuantity(int quantity) {
        collectionQuantity = quantity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeInt(quantity);
        dest.writeString(specialInstructions);
        dest.writeByte((byte) (allowSubstitutes ? 1 : 0));
        dest.writeInt(cartQuantity);
        dest.writeInt(listQuantity);
        dest.writeInt(collectionQuantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
