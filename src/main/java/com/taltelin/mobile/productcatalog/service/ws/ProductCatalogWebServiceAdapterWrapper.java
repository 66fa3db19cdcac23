package com.taltelin.mobile.productcatalog.service.ws;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductResults;
import com.taltelin.mobile.productcatalog.service.ProductSearchEvent;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * Wrapper class for the ProductCatalogWebServiceAdapter. It posts the search events for the
 * results of the adapter and delivers the results to a messenger.
 */
public class ProductCatalogWebServiceAdapterWrapper {

    public static final String LOG_TAG = "ProductCatalogWebServiceAdapterWrapper";

    public static final String EXTRA_SEARCH_RESULTS = "EXTRA_SEARCH_RESULTS";

    /**
     * Returns the suggested products based on the given search term. If the
     * service fails, an empty result will be returned.
     *
     * @param c
     *            The Taltelin context.
     * @param productWebService
     *            The class responsible for communicating with the web-service endpoints.
     * @param bannerName
     *            The banner name.
     * @param divisionCode
     *            The division code.
     * @param storeNumber
     *            The store identifier.
     * @param searchTerm
     *            The query that was requested.
     * @param maxResultCount
     *            The number of max results to return for the suggest endpoint.
     * @return All suggestions.
     */
    public AbstractProductResult<Product> suggestProducts(TaltelinContext c,
            ProductCatalogWebServiceAdapter productWebService,
            String bannerName, String divisionCode, String storeNumber,
            String searchTerm, int maxResultCount) {

        // Default empty result, returned when the call throws ApplicationException or gives no
        // result, so a failed lookup gives the caller an empty result instead of an exception.
        // Other exception types still propagate.
        AbstractProductResult<Product> result = new ProductResults(0, 0, 0, 0, searchTerm,
                new ArrayList<Product>(), null,
                maxResultCount);

        try {
            AbstractProductResult<Product> suggested = productWebService.predictiveSuggestProduct(c,
                    bannerName, divisionCode, storeNumber, searchTerm, maxResultCount);
            if (suggested != null) {
                result = suggested;
            }
            // The success event is posted only after the call returns. The error event below
            // carries no result.
            getProductSearchEvent(searchTerm, maxResultCount, ServiceEvent.ServiceResponseType.Success, result).post();
        } catch (ApplicationException te) {
            getProductSearchEvent(searchTerm, maxResultCount, ServiceEvent.ServiceResponseType.Error, null).post();
        }

        return result;
    }

    /**
     * Looks up the suggested products based on the given search term and sends them to the
     * given messenger. If the service fails, an empty result will be sent.
     *
     * @param kContext
     *            The Taltelin context.
     * @param productWebService
     *            The class responsible for communicating with the web-service endpoints.
     * @param bannerName
     *            The banner name.
     * @param divisionCode
     *            The division code.
     * @param storeNumber
     *            The store identifier.
     * @param searchTerm
     *            The query that was requested.
     * @param maxResultCount
     *            The number of max results to return for the suggest endpoint.
     * @param handler
     *            The messenger where the completed message should be sent to.
     */
    public void suggestProducts(
            TaltelinContext kContext,
            ProductCatalogWebServiceAdapter productWebService, String bannerName, String divisionCode, String storeNumber,
            String searchTerm, int maxResultCount, Messenger handler) {

        // The lookup and its search event finish before delivery. A RemoteException, raised when
        // the receiving side is gone, is only logged.
        AbstractProductResult<Product> result = suggestProducts(kContext, productWebService, bannerName,
                divisionCode, storeNumber, searchTerm, maxResultCount);

        try {
            sendMessageToHandler(handler, result);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    @NonNull
    private ProductSearchEvent getProductSearchEvent(String searchTerm, int maxResultCount, ServiceEvent.ServiceResponseType response, @Nullable AbstractProductResult<Product> result) {
        return new ProductSearchEvent<>(response, searchTerm, maxResultCount, result);
    }

    private void sendMessageToHandler(Messenger messenger, AbstractProductResult<Product> searchResults)
            throws RemoteException {
        // A null messenger means the caller wants no delivery. The lookup and its event have
        // already happened.
        if (messenger == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SEARCH_RESULTS, searchResults);
        // Message.obtain takes a message from the framework pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.setData(bundle);

        messenger.send(msg);
    }

}
