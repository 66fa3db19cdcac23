/*
 * Holds the list position, anchor kind and a rectangle (x, y, width, height) for a callout anchor.
 * Position and kind are final, but the four bounds are public and can be reassigned after
 * construction.
 */
package com.taltelin.mobile.callout;

public class CalloutAnchorAtrributes {
    public final int position;
    public int x;
    public int y;
    public int width;
    public int height;
    public final AnchorType anchorType;

    // home items get a default size; other types leave the bounds at zero
    public CalloutAnchorAtrributes(int position, AnchorType anchorType) {
        this.position = position;
        this.anchorType = anchorType;
        if (anchorType == AnchorType.HOME_ITEM) {
            x = 0;
            y = 0;
            width = 44;
            height = 74;
        }
    }

    /**
     * Takes all four bounds from the caller, so the HOME_ITEM default size is not applied here.
     */
    public CalloutAnchorAtrributes(int position, AnchorType anchorType, int x, int y, int width, int height) {
        this.position = position;
        this.anchorType = anchorType;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Only HOME_ITEM changes behaviour: in the two-argument constructor, MENU_ITEM leaves the
     * bounds at zero.
     */
    public enum AnchorType {
        HOME_ITEM,
        MENU_ITEM
    }
}
