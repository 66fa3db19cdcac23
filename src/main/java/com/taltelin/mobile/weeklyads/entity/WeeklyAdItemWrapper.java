/*
 * Extends a WeeklyAdItem with an optional primary Product and keeps it through Parcel round trips.
 * wrapList converts a list of items into wrappers that each start with no primary product, which
 * callers then fill in through setPrimaryProduct.
 */
package com.taltelin.mobile.weeklyads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The wrapper of WeeklyAdItem POJO. Adds a primary product to the item and wraps the List of
 * WeeklyAdItem when in use.
 */
public class WeeklyAdItemWrapper extends WeeklyAdItem {
    /**
     * Required by Android to rebuild wrappers from a Parcel; it routes to the Parcel constructor,
     * so the subclass field is restored too.
     */
    public static final Parcelable.Creator<WeeklyAdItemWrapper> CREATOR =
            new Parcelable.Creator<WeeklyAdItemWrapper>() {
                @Override
                public WeeklyAdItemWrapper createFromParcel(Parcel source) {
                    return new WeeklyAdItemWrapper(source);
                }

                @Override
                public WeeklyAdItemWrapper[] newArray(int size) {
                    return new WeeklyAdItemWrapper[size];
                }
            };
    private Product primaryProduct;

    protected WeeklyAdItemWrapper(Parcel in) {
        super(in);
        // Read after the superclass fields because writeToParcel writes the product after them;
        // changing either order breaks unparcelling.
        primaryProduct = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(primaryProduct, flags);
    }

    public Product getPrimaryProduct() {
        return primaryProduct;
    }

    public void setPrimaryProduct(Product primaryProduct) {
        this.primaryProduct = primaryProduct;
    }

    /**
     * Copies the item's state through the superclass copy constructor; primaryProduct stays null
     * until it is set.
     */
    public WeeklyAdItemWrapper(WeeklyAdItem item) {
        super(item);
    }

    public static List<WeeklyAdItemWrapper> wrapList(List<WeeklyAdItem> items) {
        // Null and empty input both give an empty list, so callers need no null check; it must not
        // be added to.
        if (items == null || items.isEmpty()) {
            return Collections.emptyList();
        }

        List<WeeklyAdItemWrapper> weeklyAdItemWrappers = new ArrayList<>();
        for (WeeklyAdItem weeklyAdItem : items) {
            weeklyAdItemWrappers.add(new WeeklyAdItemWrapper(weeklyAdItem));
        }
        return weeklyAdItemWrappers;
    }
}
