/*
 * Gson model for a product search response: items maps to productList, metadata to MetaData, and
 * espots to the espot list. MetaData holds the total count, id, broader-search flag, result
 * messages and a Facets object. Facets holds the department, brand, nutrition and dietary filter
 * lists. Both nested classes are Parcelable, and each reads its fields in exactly the order
 * writeToParcel writes them, so adding a field means changing both methods together.
 */
package com.taltelin.mobile.commons.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.espot.model.Espot;

import java.util.ArrayList;
import java.util.List;

public class ProductJsonWrapper {
    /**
     * Not read by any code in this class.
     */
    public static final String ALL = "all";
    
    /**
     * May be absent from the JSON, which leaves the list null.
     */
    @SerializedName("items")
    @Expose
    @Nullable
    public List<EnrichedProduct> productList;

    @SerializedName("metadata")
    @Expose
    public MetaData metaData;

    @SerializedName("espots")
    @Expose
    @Nullable
    public List<Espot> eSpots;

    public List<EnrichedProduct> getProductList() {
        return productList;
    }

    public ProductJsonWrapper(List<EnrichedProduct> productList) {
        this.productList = productList;
    }

    public static class MetaData implements Parcelable {

        @Expose
        public int totalCount;

        @Expose
        public Facets facets;

        @Expose
        public String id;

        @Expose
        public boolean isBroaderCategorySearch;

        @Expose
        public List<SearchResultsMessage> searchResultsMessages;

        public MetaData() {
        }

        protected MetaData(Parcel in) {
            totalCount = in.readInt();
            // Nested facets are rebuilt through their own CREATOR, found using the Facets class
            // loader.
            facets = in.readParcelable(Facets.class.getClassLoader());
            id = in.readString();
            // The boolean travels as an int, so any nonzero value reads back as true.
            isBroaderCategorySearch = in.readInt() != 0;
            searchResultsMessages = in.createTypedArrayList(SearchResultsMessage.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalCount);
            dest.writeParcelable(facets, flags);
            dest.writeString(id);
            dest.writeInt(isBroaderCategorySearch ? 1 : 0);
            // A null list is written as an empty one, so after a round trip searchResultsMessages
            // is an empty list, not null.
            if (searchResultsMessages != null) {
                dest.writeTypedList(searchResultsMessages);
            } else {
                dest.writeTypedList(new ArrayList<SearchResultsMessage>());
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
            @Override
            public MetaData createFromParcel(Parcel in) {
                return new MetaData(in);
            }

            @Override
            public MetaData[] newArray(int size) {
                return new MetaData[size];
            }
        };
    }

    public static class Facets implements Parcelable {

        @Expose
        @SerializedName("dietaryNeeds")
        public ArrayList<Diet> diets;

        @Expose
        @SerializedName("nutritions")
        public ArrayList<Nutrition> nutritions;

        @Expose
        public ArrayList<Brand> brands;

        @Expose
        public ArrayList<Department> departments;

        /**
         * The read order (departments, brands, nutritions, diets) must match writeToParcel. The
         * fields are declared in a different order, which does not matter.
         */
        protected Facets(Parcel in) {
            departments = in.createTypedArrayList(Department.CREATOR);
            brands = in.createTypedArrayList(Brand.CREATOR);
            nutritions = in.createTypedArrayList(Nutrition.CREATOR);
            diets = in.createTypedArrayList(Diet.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null lists are written as they are; Parcel records the null, so createTypedArrayList
            // reads it back as null.
            dest.writeTypedList(departments);
            dest.writeTypedList(brands);
            dest.writeTypedList(nutritions);
            dest.writeTypedList(diets);
        }

        public Facets() {
        }

        public static final Creator<Facets> CREATOR = new Creator<Facets>() {
            @Override
            public Facets createFromParcel(Parcel in) {
                return new Facets(in);
            }

            @Override
            public Facets[] newArray(int size) {
                return new Facets[size];
            }
        };
    }
}
