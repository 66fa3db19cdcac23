package com.taltelin.mobile.digitalcoupons.service.ws;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.CouponUPCProductWrapper;
import com.taltelin.mobile.digitalcoupons.domain.CouponUPCRequest;
import com.taltelin.mobile.productcatalog.BaseProductFetcher;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.service.BaseInclusionsAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.ws.HttpInvoker;
import com.taltelin.mobile.util.ws.HttpResponse;
import com.taltelin.mobile.util.ws.endpoint.MobileGatewayEndpoint;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This class will take the arguments from the intent, and pass them to the coupon upc endpoint.
 */
public class CouponUPCWebServiceAdapter<T extends Product> extends BaseInclusionsAdapter {

    private BaseProductFetcher<T> productFetcher;

    public CouponUPCWebServiceAdapter(BaseProductFetcher<T> productFetcher) {
        this.productFetcher = productFetcher;
    }

    /**
     * Will get the products that correspond to a list of CuponId's.
     *
     * @param context - Taltelin context
     * @param storeDivisionNumber - store division number
     * @param storeNumber - the store number
     * @param bannerKey - store banner
     * @param couponIds - list of coupon id's that which we want upc's
     * @return Returns a list of Product objects.
     * @throws ApplicationException for any application issues.
     */
    @NonNull
    public ArrayList<T> getUPCsForCoupons(final TaltelinContext context,
            final String storeDivisionNumber,
            final String storeNumber,
            final String bannerKey,
            String couponIds) throws ApplicationException {

        // A new endpoint is created for each request.
        CouponToUPCsEndpoint couponToUPCsEndpoint = new CouponToUPCsEndpoint();
        // Transform the coupons to JSON

        CouponUPCRequest couponUPCRequest = new CouponUPCRequest(bannerKey,
                storeDivisionNumber,
                storeNumber,
                couponIds,
                getInclusions(context));

        // The request body combines banner, division, store, coupon ids and the inclusions list
        // into one JSON body.
        String jsonBody = JsonHelper.encode(couponUPCRequest);
        HttpInvoker httpInvoker = getHttpInvoker(context, jsonBody, couponToUPCsEndpoint);

        // The call is only made when a connection exists. A failed response is reported through
        // the exceptional flag.
        HttpResponse response = httpInvoker.invokeIfConnectionExists();

        // Exceptional responses become ApplicationException, so callers take the single error
        // path.
        if (response.exceptional) {
            throw new ApplicationException(response.getExceptionalMessage(context.getApplicationContext()));
        }

        CouponUPCProductWrapper couponUPCProductWrapper = parseResponse(response);

        // Update the cache and return
        if (couponUPCProductWrapper.items != null && !couponUPCProductWrapper.items.isEmpty()) {
            // Products are cached under the same division and store they were requested for.
            productFetcher.updateProductsCache(context, couponUPCProductWrapper.items, storeDivisionNumber, storeNumber);
            // The items are copied into a new list so the caller gets its own ArrayList.
            return new ArrayList<T>(couponUPCProductWrapper.items);
        }
        return new ArrayList<T>(0);
    }

    @VisibleForTesting
    public CouponUPCProductWrapper parseResponse(HttpResponse response) throws ApplicationException {
        return JsonHelper.parse(response.response, getType());
    }

    @VisibleForTesting
    public HttpInvoker getHttpInvoker(TaltelinContext context, String jsonBody, MobileGatewayEndpoint couponToUPCsEndpoint)
            throws ApplicationException {
        // No extra headers are passed, and the final argument is 0.
        return HttpInvoker.buildHttpInvoker(context, couponToUPCsEndpoint, null, jsonBody, 0);
    }

    /**
     * @return a TypeToken of ProductWrapper.
     */
    protected Type getType() {
        // The wrapper is parsed as Product, not T. Subclasses that need a specific subtype should
        // override this.
        return new TypeToken<CouponUPCProductWrapper<Product>>(){}.getType();
    }


    /**
     * Get Common inclusions. If a child class needs different inclusions they should override.
     *
     * @param context the Taltelin context.
     * @return the default inclusions.
     */
    @NonNull
    protected List<String> getInclusions(final TaltelinContext context) {
        return getDefaultInclusions(context);
    }
}
