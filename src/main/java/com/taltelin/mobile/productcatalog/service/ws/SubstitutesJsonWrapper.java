package com.taltelin.mobile.productcatalog.service.ws;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.List;

/**
 * Substitutes product JSON payload wrapper.
 * @param <T> The type of product payload to deserialize.
 */
public class SubstitutesJsonWrapper<T extends Product> {

    /**
     * List of substitutes for each UPC.
     */
    @Expose public List<Substitutions<T>> substitutions;

}
