/*
 * Defines the product catalog gateway endpoints as annotated nested classes: each @GET or @POST
 * annotation carries a URL template, and @UrlReplacements lists the {placeholder} names that
 * template uses, drawn from the string constants. All four endpoints extend a private base that
 * supplies the product catalog auth token key. SearchProducts also overrides getPath to append
 * optional query parameters, built from its constructor arguments, after the templated path,
 * URL-encoding the sort value and facet names.
 */
package com.taltelin.mobile.productcatalog.service.ws;

import com.taltelin.mobile.mobileserviceselector.client.dto.AuthToken;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.FilterFacet;
import com.taltelin.mobile.util.ws.endpoint.DefaultMobileGatewayEndpoint;
import com.taltelin.mobile.util.ws.endpoint.annotation.GET;
import com.taltelin.mobile.util.ws.endpoint.annotation.POST;
import com.taltelin.mobile.util.ws.endpoint.annotation.UrlReplacements;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Collection of related endpoints used by the product catalog services.
 */
public class ProductCatalogEndpoints {
    public static final String SEARCH_TERM = "searchTerm";
    public static final String BANNER = "banner";
    public static final String DIVISION = "division";
    public static final String STORE = "store";
    public static final String START = "start";
    public static final String COUNT = "count";
    public static final String SHIP_TO_HOME = "shipToHome";
    public static final String INCLUDE_PROMOTED_PRODUCTS = "includePromotedProducts";

    /**
     * The suggest endpoint.
     */
    @UrlReplacements({ SEARCH_TERM, BANNER, DIVISION, STORE })
    @GET("/mobileproduct/api/v2/discovery/suggest?banner={banner}&division={division}&store={store}&q={searchTerm}")
    public static class SuggestEndPoint extends BaseProductCatalogEndPoint {

    }

    /**
     * The product search endpoint.
     * <p>
     * Uses v2 of the service and includes promoted products in the search.
     */
    @UrlReplacements({ SEARCH_TERM, BANNER, DIVISION, STORE, START, COUNT, SHIP_TO_HOME,
            INCLUDE_PROMOTED_PRODUCTS })
    @GET("/mobileproduct/api/v2/discovery/search?"
            + "q={searchTerm}"
            + "&banner={banner}"
            + "&division={division}"
            + "&store={store}"
            + "&start={start}"
            + "&count={count}"
            + "&sth={shipToHome}"
            + "&includePromotedProducts={includePromotedProducts}")
    public static class SearchProducts extends BaseProductCatalogEndPoint {

        // Optional extras for the query string; a null value, or a null filter, leaves its
        // parameter out of the path.
        private String taxNumber;
        private String sortType;
        private SearchFilter filter;
        private List<String> inclusions;

        /**
         * @param searchFilter
         *            The filters to apply to the search endpoint. An empty filter is acceptable.
         * @param taxNumber
         *            The tax number to search by.
         * @param sortType
         *            The sort option to provide to the service.
         * @param inclusions
         *            Optional parameter to include semantic variants, etc. of the search.
         */
        public SearchProducts(SearchFilter searchFilter, String taxNumber, String sortType,
                List<String> inclusions) {
            super();
            this.filter = searchFilter;
            this.taxNumber = taxNumber;
            this.sortType = sortType;
            this.inclusions = inclusions;
        }

        // Starts from the path that super.getPath(args) builds from the template, which already
        // has a query string, so each extra parameter is appended with '&'.
        @Override
        public String getPath(String... args) {
            StringBuilder builder = new StringBuilder();
            builder.append(super.getPath(args));
            if (taxNumber != null) {
                // The tax number is appended exactly as given, without encoding.
                builder.append("&tax=").append(taxNumber);
            }
            if (sortType != null) {
                // Example: sortType "price desc" encodes to "&sort=price+desc".
                builder.append("&sort=" + uriEncodeOrDefault(sortType));
            }
            if (filter != null && filter.isOnlyMegaEventItems()) {
                builder.append("&savings=mega");
            }
            if (filter != null && filter.hasBrands()) {
                // Brand names are encoded one by one and then joined with a literal '|', so brands
                // "A&B" and "C" give "&brand=A%26B|C"; a '|' inside a name is encoded as %7C and
                // stays distinct from the separator.
                builder.append("&brand=" + getFacetChoicesString(filter.getBrands(), "|"));
            }
            if (filter != null && filter.hasNutritions()) {
                // Nutrition names use ',' as the separator instead of '|'.
                builder.append("&nutrition=" + getFacetChoicesString(filter.getNutritions(), ","));
            }
            if (inclusions != null && !inclusions.isEmpty()) {
                // Inclusions are joined with ',' without encoding; an empty list is skipped just
                // like null.
                String joined = StringUtils.join(inclusions, ",");
                builder.append("&inclusions=").append(joined);
            }
            // The facets parameter is always added last, whatever the filter holds.
            builder.append("&facets=taxonomy,brand,nutrition");
            return builder.toString();
        }

        // Encodes each facet's name separately before joining, so the delimiter itself is never
        // encoded.
        private String getFacetChoicesString(List<? extends FilterFacet> facetList, String delim) {
            List<String> facetStrings = new ArrayList<String>();
            for (FilterFacet facet : facetList) {
                facetStrings.add(uriEncodeOrDefault(facet.getName()));
            }
            return StringUtils.join(facetStrings, delim);
        }

        // UTF-8 is a charset every Java platform must support, so the catch branch that returns
        // the raw string is not reached in practice.
        private String uriEncodeOrDefault(String str) {
            try {
                return URLEncoder.encode(str, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                return str;
            }
        }
    }

    /**
     * The substitutes endpoint (POST).
     */
    @POST("/mobileproduct/api/v1/substitutes")
    public static class GetProductSubstitutes extends BaseProductCatalogEndPoint {
    }

    /**
     * The product info endpoint (POST).
     */
    @POST("/mobileproduct/api/v2/product/info")
    public static class GetProductInfo extends BaseProductCatalogEndPoint {
    }

    /**
     * Shared parent of all four endpoint classes, so they all report the same product catalog
     * token key.
     */
    private static abstract class BaseProductCatalogEndPoint extends
            DefaultMobileGatewayEndpoint {
        @Override
        public String getTokenKey() {
            return AuthToken.PRODUCT_CATALOG.key();
        }
    }
}
