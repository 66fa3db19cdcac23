package com.taltelin.mobile.components.product_card_coupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.viewmodel.MostRelevantCoupon;
import com.taltelin.mobile.components.AdvancedCheckBox;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;

import javax.inject.Inject;

/**
 * The coupon line of a product card: the product's most relevant coupon, a check box that loads
 * it onto the user's card, and a link to the product's other offers.
 */
public class ProductCardCouponView extends LinearLayout implements ProductCardCouponPresenter.LoadCouponCallback {

    /**
     * Told of the coupon actions taken on the card; answers with their analytics.
     */
    public interface CouponActionListener {
        @Nullable
        CouponAnalytics onCouponAction(CouponAnalyticAction action);
    }

    @Inject
    ProductCardCouponPresenter productCardCouponPresenter;
    @Inject
    CouponPersistor couponPersistor;
    @Inject
    CouponRetriever couponRetriever;

    // Bound by ProductCardCouponView_ViewBinding.
    AdvancedCheckBox couponCheckBox;
    ProgressBar progressBar;
    TextView loadCouponDescription;
    TextView filterTagDescription;
    LinearLayout couponContainer;
    LinearLayout seeMoreOffersContainer;
    String couponCannotRemoveDialogTitle;
    String couponCannotRemoveDialogBody;
    String couponCannotRemoveDialogButton;

    @Nullable
    private MostRelevantCoupon coupon;
    @Nullable
    private CouponActionListener listener;

    public ProductCardCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.product_card_coupon_view, this);
        ButterKnife.bind(this);
        if (!isInEditMode()) {
            CouponComponentProvider.INSTANCE.getComponent().inject(this);
        }
    }

    /**
     * Shows a coupon.
     *
     * @param seeMoreText  The text of the other offers link, a format taking their count.
     * @param coupon       The coupon.
     * @param couponsCount The number of coupons of the product.
     * @param listener     Told of the actions taken on the coupon.
     */
    public void bind(String seeMoreText, @NonNull MostRelevantCoupon coupon, int couponsCount,
                     @Nullable CouponActionListener listener) {
        this.coupon = coupon;
        this.listener = listener;

        progressBar.setVisibility(GONE);
        couponCheckBox.setVisibility(VISIBLE);
        couponCheckBox.setCheckedState(coupon.isAddedToCard());
        loadCouponDescription.setText(coupon.getDescription());

        String filterTag = coupon.getFilterTagDescription();
        boolean hasFilterTag = filterTag != null && !filterTag.isEmpty();
        filterTagDescription.setVisibility(hasFilterTag ? VISIBLE : GONE);
        filterTagDescription.setText(filterTag);

        // The link names the offers besides the one shown.
        int otherOffers = couponsCount - 1;
        if (otherOffers > 0) {
            seeMoreOffersContainer.setVisibility(VISIBLE);
            seeMoreOffersContainer.setContentDescription(String.format(seeMoreText, otherOffers));
        } else {
            seeMoreOffersContainer.setVisibility(GONE);
        }
    }

    void seeMoreClicked() {
        if (listener != null) {
            listener.onCouponAction(CouponAnalyticAction.SEE_MORE);
        }
    }

    void onCouponClick() {
        final MostRelevantCoupon current = coupon;
        if (current == null) {
            return;
        }
        if (current.isAddedToCard()) {
            // A coupon on the card stays there; the user is told so.
            couponCheckBox.setCheckedState(true);
            new AlertDialog.Builder(getContext())
                    .setTitle(couponCannotRemoveDialogTitle)
                    .setMessage(couponCannotRemoveDialogBody)
                    .setPositiveButton(couponCannotRemoveDialogButton, null)
                    .show();
            return;
        }
        if (listener != null) {
            listener.onCouponAction(CouponAnalyticAction.LOAD);
        }
        couponCheckBox.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        productCardCouponPresenter.loadCoupon(current.getId(), new ProductCardCouponPresenter.LoadCouponCallback() {
            @Override
            public void onCouponLoaded() {
                if (current == ProductCardCouponView.this.coupon) {
                    ProductCardCouponView.this.onCouponLoaded();
                } else {
                    current.setAddedToCard(true);
                }
            }

            @Override
            public void onCouponLoadFailed() {
                if (current == ProductCardCouponView.this.coupon) {
                    ProductCardCouponView.this.onCouponLoadFailed();
                }
            }
        });
    }

    @Override
    public void onCouponLoaded() {
        if (coupon != null) {
            coupon.setAddedToCard(true);
        }
        progressBar.setVisibility(GONE);
        couponCheckBox.setVisibility(VISIBLE);
        couponCheckBox.setCheckedState(true);
    }

    @Override
    public void onCouponLoadFailed() {
        progressBar.setVisibility(GONE);
        couponCheckBox.setVisibility(VISIBLE);
        couponCheckBox.setCheckedState(false);
    }
}
