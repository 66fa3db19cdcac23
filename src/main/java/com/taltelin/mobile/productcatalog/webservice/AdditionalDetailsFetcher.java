package com.taltelin.mobile.productcatalog.webservice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.AsyncTaskLoader;

import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.Collections;
import java.util.List;

/**
 * Loads one product of the store from the product service with the details (inclusions) asked
 * beside the default ones, for example its coupons or its nutrition. A failure leaves no product
 * and keeps its exception for the callback.
 */
public class AdditionalDetailsFetcher extends AsyncTaskLoader<EnrichedProduct> {

    private final TaltelinContext taltelinContext;
    private final String division;
    private final String storeNumber;
    private final String banner;
    private final String upc;
    private final List<String> inclusions;

    private Exception exception;

    public AdditionalDetailsFetcher(Context context, TaltelinContext taltelinContext,
            String division, String storeNumber, String banner, String upc,
            List<String> inclusions) {
        super(context);
        this.taltelinContext = taltelinContext;
        this.division = division;
        this.storeNumber = storeNumber;
        this.banner = banner;
        this.upc = upc;
        this.inclusions = inclusions;
    }

    @Nullable
    @Override
    public EnrichedProduct loadInBackground() {
        exception = null;
        try {
            List<EnrichedProduct> products = new EnrichedProductWebServiceAdapter().getProducts(
                    taltelinContext, division, storeNumber, banner,
                    Collections.singletonList(upc), inclusions);
            if (products == null || products.isEmpty()) {
                exception = new ApplicationException("No product for " + upc);
                return null;
            }
            return products.get(0);
        } catch (ApplicationException e) {
            exception = e;
            return null;
        }
    }

    /**
     * The exception of the last load, or null when it found the product.
     */
    @Nullable
    public Exception getException() {
        return exception;
    }
}
