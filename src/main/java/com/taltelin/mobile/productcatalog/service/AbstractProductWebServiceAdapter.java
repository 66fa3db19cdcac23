package com.taltelin.mobile.productcatalog.service;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.bootstrap.BootstrapFeatureWrapper;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.commons.domains.ProductInfoRequest;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.ws.ProductCatalogEndpoints;
import com.taltelin.mobile.productcatalog.service.ws.SubstitutesJsonWrapper;
import com.taltelin.mobile.productcatalog.service.ws.Substitutions;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.ws.HttpInvoker;
import com.taltelin.mobile.util.ws.HttpResponse;
import com.taltelin.mobile.util.ws.endpoint.MobileGatewayEndpoint;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ABstract Adapter class to contain common hitweb service logic. Product type specific logic is
 * extracted to sub classes with lower generic typing.
 * 
 * @param <T> type parameterized to the generic product type of the search
 */
public abstract class AbstractProductWebServiceAdapter<T extends Product> extends BaseInclusionsAdapter
        implements ProductRetriever<T> {

    /**
     * {@inheritDoc}
     */
    @Override
    public List<T> getProducts(TaltelinContext taltelinContext,
            String division,
            String storeId,
            String appKey,
            List<String> upcs,
            List<String> inclusions)
            throws ApplicationException {
        // The inclusions sent are the default set followed by any extra inclusions the caller
        // passes, so the defaults are always part of the request.
        ProductInfoRequest productInfoRequest = new ProductInfoRequest(
                division, upcs, appKey, storeId, getAppendedInclusions(taltelinContext,inclusions));

        HttpInvoker httpInvoker = getHttpInvoker(
                taltelinContext, new ProductCatalogEndpoints.GetProductInfo(), null,
                getEncodedRequestBody(productInfoRequest));
        // A response flagged exceptional is turned into an ApplicationException carrying its
        // user-facing message. Otherwise the parsed list may still be null.
        HttpResponse response = httpInvoker.invokeIfConnectionExists();

        if (response.exceptional) {
            throw new ApplicationException(response.getExceptionalMessage(taltelinContext.getApplicationContext()));
        } else {
            return parseResponse(response);
        }
    }

    /**
     * Parse Product response into list.
     * @param response raw http response filled with product info data
     * @return a product list if it can be extracted, returns a null list.
     * @throws ApplicationException if there is an issue parsing the response
     */
    @Nullable
    protected List<T> parseResponse(HttpResponse response) throws ApplicationException {
        // A runtime parameterized type is needed so that Gson builds elements of the concrete
        // product class from getKlass(). Erasure alone would not give Gson that class.
        final Type jsonWrapperKlass = 
                TypeToken.getParameterized(ProductJsonWrapper.class, getKlass()).getType();

        ProductJsonWrapper<T> productPojo = 
                JsonHelper.parse(response.response, jsonWrapperKlass);
        // Returns null, not an empty list, when the body fails to parse or has no product list.
        // Callers must check for null.
        if (productPojo == null || productPojo.productList == null) {
            return null;
        } else {
            return productPojo.productList;
        }
    }

    /**
     * Search products with the given criteria.
     */
    public AbstractProductResult<T> searchProducts(TaltelinContext context,
            String divisionCode,
            String storeNumber,
            String searchTerm,
            int pageStart,
            int pageEnd,
            @Nullable String sortBy,
            @Nullable String sortOrder,
            SearchFilter filter,
            int factor, 
            List<String> inclusions)
            throws ApplicationException {

        final Type jsonWrapperKlass =
                TypeToken.getParameterized(ProductJsonWrapper.class, getKlass()).getType();

        // The ship-to-home flag is read here and passed down, so it becomes one of the path
        // segments.
        HttpResponse response = getHttpInvoker(
                context,
                new ProductCatalogEndpoints.SearchProducts(filter,sortBy,sortOrder,
                        getAppendedInclusions(context, inclusions)),
                getPathParams(context, divisionCode, storeNumber, searchTerm, pageStart, pageEnd,
                        ConfigurationClient.isBootstrapFeatureEnabled(context,
                                BootstrapFeatureWrapper.BootstrapFeature.SHIP_TO_HOME)),
                null).invokeIfConnectionExists();

        if (response.exceptional) {
            throw new ApplicationException(response.getExceptionalMessage(context.getApplicationContext()));
        } else {
            ProductJsonWrapper<T> productInfoWrapper =
                    JsonHelper.parse(response.response, jsonWrapperKlass);
            // Returns null when the body or its product list is missing, so getProductResults is
            // only ever given a non-null product list.
            if (productInfoWrapper != null && productInfoWrapper.productList != null) {
                return getProductResults(
                        searchTerm, pageStart, pageEnd, factor, productInfoWrapper);
            }

            return null;
        }
    }

    /**
     * Construct specific product results subclass with pagination.
     * @param searchTerm search term that returned this product result
     * @param pageStart starting page number
     * @param pageEnd ending page number
     * @param factor pagination size of this search
     * @param productInfoWrapper parsed response
     * @return the product result for this search
     */
    @NonNull
    protected abstract AbstractProductResult<T> getProductResults(String searchTerm,
            int pageStart,
            int pageEnd,
            int factor,
            ProductJsonWrapper<T> productInfoWrapper);

    /**
     * For testing purposes
     * 
     * @param taltelinContext The application context
     * @param getEndpoint The endpoint.
     * @param pathSegments The mapped path segments to add to the endpoint.
     * @param postData The data to send to the server.
     * @return an instance of HttpInvoker based on the parameters given.
     * @throws ApplicationException
     */
    @VisibleForTesting
    public HttpInvoker getHttpInvoker(TaltelinContext taltelinContext,
                                       MobileGatewayEndpoint getEndpoint,
                                       String[] pathSegments,
                                       String postData) throws ApplicationException {
        // The trailing 0 is passed through unchanged to buildHttpInvoker.
        return HttpInvoker.buildHttpInvoker(taltelinContext, getEndpoint, pathSegments, postData,
                0);
    }

    /**
     * Return the Class of the product type
     * @return generic type of this search
     */
    protected abstract Class<T> getKlass();

    /**
     * Generate path params for the search products endpoint
     * 
     * @param divisionCode The division code
     * @param storeId The store Id
     * @param searchTerm is the search term
     * @param pageStart is starting page number
     * @param pageEnd is ending page number
     * @param shipHome is ship home indicator
     * @return an string[] of path segments
     */
    @NonNull
    private static String[] getPathParams(TaltelinContext context,
            String divisionCode,
            String storeId,
            String searchTerm,
            int pageStart,
            int pageEnd,
            boolean shipHome) {
        // Segment order is fixed and positional: encoded term, banner key, division, store, page
        // start, page end, ship-to-home, monetized search. For example, term "milk", store
        // "00123", pages 0 to 24, both flags off gives "milk", key, division, "00123", "0", "24",
        // "false", "false".
        List<String> pathArgs = new ArrayList<String>();

        String[] requiredArgs = new String[]{
                Uri.encode(searchTerm),
                context.getBanner().getBannerKey(),
                divisionCode,
                storeId,
                String.valueOf(pageStart),
                String.valueOf(pageEnd) };

        pathArgs.addAll(Arrays.asList(requiredArgs));
        pathArgs.add(String.valueOf(shipHome));

        //Add a monetized search indicator
        pathArgs.add(String.valueOf(ConfigurationClient.isBootstrapFeatureEnabled(
                context,
                com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature.MONETIZED_SEARCH)));


        String[] optionalArgs = new String[pathArgs.size()];
        pathArgs.toArray(optionalArgs);

        return optionalArgs;
    }

    public List<T> getSubstitutionProducts(TaltelinContext taltelinContext, String upc)
            throws ApplicationException {
        // The UPC is sent as the raw request body, not as a path segment.
        HttpResponse response = getHttpInvoker(
                taltelinContext, new ProductCatalogEndpoints.GetProductSubstitutes(), null, upc)
                .invokeIfConnectionExists();

        if (response.exceptional) {
            throw new ApplicationException(response.getExceptionalMessage(taltelinContext.getApplicationContext()));
        } else {
            final Type jsonWrapperKlass =
                TypeToken.getParameterized(SubstitutesJsonWrapper.class, getKlass()).getType();

            SubstitutesJsonWrapper<T> substitutionsInfoWrapper =
                    JsonHelper.parse(response.response, jsonWrapperKlass);

            // Only the first substitution entry's associated items are returned. Null is returned
            // when there are no entries, or when the first entry or its items are missing.
            if (substitutionsInfoWrapper == null
                    || substitutionsInfoWrapper.substitutions == null
                    || substitutionsInfoWrapper.substitutions.isEmpty()
                    || substitutionsInfoWrapper.substitutions.get(0) == null
                    || substitutionsInfoWrapper.substitutions.get(0).associatedItems == null) {
                return null;
            } else {
                return substitutionsInfoWrapper.substitutions.get(0).associatedItems;
            }
        }
    }

    
    /**
     * Retrieve the {@link AbstractProductResult} subclass given the search criteria for
     * predictive suggestions.
     *
     * @param divisionCode Store's division code
     * @param storeNumber Represents clicked store, or store closest to device
     * @param appKey App key needed to do the search
     * @param searchTerm Keyword of current search
     * @param taltelinContext Context of the application
     * @return the AbstractProductResult representing the search results.
     * @throws ApplicationException Thrown by the call to the remote service.
     */
    public AbstractProductResult<T> predictiveSuggestProduct(TaltelinContext taltelinContext,
            String divisionCode,
            String storeNumber,
            String appKey,
            String searchTerm,
            int pageSize) throws ApplicationException {
        
        // Only four segments are sent here: no paging or feature flags, unlike the product search
        // path.
        String[] requiredArgs = new String[]{
                Uri.encode(searchTerm),
                taltelinContext.getBanner().getBannerKey(),
                divisionCode,
                storeNumber};

        HttpResponse response = getHttpInvoker(
                taltelinContext, new ProductCatalogEndpoints.SuggestEndPoint(), requiredArgs, null)
                .invokeIfConnectionExists();

        if (response.exceptional) {
            throw new ApplicationException(response.getExceptionalMessage(taltelinContext.getApplicationContext()));
        } else {
            final Type jsonWrapperKlass =
                    TypeToken.getParameterized(ProductJsonWrapper.class, getKlass()).getType();
            ProductJsonWrapper<T> productInfoWrapper =
                    JsonHelper.parse(response.response, jsonWrapperKlass);
            // The page start is always 0, and the page end is set to the total count reported in
            // the metadata. Null is returned when the parsed wrapper or its metadata is missing.
            if (productInfoWrapper == null || productInfoWrapper.metaData == null) {
                return null;
            }
            return getProductResults(searchTerm, 0, productInfoWrapper.metaData.totalCount,
                    pageSize, productInfoWrapper);
        }
    }

    /**
     * Get the raw json body for a GetProductInfo request. Exposed for testing purposes.
     * @param bean bean representing product info query
     * @return serialized json string version of the query
     */
    @VisibleForTesting
    public String getEncodedRequestBody(ProductInfoRequest bean) {
        return JsonHelper.encode(bean);
    }
}
