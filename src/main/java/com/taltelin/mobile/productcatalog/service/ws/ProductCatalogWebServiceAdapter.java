/*
 * Binds the generic product web service adapter to the plain Product type, supplying its class
 * token and building ProductResults from a parsed JSON wrapper.
 */
package com.taltelin.mobile.productcatalog.service.ws;

import android.support.annotation.NonNull;

import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductResults;
import com.taltelin.mobile.productcatalog.service.AbstractProductWebServiceAdapter;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;

import java.util.ArrayList;

/**
 * Communication layer for Product Services.
 */
public class ProductCatalogWebServiceAdapter
        extends AbstractProductWebServiceAdapter<Product> {

    @Override
    protected Class<Product> getKlass() {
        return Product.class;
    }

    @NonNull
    @Override
    protected AbstractProductResult<Product> getProductResults(String searchTerm, int resultsCount, int response,
                                                               int totalCount, ProductJsonWrapper<Product> wrapper) {
        // The first count comes from the response metadata and the second from the size of the
        // returned page, while the totalCount argument is passed last; the product list is copied
        // so the result does not share the wrapper's list.
        return new ProductResults(wrapper.metaData.totalCount, wrapper.productList.size(), resultsCount, response,
                searchTerm,
                new ArrayList<>(wrapper.productList), wrapper.metaData,
                totalCount);
    }
}
