package com.taltelin.mobile.shoppinglist.service.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.model.ShoppingListItemRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Domain object representing adds, deletes, and updates for the shopping list items.
 */
public class ShoppingListItemsModification {
    @SerializedName("Adds")
    @Expose
    private List<ShoppingListItemRequest> adds;
    @SerializedName("Updates")
    @Expose
    private List<ShoppingListItemRequest> updates;
    @SerializedName("Deletes")
    @Expose
    private List<ShoppingListItemRequest> deletes;

    /**
     * Constructs a domain object representation of the json to send for integration.
     *
     * @param addList    - list of items to add
     * @param updateList - list of items to update
     * @param deleteList - list of items to delete
     */
    public ShoppingListItemsModification(List<ShoppingListItemRequest> addList,
                                         List<ShoppingListItemRequest> updateList,
                                         List<ShoppingListItemRequest> deleteList) {
        super();
        this.adds = addList;
        this.updates = updateList;
        this.deletes = deleteList;
    }

    /**
     * Constructs a domain object representation of the json to send for integration.
     *
     * @param shoppingListItems - list of all items that have a sync action
     * @return ShoppingListItemsModification - a data object used to send to the sync service.
     */
    public static ShoppingListItemsModification create(List<ShoppingListItem> shoppingListItems) {
        // All three lists are always non-null, even if empty, so the serialized request contains
        // every key.
        List<ShoppingListItemRequest> addList = new ArrayList<>();
        List<ShoppingListItemRequest> updateList = new ArrayList<>();
        List<ShoppingListItemRequest> deleteList = new ArrayList<>();

        // Build a ShoppingListItemRequest from the ShoppingListItem and put it in the appropriate
        // list
        for (ShoppingListItem shoppingListItem : shoppingListItems) {
            // Item types not listed in the switch leave this null, and the request is sent with a
            // null type.
            String itemType = null;
            switch (shoppingListItem.getItemType()) {
                case FREEFORM:
                    itemType = "CustomerDefined";
                    break;
                case WEEKLY_AD:
                    itemType = "Circular";
                    break;
                case PRODUCT:
                    itemType = "ItemCatalog";
                    break;
            }
            ShoppingListItemRequest shoppingListItemRequest =
                    new ShoppingListItemRequest(shoppingListItem.getId(),
                            shoppingListItem.getCategoryId(), shoppingListItem.getUpc(),
                            shoppingListItem.getListItemId(), shoppingListItem.getName(),
                            shoppingListItem.getQuantity(), shoppingListItem.isChecked(),
                            shoppingListItem.getSpecialInstructions(), shoppingListItem
                            .getImageUrl(), shoppingListItem.getThumbnailImageUrl(), itemType);

            // Items with no sync action, or any other action, are left out of all three lists.
            if (shoppingListItem.getSyncAction() == ShoppingListItemSyncAction.ADD) {
                addList.add(shoppingListItemRequest);
            } else if (shoppingListItem.getSyncAction() == ShoppingListItemSyncAction.UPDATE) {
                updateList.add(shoppingListItemRequest);
            } else if (shoppingListItem.getSyncAction() == ShoppingListItemSyncAction.DELETE) {
                deleteList.add(shoppingListItemRequest);
            }

        }

        ShoppingListItemsModification shoppingList = new ShoppingListItemsModification(addList,
                updateList, deleteList);

        return shoppingList;
    }

    @Override
    public String toString() {
        // Only the default identity string is returned; the field contents are not included.
        return super.toString();
    }
}
