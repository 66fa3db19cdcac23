/*
 * Holds the filters for a product search: a flag that limits results to mega event items, plus
 * lists of brands and nutrition values. The object is mutable through its setters and can travel
 * between Android components as a Parcelable, where the constructor taking a Parcel reads back
 * exactly what writeToParcel writes. Offers are not stored but derived from the flag on each call,
 * and isDefault reports whether no filter is active.
 */
package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Nutrition;
import com.taltelin.mobile.productcatalog.service.Offer;

import java.util.ArrayList;

/**
 * Container for search filters (ex: Brand, Nutrition, etc)
 */
public class SearchFilter implements Parcelable {
    private boolean onlyMegaEventItems;
    private ArrayList<Brand> brands;
    private ArrayList<Nutrition> nutritions;

    public SearchFilter(boolean onlyMegaEventItems, ArrayList<Brand> brands, ArrayList<Nutrition> nutritions) {
        this.onlyMegaEventItems = onlyMegaEventItems;
        this.brands = brands;
        this.nutritions = nutritions;
    }

    /**
     * Reads the flag byte, then brands, then nutritions, the same order writeToParcel uses;
     * changing one order without the other would misread the parcel.
     */
    protected SearchFilter(Parcel in) {
        onlyMegaEventItems = in.readByte() != 0;
        brands = in.createTypedArrayList(Brand.CREATOR);
        nutritions = in.createTypedArrayList(Nutrition.CREATOR);
    }

    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    /**
     * @return a SearchFilter with all default values
     */
    public static SearchFilter getDefault(){
        // Uses new empty mutable lists rather than null, so isDefault is true and callers can add
        // to the returned lists.
        return new SearchFilter(false, new ArrayList<Brand>(), new ArrayList<Nutrition>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (onlyMegaEventItems ? 1 : 0));
        dest.writeTypedList(brands);
        dest.writeTypedList(nutritions);
    }

    public boolean isOnlyMegaEventItems() {
        return onlyMegaEventItems;
    }

    public void setOnlyMegaEventItems(boolean megaEventItemOnly) {
        this.onlyMegaEventItems = megaEventItemOnly;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    /**
     * Builds no stored state: with the flag set it returns the shared static list from Offer,
     * otherwise a new empty list each call.
     */
    public ArrayList<Offer> getOffers() {
        if(onlyMegaEventItems)
            return Offer.particpatingItemsOfferList;
        else
            return new ArrayList<>();
    }

    public ArrayList<Nutrition> getNutritions() {
        return nutritions;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public boolean hasBrands(){
        return brands != null && !brands.isEmpty();
    }

    public void setNutritions(ArrayList<Nutrition> nutritions) {
        this.nutritions = nutritions;
    }

    public boolean hasNutritions(){
        return nutritions != null && !nutritions.isEmpty();
    }

    public boolean isDefault(){
        // A null list counts as empty here; for example, flag false, brands null and one nutrition
        // gives false.
        return !onlyMegaEventItems && (brands == null || brands.isEmpty()) && (nutritions == null || nutritions.isEmpty());
    }
}
