package com.taltelin.mobile.digitalcoupons.refinement.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences;

/**
 * Lets the user choose the order of the coupon list (one of {@link Coupon#COUPON_SORT_OPTIONS_LABEL})
 * and whether it shows pickup and delivery items only. The choices are kept in
 * {@link CouponPreferences}, which the coupon lists read; applying them returns
 * {@link Activity#RESULT_OK} to the list that opened this screen.
 */
public class CouponFilterAndSortActivity extends AbstractFragmentActivity {

    /**
     * True when opened from the "my coupons" list, false from the list of all coupons.
     */
    public static final String EXTRA_MY_COUPONS = "EXTRA_MY_COUPONS";

    private RadioGroup sortOptions;
    private CheckBox clickListFilterToggle;

    @NonNull
    public static Intent buildIntentForMyCoupons(@NonNull Context context) {
        return new Intent(context, CouponFilterAndSortActivity.class).putExtra(EXTRA_MY_COUPONS, true);
    }

    @NonNull
    public static Intent buildIntentForAllCoupons(@NonNull Context context) {
        return new Intent(context, CouponFilterAndSortActivity.class).putExtra(EXTRA_MY_COUPONS, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_filter_and_sort_activity);
        setTitle(R.string.coupon_list_header_filter_text);

        sortOptions = (RadioGroup) findViewById(R.id.coupon_sort_options);
        int selectedSort = CouponPreferences.getCouponSortPreference(getTaltelinContext());
        for (int i = 0; i < Coupon.COUPON_SORT_OPTIONS_LABEL.size(); i++) {
            RadioButton option = new RadioButton(this);
            // The option's id is its index in Coupon.COUPON_SORT_ORDER_BY, which is what the
            // preference stores.
            option.setId(i);
            option.setText(Coupon.COUPON_SORT_OPTIONS_LABEL.get(i));
            sortOptions.addView(option);
        }
        sortOptions.check(selectedSort);

        clickListFilterToggle = (CheckBox) findViewById(R.id.coupon_clicklist_filter_toggle);
        clickListFilterToggle.setChecked(CouponPreferences.isClickListFilterToggleEnabled(getTaltelinContext()));

        findViewById(R.id.coupon_filter_and_sort_apply).setOnClickListener(v -> applyAndFinish());
    }

    /**
     * Stores the chosen order and toggle and hands RESULT_OK back to the list.
     */
    private void applyAndFinish() {
        int checked = sortOptions.getCheckedRadioButtonId();
        if (checked >= 0) {
            CouponPreferences.setSortPreference(getTaltelinContext(), checked);
        }
        CouponPreferences.saveClickListFilterToggle(getTaltelinContext(), clickListFilterToggle.isChecked());
        setResult(Activity.RESULT_OK);
        finish();
    }
}
