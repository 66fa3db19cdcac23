/*
 * View holder for the list's loading row; it binds its text view and string resource, then shows
 * the loading text.
 */
package com.taltelin.mobile.digitalcoupons.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

/**
 * Shows "Loading" coupon card in Coupon Browse view.
 */
public class CouponLoadingViewHolder extends RecyclerView.ViewHolder {

    @BindString(R.string.loading_coupons) String loadingCouponsText;
    @BindView(R.id.txt_loading) TextView txtLoading;

    public CouponLoadingViewHolder(View view) {
        super(view);
        // Binding has to run first, because both fields stay unset until it fills them.
        ButterKnife.bind(this, view);
        txtLoading.setText(loadingCouponsText);
    }

}
