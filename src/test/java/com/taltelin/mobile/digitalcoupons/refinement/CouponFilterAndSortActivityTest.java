package com.taltelin.mobile.digitalcoupons.refinement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.digitalcoupons.refinement.view.CouponFilterAndSortActivity;
import com.taltelin.mobile.digitalcoupons.utils.CouponPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon lists' filter and sort screen, opened the way the "my coupons" list opens it: it
 * offers the coupon sort orders with the stored one checked, and applying another stores it and
 * answers RESULT_OK to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFilterAndSortActivityTest {

    @Test
    public void applyingASortOrderStoresItAndAnswersOk() {
        CouponFilterAndSortActivity activity = Robolectric.buildActivity(CouponFilterAndSortActivity.class,
                CouponFilterAndSortActivity.buildIntentForMyCoupons(RuntimeEnvironment.getApplication()))
                .setup().get();
        com.taltelin.mobile.context.TaltelinContext taltelinContext =
                ((TaltelinContextProvider) activity.getApplication()).getTaltelinContext();

        RadioGroup options = activity.findViewById(R.id.coupon_sort_options);
        assertEquals(4, options.getChildCount());
        assertEquals(0, options.getCheckedRadioButtonId());
        assertEquals("Value", ((RadioButton) options.getChildAt(2)).getText().toString());

        ((RadioButton) options.getChildAt(2)).performClick();
        activity.findViewById(R.id.coupon_filter_and_sort_apply).performClick();

        assertEquals(2, CouponPreferences.getCouponSortPreference(taltelinContext));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
