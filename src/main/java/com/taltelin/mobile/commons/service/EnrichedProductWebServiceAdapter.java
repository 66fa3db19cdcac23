package com.taltelin.mobile.commons.service;

import android.support.annotation.NonNull;

import com.taltelin.mobile.commons.EnrichedProductResults;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.service.AbstractProductWebServiceAdapter;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Communication layer for the product services, answering in enriched products.
 */
public class EnrichedProductWebServiceAdapter
        extends AbstractProductWebServiceAdapter<EnrichedProduct> {

    @Inject
    public EnrichedProductWebServiceAdapter() {
    }

    @Override
    protected Class<EnrichedProduct> getKlass() {
        return EnrichedProduct.class;
    }

    /**
     * The first count is the server-side total from the metadata and the second is how many
     * products came back in this response.
     */
    @NonNull
    @Override
    protected AbstractProductResult<EnrichedProduct> getProductResults(String searchTerm,
            int pageStart, int pageEnd, int factor, ProductJsonWrapper<EnrichedProduct> wrapper) {
        return new EnrichedProductResults(wrapper.metaData.totalCount, wrapper.productList.size(),
                pageStart, pageEnd, searchTerm, new ArrayList<>(wrapper.productList),
                wrapper.metaData, factor);
    }
}
