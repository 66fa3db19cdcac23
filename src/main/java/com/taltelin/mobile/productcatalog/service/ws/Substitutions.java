package com.taltelin.mobile.productcatalog.service.ws;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.List;

/**
 * substitutes upc list.
 * @param <T> The type of product list to deserialize.
 */
public class Substitutions<T extends Product> {
    /**
     * The upc of the product.
     */
    @Expose public String upc;

    /**
     * List of products that are associated with the upc.
     */
    @Expose public List<T> associatedItems;

}
