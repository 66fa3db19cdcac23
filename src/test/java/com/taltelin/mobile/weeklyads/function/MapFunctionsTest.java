package com.taltelin.mobile.weeklyads.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.LongSparseArray;

import com.flipp.flyerkit.FlyerView;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.ui.flyerkit.WeeklyAdAnnotation;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Flyer items become tap annotations, mapped to the ad's items and to the list items holding them. */
@RunWith(RobolectricTestRunner.class)
public class MapFunctionsTest {

    private static WeeklyAdItemWrapper item(long id, String title, long categoryId) {
        return new WeeklyAdItemWrapper(new WeeklyAdItem(id, "620", "00001", 7L, title, "", categoryId,
                "Produce", null, null, "2/$5", null, true, false, 1, new Date(), new Date(),
                Collections.<String>emptyList()));
    }

    private static ShoppingListItem onList(WeeklyAdItem item) {
        return new WeeklyAdShoppingListItem(item, 0, 0L, 1, null, false, null, null);
    }

    @Test
    public void annotationsMapToTheirItemsAndToTheListItemsHoldingThem() throws Exception {
        List<FlyerView.TapAnnotation> annotations = MapFunctions.mapJSONArrayToTapAnnotation(new JSONArray(
                "[{\"weekly_ad_item_id\":1,\"left\":10,\"top\":20,\"width\":100,\"height\":50},"
                        + "{\"weekly_ad_item_id\":2},{\"weekly_ad_item_id\":99}]"));
        assertEquals(3, annotations.size());
        assertEquals(110f, annotations.get(0).getTapRect().right, 0.001f);
        assertEquals(70f, annotations.get(0).getTapRect().bottom, 0.001f);

        WeeklyAdItemWrapper apples = item(1, "Apples", 12);
        WeeklyAdItemWrapper pears = item(2, "Pears", 12);
        LongSparseArray<WeeklyAdItemWrapper> toItems =
                MapFunctions.mapAnnotationsToWeeklyAdItems(annotations, Arrays.asList(apples, pears));
        assertSame(apples, toItems.get(1));
        assertSame(pears, toItems.get(2));
        assertNull("no ad item has id 99", toItems.get(99));

        // Only apples is on the list; a list item of another ad's "Pears" in category 13 matches nothing.
        ShoppingListItem applesOnList = onList(item(5, "Apples", 12));
        ShoppingListItem otherPears = onList(item(6, "Pears", 13));
        LongSparseArray<ShoppingListItem> toList = MapFunctions.mapAnnotationsToShoppingListItems(
                annotations, Arrays.asList(otherPears, applesOnList), toItems);
        assertSame(applesOnList, toList.get(1));
        assertNull(toList.get(2));
        assertEquals(1, toList.size());
    }

    @Test
    public void noFlyerItemsGiveNoAnnotations() {
        assertEquals(0, MapFunctions.mapJSONArrayToTapAnnotation(null).size());
        assertEquals(0, ((WeeklyAdAnnotation) MapFunctions.mapJSONArrayToTapAnnotation(
                new JSONArray().put(new org.json.JSONObject())).get(0)).getWeeklyAdItemId());
    }
}
