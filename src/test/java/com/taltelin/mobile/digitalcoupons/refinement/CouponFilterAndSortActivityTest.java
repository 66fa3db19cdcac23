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

import android.app.Application;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.digitalcoupons.refinement.view.CouponFilterAndSortActivity_MembersInjector;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasActivityInjector;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The coupon lists' filter and sort screen, opened the way the "my coupons" list opens it: it
 * offers the coupon sort orders with the stored one checked, and applying another stores it and
 * answers RESULT_OK to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CouponFilterAndSortActivityTest.App.class)
public class CouponFilterAndSortActivityTest {

    /** The app with the injection the screen's members injector does (no fragments to inject). */
    public static class App extends Application implements TaltelinContextProvider, HasActivityInjector {
        private TaltelinContext context;

        @Override
        public TaltelinContext getTaltelinContext() {
            if (context == null) {
                context = new TaltelinContext(this, Banners.DRANOTIA, new TaltelinVersion("33.0", "1"));
                context.getComponentManager().registerComponent(DefaultUserManagerComponent.class);
            }
            return context;
        }

        @Override
        public AndroidInjector<Activity> activityInjector() {
            return instance -> {
                DispatchingAndroidInjector none = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                        Collections.emptyMap(), Collections.emptyMap());
                CouponFilterAndSortActivity_MembersInjector.create(() -> none, () -> none)
                        .injectMembers((CouponFilterAndSortActivity) instance);
            };
        }
    }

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
