package com.taltelin.mobile.components.product_card_coupon;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.service.CouponRetrieverService;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the coupon of a product card onto the user's card through the coupon service of the
 * app's banner.
 */
public class ProductCardCouponPresenter {

    /**
     * Told how loading a coupon ended.
     */
    public interface LoadCouponCallback {
        void onCouponLoaded();

        void onCouponLoadFailed();
    }

    private final CouponRetrieverService service;
    private final TaltelinContext taltelinContext;

    @Inject
    public ProductCardCouponPresenter(CouponRetrieverService service, TaltelinContext taltelinContext) {
        this.service = service;
        this.taltelinContext = taltelinContext;
    }

    /**
     * Adds the coupon to the card; the callback runs on the main thread.
     *
     * @param couponId The coupon's id.
     * @param callback Told whether the coupon is on the card.
     */
    public void loadCoupon(@NonNull String couponId, @NonNull final LoadCouponCallback callback) {
        service.addCouponToCard(taltelinContext.getBanner().getBannerKey(), couponId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            callback.onCouponLoaded();
                        } else {
                            callback.onCouponLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onCouponLoadFailed();
                    }
                });
    }
}
