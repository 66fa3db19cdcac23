/*
 * Fetches the signed-in user's favorite products for a store: the products the recommendations
 * service names as the user's usual products, with the store's details of each.
 */
package com.taltelin.mobile.favorites.view.data;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.service.ws.RecommendedProductWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.Collections;
import java.util.List;

public class UseCaseFetchFavoriteItems {

    private final RecommendedProductWebServiceAdapter favoritesAdapter;
    private final TaltelinContext taltelinContext;

    public UseCaseFetchFavoriteItems(RecommendedProductWebServiceAdapter favoritesAdapter,
            TaltelinContext taltelinContext) {
        this.favoritesAdapter = favoritesAdapter;
        this.taltelinContext = taltelinContext;
    }

    /**
     * @return the user's favorite products at the store; none when no store is chosen
     * @throws ApplicationException when the service can't be reached or refuses the request
     */
    public List<EnrichedProduct> fetchFavoriteItems(String divisionNumber, String storeNumber)
            throws ApplicationException {
        if (divisionNumber == null || storeNumber == null) {
            return Collections.emptyList();
        }
        return favoritesAdapter.getProducts(taltelinContext, divisionNumber, storeNumber,
                taltelinContext.getBanner().getBannerKey(), Collections.<String>emptyList(),
                Collections.<String>emptyList());
    }
}
