/*
 * Turns a non-empty list of shopping-list items into styled HTML for sharing, made into a Spanned
 * by Html.fromHtml and cached after the first build. Only unchecked items are written, and they
 * are grouped under category headings when the stored sort is by category; otherwise they are
 * grouped under aisle headings, and only when the aisle toggle is on. A heading is written only
 * when the group name changes between consecutive unchecked items, so output follows the list's
 * existing order. Equality and hashing depend on the items alone.
 */
package com.taltelin.mobile.shoppinglist.single_list.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;

import java.util.List;
import java.util.Locale;

/**
 *
 * Helper object for converting a list of ShoppingListItems into shareable formats.
 * Must be created via the
 * {@link #fromListItems(TaltelinContext, List, boolean, String)} factory method.
 * <p>
 * Currently supports shareable HTML via the
 * {@link #toHtml()} method.
 */
public class ShoppingListShare {

    /**
     * Null until toHtml() first runs and never cleared in this class, so later changes to the item
     * list or the sort setting do not alter an already built result.
     */
    @Nullable
    private Spanned html;

    private final TaltelinContext taltelinContext;

    /**
     * Holds the caller's list by reference; the constructor rejects it only if it is null or
     * empty.
     */
    private final List<ShoppingListItem> items;

    private final String shoppingListName;

    /**
     * Read only in the non-category branch of toHtml(); it has no effect when sorting by category.
     */
    private boolean aisleLocationToggleOn;

    /**
     * Standard factory method to construct a ShoppingListShare
     */
    @NonNull
    public static ShoppingListShare fromListItems( @NonNull TaltelinContext kontext,
    @NonNull List<ShoppingListItem> items, boolean aisleLocationToggleOn, String shoppingListName) {
        // Throws IllegalArgumentException, raised by the constructor, for a null or empty list;
        // the name is not checked.
        return new ShoppingListShare(kontext, items, aisleLocationToggleOn, shoppingListName);
    }

    public String getShoppingListName() {
        return shoppingListName;
    }

    private ShoppingListShare( TaltelinContext kontext, List<ShoppingListItem> items, boolean aisleLocationToggleOn, String shoppingListName) {
        if( items == null || items.isEmpty()) {
            throw new IllegalArgumentException("Items list must not be null or empty");
        }

        this.items = items;
        this.aisleLocationToggleOn = aisleLocationToggleOn;
        this.taltelinContext = kontext;
        this.shoppingListName = shoppingListName;
    }

    /**
     * Creates an HTML representation of this
     * ShoppingListShare's items and returns it.
     * <p>
     * If the email content has already been generated, the
     * cached version is returned.
     */
    @NonNull
    public Spanned toHtml() {
        // Early exit if we already have an email string
        if( html != null) {
            return html;
        }

        // Header + content
        StringBuilder builder = new StringBuilder("<html><body>");

        builder.append("<p><b>").append(shoppingListName).append("</b></p>");

        // Track the last heading written, so a new heading appears only on a change: categories A,
        // A, B, A give headings A, B, A.
        String aisle = "";
        String category = "";

        for (ShoppingListItem item : items) {
            // Checked items are skipped without touching the tracked heading, so they do not split
            // a group.
            if (!item.isChecked()){
                // The sort is read from the context for every unchecked item; any value other than
                // the two category sorts falls to the aisle branch.
                ShoppingListSort sortOrder = ShoppingListSort.getSelectedSort(taltelinContext);
                if (sortOrder == ShoppingListSort.CATEGORY_DESC || sortOrder == ShoppingListSort.CATEGORY_ASC) {
                    if (!item.getCategoryName().equals(category)) {
                        category = item.getCategoryName();

                        builder.append("<p><b>").append(item.getCategoryName()).append("</b></p>").append("<ul>");
                    }
                    builder.append("<li>").append(getItemLine(item)).append("<br/></li>");
                } else {
                    // With the toggle off no aisle heading is written and items appear as a flat
                    // list.
                    if (!item.getAisleDescription().equals(aisle) && aisleLocationToggleOn) {
                        aisle = item.getAisleDescription();

                        builder.append("<p><b>").append(item.getAisleDescription()).append("</b></p>").append("<ul>");
                    }
                    builder.append("<li>").append(getItemLine(item)).append("<br/></li>");
                }
            }
        }

        // A single closing list tag and the footer are appended once, after every item.
        builder.append("</ul>").append(getFooter(taltelinContext.getApplicationContext())).append("</body></html>");

        // The result is cached so later calls return this same object.
        html = Html.fromHtml(builder.toString());

        return html;
    }

    public List<ShoppingListItem> getItems() {
        return items;
    }

    private String getItemLine( ShoppingListItem item) {
        // Example: quantity 2, name Milk, instructions skim gives a box character, then "(2)
        // Milk", then an indented line with "skim"; null or empty instructions leave only a
        // trailing space, and the quantity's digits follow the default locale.
        return String.format( Locale.getDefault(), "\u25A1 (%d) %s %s", item.getQuantity(), item.getName(),
                (item.getSpecialInstructions() != null && !item.getSpecialInstructions().isEmpty()) ? ("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + item.getSpecialInstructions()) : "");
    }

    private String getFooter( Context context ) {
        // Footer text comes from the string resource, passed with the context through
        // BannerizeHelper.bannerize.
        return BannerizeHelper.bannerize(context, R.string.shopping_list_email_footer, taltelinContext);
    }

    @Override
    public boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }

        if( obj == null || getClass() != obj.getClass() ) {
            return false;
        }

        ShoppingListShare share = (ShoppingListShare) obj;

        // Name, toggle and cached HTML are ignored, so shares with equal item lists but different
        // names are equal; hashCode() matches this.
        return items.equals(share.items);
    }

    @Override
    public int hashCode(){
        return items.hashCode();
    }
}
