package com.taltelin.mobile.weeklyads.ui.flyerkit;

import android.graphics.RectF;

import com.flipp.flyerkit.FlyerView;

import org.json.JSONObject;

/**
 * A tap area of the flyer built from one flyer item: its rectangle (left, top, width, height), the
 * weekly ad item it shows and what a tap on it does (item type 3 video, 5 web page, 15 web page for
 * the current store, any other the item's details).
 */
public class WeeklyAdAnnotation implements FlyerView.TapAnnotation {

    private final JSONObject flyerItem;
    private final RectF tapRect;

    public WeeklyAdAnnotation(JSONObject flyerItem) {
        this.flyerItem = flyerItem;
        float left = (float) flyerItem.optDouble("left", 0);
        float top = (float) flyerItem.optDouble("top", 0);
        this.tapRect = new RectF(left, top, left + (float) flyerItem.optDouble("width", 0),
                top + (float) flyerItem.optDouble("height", 0));
    }

    @Override
    public RectF getTapRect() {
        return tapRect;
    }

    /** The flyer item this annotation was built from; its rectangle places the on-list badge. */
    public JSONObject getFlyerItem() {
        return flyerItem;
    }

    public long getWeeklyAdItemId() {
        return flyerItem.optLong("weekly_ad_item_id", 0);
    }

    public int getItemType() {
        return flyerItem.optInt("item_type", 0);
    }

    public String getName() {
        return flyerItem.optString("name", "");
    }

    public long getCategoryId() {
        return flyerItem.optLong("category_id", -1);
    }

    /** The text a search of the flyer matches: the item's name and description. */
    public String getSearchString() {
        return getName() + " " + flyerItem.optString("description", "");
    }

    public String getVideoUrl() {
        return flyerItem.optString("video_url", null);
    }

    public int getVideoType() {
        return flyerItem.optInt("video_type", 0);
    }

    public String getWebUrl() {
        return flyerItem.optString("web_url", null);
    }
}
