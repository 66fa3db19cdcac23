package com.taltelin.mobile.yellowtag;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawer's sale items screen opens as the app injects it (a navigation activity like home) and
 * names itself in the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowTagItemsActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void opensInjectedWithItsTitle() {
        YellowTagItemsActivity activity = Robolectric.buildActivity(YellowTagItemsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YellowTagItemsActivity.class)).setup().get();

        assertEquals(activity.getString(R.string.yellow_tag_items_title), activity.getSupportActionBar().getTitle().toString());
    }
}
