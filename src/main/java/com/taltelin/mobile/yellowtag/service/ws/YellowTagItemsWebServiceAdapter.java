package com.taltelin.mobile.yellowtag.service.ws;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.yellowtag.domain.YellowTag;

import java.io.IOException;
import java.util.List;

/**
 * Downloads the yellow tag items of one store.
 */
public class YellowTagItemsWebServiceAdapter {

    private final YellowTagApi yellowTagApi;

    public YellowTagItemsWebServiceAdapter(YellowTagApi yellowTagApi) {
        this.yellowTagApi = yellowTagApi;
    }

    /**
     * @return an adapter on the app's Retrofit client
     */
    public static YellowTagItemsWebServiceAdapter create() {
        return new YellowTagItemsWebServiceAdapter(
                NetworkComponentProvider.INSTANCE.getComponent().retrofit().create(YellowTagApi.class));
    }

    /**
     * Gets the yellow tag items of a store; each item carries the store, the division and its rank
     * order, which the service fills in where the answer leaves them out.
     *
     * @throws ApplicationException when the service can't be reached or answers with an error
     */
    public List<YellowTag> getYellowTagItems(TaltelinContext context, String banner, String division,
            String store) throws ApplicationException {
        String httpError = context.getApplicationContext().getString(R.string.http_response_error);
        try {
            Response<List<YellowTag>, ErrorResponse> response =
                    yellowTagApi.getYellowTagItems(banner, division, store).execute();
            if (!response.isSuccessful() || response.body() == null) {
                ErrorResponse error = response.error();
                throw new ApplicationException(error != null ? error.getDetailMessage() : httpError);
            }
            List<YellowTag> items = response.body();
            for (int i = 0; i < items.size(); i++) {
                YellowTag item = items.get(i);
                if (item.getStoreNumber() == null) {
                    item.setStoreNumber(store);
                }
                if (item.getDivisionNumber() == null) {
                    item.setDivisionNumber(division);
                }
                if (item.getRankOrder() == 0) {
                    item.setRankOrder(i + 1);
                }
            }
            return items;
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(), httpError);
        }
    }
}
