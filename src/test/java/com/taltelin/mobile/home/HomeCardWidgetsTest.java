package com.taltelin.mobile.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.clicklist.view.ClicklistSchedulerWidget;
import com.taltelin.mobile.home.storeindicator.view.StoreIndicatorWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home's store and pickup cards fill their rounded card with the views their fragments bind. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardWidgetsTest {

    @Test
    public void cardsInflateTheirOwnContent() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);

        View store = inflater.inflate(R.layout.home_store_indicator_fragment, parent, false);
        assertTrue(store instanceof StoreIndicatorWidget);
        for (int id : new int[] {R.id.left_stub, R.id.store_street, R.id.store_status, R.id.view_details_view,
                R.id.bottom_stub, R.id.nuro_link, R.id.card_view, R.id.separator}) {
            assertNotNull(store.findViewById(id));
        }

        View schedule = inflater.inflate(R.layout.home_click_list_schedule_fragment, parent, false);
        assertTrue(schedule instanceof ClicklistSchedulerWidget);
        for (int id : new int[] {R.id.reservation_info_container, R.id.available_time_slot, R.id.status_indicator}) {
            assertNotNull(schedule.findViewById(id));
        }
        assertTrue(schedule.findViewById(R.id.store_street) == null);
    }
}
