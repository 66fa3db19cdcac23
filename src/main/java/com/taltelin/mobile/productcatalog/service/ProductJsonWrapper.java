/*
 * Gson mapping for a catalog web service reply. The "items" array is mapped into productList, and
 * "metadata" into MetaData, which holds the total count and optional facet lists for departments,
 * nutrition and brands.
 */
package com.taltelin.mobile.productcatalog.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that mirrors that structure of the JSON returned by our web service.
 * 
 * This allows us to deserialize the JSON properly.
 * 
 * 
 * @param <T>
 */
public class ProductJsonWrapper<T> {

    @Expose
    @SerializedName(value = "items")
    public List<T> productList;

    @Expose
    @SerializedName(value = "metadata")
    public MetaData metaData;

    /**
     * Metadata for the search results
     */
    public static class MetaData {
        @Expose
        public int totalCount;
        @Expose
        public Facets facets;
        
        public boolean hasFacets() {
        	// True only when the facets object exists and at least one of its three lists is
        	// non-null. An empty list counts, so {"departments":[]} gives true.
        	return (facets != null && facets.hasAny());
        }
    }
    
    public static class Facets {
        @Expose
        public ArrayList<Department> departments;
        @Expose
        @SerializedName(value = "nutrition")
        public ArrayList<Nutrition> nutritions;
        @Expose
        public ArrayList<Brand> brands;

        public boolean hasDept() {
            return departments != null;
        }

        public boolean hasBrand() {
            return brands != null;
        }

        public boolean hasNutrition() {
            return nutritions != null;
        }

        public boolean hasAny() {
            return hasDept() || hasBrand() || hasNutrition();
        }
    }

    public ProductJsonWrapper(List<T> productList) {
        super();
        this.productList = productList;
    }

    public List<T> getProductList() {
        return productList;
    }
}
