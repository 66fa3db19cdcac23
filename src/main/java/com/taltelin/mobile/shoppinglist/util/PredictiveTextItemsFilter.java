/*
 * Decides whether text typed into a predictive search should also be offered as a free-form custom
 * item. The trimmed text is compared, ignoring case, with the titles of the items held since
 * construction. Only when none matches is a new customer-defined item built in an "Other"
 * category. That item's list quantity comes from an entry with the same name and category already
 * in the active shopping list. A new repository is built for each such lookup.
 */
package com.taltelin.mobile.shoppinglist.util;

import android.content.ContentResolver;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PredictiveTextItemsFilter {
    private TaltelinContext taltelinContext;
    private ContentResolver contentResolver;

    private List<Item> originalValues;

    public PredictiveTextItemsFilter(TaltelinContext taltelinContext, List<Item> originalValues) {
        this.taltelinContext = taltelinContext;
        this.contentResolver = taltelinContext.getApplicationContext().getContentResolver();

        // A null list becomes an empty list, so no text ever matches. A non-null list is kept by
        // reference, so later changes by the caller affect later matches.
        if (originalValues != null) {
            this.originalValues = originalValues;
        } else {
            this.originalValues = new ArrayList<>();
        }
    }

    /**
     * Returns empty when some item's title equals the text ignoring case, or when the text is
     * empty. The title and the match test both use the trimmed text.
     */
    public Optional<Item> generateFreeFormFilterResultItem(String charSequence) {
        // The text must not be null, since trim() is called on it directly.
        boolean hasTypedValueBeenFilterApplied = hasExactMatch(charSequence.trim());
        // For example, "  Milk " gives no result when an item is titled "milk", and "   " gives no
        // result because its trimmed length is 0. "Eggs" with no such title gives an item titled
        // "Eggs".
        if (!hasTypedValueBeenFilterApplied && charSequence.trim().length() > 0) {
            Item freeFormItem = new Item(null, ItemSource.CustomerDefined.toString());
            freeFormItem.setTitle(charSequence.trim());
            freeFormItem.setCategoryList(Collections.singletonList(new Product.Category(Integer.parseInt("0"), "Other")));
            // This is 0 when the active list has no item with this name and category.
            int quantity = getQuantityIfExists(freeFormItem);
            freeFormItem.setListQuantity(quantity);
            return Optional.of(freeFormItem);
        }

        return Optional.empty();
    }

    private boolean hasExactMatch(String charSequence) {
        boolean hasExactMatch = false;
        // The search stops at the first title that matches.
        for (Item i : originalValues) {
            if (isValueExactMatch(charSequence, i.getTitle())) {
                hasExactMatch = true;
                break;
            }
        }
        return hasExactMatch;
    }

    /**
     * Builds a list item from the given item for the active list's row id, then looks it up by
     * that list item's name and category id.
     */
    private int getQuantityIfExists(Item item) {
        ShoppingListRepositoryImpl repository = new ShoppingListRepositoryImpl(taltelinContext,
                new ShoppingListDAO(taltelinContext), new ShoppingListItemDAO(taltelinContext), null);

        ShoppingListItem shoppingListItem = ShoppingListUtil
                .buildShoppingListItem(item, repository.getActiveList().getRowId(), item.getListQuantity(), (int) item.getId());
        Optional<ShoppingListItem> result = repository
                .findItemInActiveListBy(shoppingListItem.getName(), shoppingListItem.getCategoryId());

        if (result.isPresent()) {
            return result.get().getQuantity();
        }

        return 0;
    }

    private boolean isValueExactMatch(final String value, final String target) {
        // Both strings are lowercased with the default locale before being compared for equality.
        return target.toLowerCase().equals(value.toLowerCase());
    }
}
