package com.taltelin.mobile.digitalcoupons.service.ws;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.CouponProgram;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls the coupon web service and turns its failures into exceptions: a refused authorization
 * into {@link UnauthorizedException}, any other failure into {@link ApplicationException} with
 * the message the user is shown.
 */
public class CouponWebServiceAdapter {

    private final CouponService couponService;

    public CouponWebServiceAdapter(CouponService couponService) {
        this.couponService = couponService;
    }

    /** The coupons every shopper may clip. */
    public CouponProgram getCoupons(TaltelinContext taltelinContext)
            throws ApplicationException, UnauthorizedException {
        return execute(taltelinContext, couponService.getCoupons(null, null));
    }

    /** The coupons of the loyalty card at the given store. */
    public CouponProgram getCouponsForPlusCard(TaltelinContext taltelinContext, String storeNumber,
                                               String divisionNumber)
            throws ApplicationException, UnauthorizedException {
        return execute(taltelinContext, couponService.getCoupons(storeNumber, divisionNumber));
    }

    public void addCouponsToCard(TaltelinContext taltelinContext, String couponId)
            throws ApplicationException, UnauthorizedException {
        execute(taltelinContext, couponService.addCouponToCard(couponId));
    }

    public void removeCouponsFromCard(TaltelinContext taltelinContext, String couponId)
            throws ApplicationException, UnauthorizedException {
        execute(taltelinContext, couponService.removeCouponFromCard(couponId));
    }

    private <T> T execute(TaltelinContext taltelinContext, Call<T> call)
            throws ApplicationException, UnauthorizedException {
        String technicalDifficulty = taltelinContext.getApplicationContext()
                .getString(R.string.coupon_service_error);
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            ApplicationException failure = new ApplicationException(e.getMessage(), technicalDifficulty);
            failure.initCause(e);
            throw failure;
        }
        if (response.isSuccessful()) {
            return response.body();
        }
        String message = errorMessage(response);
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new UnauthorizedException(message);
        }
        throw new ApplicationException(message,
                response.code() == HttpURLConnection.HTTP_BAD_REQUEST && message != null ? message : technicalDifficulty);
    }

    /** The "message" of an error answer's JSON body, if it has one. */
    private static String errorMessage(Response<?> response) {
        try {
            if (response.errorBody() == null) {
                return null;
            }
            JsonElement body = JsonParser.parseString(response.errorBody().string());
            if (body.isJsonObject()) {
                JsonObject object = body.getAsJsonObject();
                return object.has("message") ? object.get("message").getAsString() : null;
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable body carries no message
        }
        return null;
    }
}
