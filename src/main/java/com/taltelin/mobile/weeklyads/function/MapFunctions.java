package com.taltelin.mobile.weeklyads.function;

import android.util.LongSparseArray;

import com.flipp.flyerkit.FlyerView;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.ui.flyerkit.WeeklyAdAnnotation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the flyer's items to tap annotations, and the annotations to the weekly ad items and
 * shopping list items they show (both keyed by weekly ad item id).
 */
public final class MapFunctions {

    private MapFunctions() {
    }

    /** One annotation per flyer item object; a null array gives none. */
    public static List<FlyerView.TapAnnotation> mapJSONArrayToTapAnnotation(JSONArray flyerItems) {
        List<FlyerView.TapAnnotation> annotations = new ArrayList<>();
        if (flyerItems == null) {
            return annotations;
        }
        for (int i = 0; i < flyerItems.length(); i++) {
            JSONObject flyerItem = flyerItems.optJSONObject(i);
            if (flyerItem != null) {
                annotations.add(new WeeklyAdAnnotation(flyerItem));
            }
        }
        return annotations;
    }

    /** Each weekly ad annotation's id to the weekly ad item with that item id, when there is one. */
    public static LongSparseArray<WeeklyAdItemWrapper> mapAnnotationsToWeeklyAdItems(
            List<FlyerView.TapAnnotation> annotations, List<WeeklyAdItemWrapper> weeklyAdItems) {
        LongSparseArray<WeeklyAdItemWrapper> mapped = new LongSparseArray<>();
        if (annotations == null || weeklyAdItems == null) {
            return mapped;
        }
        for (FlyerView.TapAnnotation annotation : annotations) {
            if (!(annotation instanceof WeeklyAdAnnotation)) {
                continue;
            }
            long id = ((WeeklyAdAnnotation) annotation).getWeeklyAdItemId();
            for (WeeklyAdItemWrapper item : weeklyAdItems) {
                if (item.getItemId() == id) {
                    mapped.put(id, item);
                    break;
                }
            }
        }
        return mapped;
    }

    /**
     * Each weekly ad annotation's id to the shopping list item that holds its weekly ad item: the
     * list item's reference id is the weekly ad item's (title::category id).
     */
    public static LongSparseArray<ShoppingListItem> mapAnnotationsToShoppingListItems(
            List<FlyerView.TapAnnotation> annotations, List<ShoppingListItem> shoppingListItems,
            LongSparseArray<WeeklyAdItemWrapper> annotationsToWeeklyAdItems) {
        LongSparseArray<ShoppingListItem> mapped = new LongSparseArray<>();
        if (annotations == null || shoppingListItems == null || annotationsToWeeklyAdItems == null) {
            return mapped;
        }
        for (FlyerView.TapAnnotation annotation : annotations) {
            if (!(annotation instanceof WeeklyAdAnnotation)) {
                continue;
            }
            long id = ((WeeklyAdAnnotation) annotation).getWeeklyAdItemId();
            WeeklyAdItemWrapper weeklyAdItem = annotationsToWeeklyAdItems.get(id);
            if (weeklyAdItem == null) {
                continue;
            }
            String referenceId = ShoppingListItemSQLSchema.Companion.buildWeeklyAdReferenceId(weeklyAdItem);
            for (ShoppingListItem listItem : shoppingListItems) {
                if (referenceId.equals(listItem.getItemReferenceId())) {
                    mapped.put(id, listItem);
                    break;
                }
            }
        }
        return mapped;
    }
}
