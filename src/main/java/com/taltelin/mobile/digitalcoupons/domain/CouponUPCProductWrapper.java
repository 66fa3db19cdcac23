/*
 * Wraps a list of Product subtypes in a single Gson-exposed field named items.
 */
package com.taltelin.mobile.digitalcoupons.domain;

import com.google.gson.annotations.Expose;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.List;

public class CouponUPCProductWrapper<T extends Product> {

    @Expose
    public List<T> items;
}
