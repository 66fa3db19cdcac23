/*
 * Holds a row of the onboarding demo in the shopping list: its type and whether the user has
 * swiped it. getSortValue combines the two into a sort key, and both fields travel through a
 * Parcel in a fixed order.
 */
package com.taltelin.mobile.shoppinglist.single_list.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model for onboarding items shown in the shopping list.
 */
public class ShoppingListOnboardingItem implements Parcelable {
    /**
     * Android uses this to rebuild items from the Parcel written by writeToParcel.
     */
    public static final Creator CREATOR = new Creator<ShoppingListOnboardingItem>() {
        public final ShoppingListOnboardingItem createFromParcel(Parcel src) {
            return new ShoppingListOnboardingItem(src);
        }

        public final ShoppingListOnboardingItem[] newArray(int size) {
            return new ShoppingListOnboardingItem[size];
        }
    };

    /**
     * Starts false for new items and only setAsSwiped changes it; it shifts the sort values of
     * item rows.
     */
    private boolean hasBeenSwiped;

    private ShoppingListOnboardingItemType type;

    public ShoppingListOnboardingItem(ShoppingListOnboardingItemType type) {
        this.type = type;
        this.hasBeenSwiped = false;
    }

    public ShoppingListOnboardingItem(Parcel in) {
        // Reads the ordinal written first by writeToParcel, then the swiped byte. Reordering the
        // enum constants would change which type a parcel restores to.
        this.type = ShoppingListOnboardingItemType.values()[in.readInt()];
        this.hasBeenSwiped = in.readByte() != 0;
    }

    public ShoppingListOnboardingItemType getItemType() {
        return type;
    }

    public void setItemType(ShoppingListOnboardingItemType type) {
        this.type = type;
    }

    public boolean isHeaderType() {
        return type == ShoppingListOnboardingItemType.CHECKED_HEADER ||
                type == ShoppingListOnboardingItemType.UNCHECKED_HEADER;
    }

    public boolean isSwipedAlready() {
        return this.hasBeenSwiped;
    }

    public void setAsSwiped() {
        this.hasBeenSwiped = true;
    }

    /**
     * @return value used for client-side sorting
     */
    public int getSortValue () {
        if (type == ShoppingListOnboardingItemType.UNCHECKED_HEADER) {
            return 1;
        }
        else if (type == ShoppingListOnboardingItemType.UNCHECKED_ITEM) {
            // Swiping moves an unchecked item from 2 to 19, below the delete row (3) but still
            // above the checked header (20).
            return hasBeenSwiped ? 19 : 2;
        }
        else if (type == ShoppingListOnboardingItemType.DELETE_ITEM) {
            return 3;
        }
        else if (type == ShoppingListOnboardingItemType.CHECKED_HEADER) {
            return 20;
        }
        else if (type == ShoppingListOnboardingItemType.CHECKED_ITEM) {
            // A swiped checked item (22) sorts after an unswiped one (21).
            return hasBeenSwiped ? 22 :21;
        }

        // Reached only when type is null, which then sorts with the unchecked header.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is written, not getId(), so the id values play no part in parcelling.
        dest.writeInt(this.type.ordinal());
        dest.writeByte((byte) (this.hasBeenSwiped ? 1 : 0));
    }

    public enum ShoppingListOnboardingItemType {
        /**
         * Header for the subsection of un-checked shopping list items.
         */
        UNCHECKED_HEADER(1),
        /**
         * Header for the subsection of checked shopping list items.
         */
        CHECKED_HEADER(2),
        /**
         * Checked shopping list item model.
         */
        CHECKED_ITEM(3),
        /**
         * Unchecked shopping list item model.
         */
        UNCHECKED_ITEM(4),
        /**
         * Model to indicate User swipe to delete item action is done.
         */
        DELETE_ITEM(5);

        public static final int SWIPED_ID_MODIFIER = 2048;
        /**
         * Unique ID of each type.
         */
        private final int id;

        ShoppingListOnboardingItemType(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }
    }
}
