package com.taltelin.mobile.productcatalog.productdetails.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.cart.domain.CartProduct;

/**
 * The product shown on the product detail page, with its quantities in the cart, on the active
 * list and in the weekly collection (kept on the product itself). A product typed in by the
 * customer has no UPC.
 */
public class ProductDetailsWrapper implements Parcelable {

    @Nullable
    private final CartProduct product;

    public ProductDetailsWrapper(@Nullable CartProduct product) {
        this.product = product;
    }

    protected ProductDetailsWrapper(Parcel in) {
        product = in.readParcelable(CartProduct.class.getClassLoader());
    }

    @Nullable
    public CartProduct getProduct() {
        return product;
    }

    /**
     * @return Whether the wrapper holds a product that can be shown.
     */
    public boolean hasValidProduct() {
        return product != null && (isCustomerDefined() ? product.getTitle() != null : product.productIsValid());
    }

    /**
     * @return Whether the product was typed in by the customer rather than found in the catalog.
     */
    public boolean isCustomerDefined() {
        return product != null && (product.getUpc() == null || product.getUpc().isEmpty());
    }

    public int getCartQty() {
        return product != null ? product.getCartQuantity() : 0;
    }

    public void setCartQty(int quantity) {
        if (product != null) {
            product.setCartQuantity(quantity);
        }
    }

    public int getListQty() {
        return product != null ? product.getListQuantity() : 0;
    }

    public void setListQty(int quantity) {
        if (product != null) {
            product.setListQuantity(quantity);
        }
    }

    public int getCollectionQty() {
        return product != null ? product.getCollectionQuantity() : 0;
    }

    public void setCollectionQty(int quantity) {
        if (product != null) {
            product.setCollectionQuantity(quantity);
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(product, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductDetailsWrapper> CREATOR = new Creator<ProductDetailsWrapper>() {
        @Override
        public ProductDetailsWrapper createFromParcel(Parcel in) {
            return new ProductDetailsWrapper(in);
        }

        @Override
        public ProductDetailsWrapper[] newArray(int size) {
            return new ProductDetailsWrapper[size];
        }
    };
}
