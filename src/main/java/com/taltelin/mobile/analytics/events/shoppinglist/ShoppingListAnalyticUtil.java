/*
 * Builds product strings in a fixed semicolon-delimited layout for list analytics: one segment per
 * item, segments joined by commas, with event counters and named variables attached. Each builder
 * concatenates item getters directly, so null names or categories appear as the text null. Only
 * the UPC is guarded, and getUPC returns a UPC only for product items.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType;
import com.taltelin.mobile.util.StringUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShoppingListAnalyticUtil {

    /**
     * build string with buyables and categories
     */
    public static String buildShoppingListInfo(List<ShoppingListItem> buyableShoppingListItemList) {

        String productString = "";

        for (int i = 0; i < buyableShoppingListItemList.size(); i++) {
            ShoppingListItem buyableShoppingListItem = buyableShoppingListItemList.get(i);
            // E.g. two items, UPC 123 named Milk in Dairy, and an item with no UPC named Eggs in
            // Dairy, give ;123;;;evar49=Milk|evar50=Dairy,;;;;evar49=Eggs|evar50=Dairy. An empty
            // list gives an empty string.
            productString += ";" +
                    (StringUtils.isEmpty(buyableShoppingListItem.getUpc()) ? "" : buyableShoppingListItem.getUpc()) +
                    ";;;evar49="+buyableShoppingListItem.getName() + "|" +
                    "evar50="+buyableShoppingListItem.getCategoryName() +

                    ((i < buyableShoppingListItemList.size() - 1) ? "," : "");
        }

        return productString;

    }

    public static String buildShoppingListRemoveInfo(List<ShoppingListItem> buyableShoppingListItemList, String shoppingListId, String search) {

        String productString = "";

        for (int i = 0; i < buyableShoppingListItemList.size(); i++) {
            ShoppingListItem buyableShoppingListItem = buyableShoppingListItemList.get(i);
            // Adds event16=1 for every item, event24=1 only for checked items, and event41 with
            // the quantity. The search is appended to the list id with an underscore only when it
            // is non-empty.
            productString += ";" +
                    (StringUtils.isEmpty(buyableShoppingListItem.getUpc()) ? "" : buyableShoppingListItem.getUpc()) +
                    ";;;event16=1"+
                    (buyableShoppingListItem.isChecked() ? "|event24=1" : "")+
                    "|event41="+ Integer.toString(buyableShoppingListItem.getQuantity()) +
                    ";evar38="+  shoppingListId + (search.isEmpty() ? "" : ("_" + search)) +
                    "|evar49="+ buyableShoppingListItem.getName() + "|eVar50=" + buyableShoppingListItem.getCategoryName() +
                            ((i < buyableShoppingListItemList.size() - 1) ? "," : "");
        }

        return productString;

    }


    public static String buildShoppingListAddInfo(ShoppingListItem buyableShoppingListItem, String featureName,
                                                  String itemIndex,
                                                  String searchTerm,
                                                  Boolean isUserInfoObtained,
                                                  boolean monetized,
                                                  String selectedCategory) {

        String productString = "";
        // E.g. a product item with UPC 123, quantity 2, name Milk and category Dairy, with feature
        // search, index 3, no category or term, monetized false and info true, gives
        // ;123;;;event17=1|event40=2;eVar45=false|eVar49=Milk|eVar50=Dairy|eVar36=search_3|eVar98=true.
        productString +=
                ";" + getUPC(buyableShoppingListItem) +

                ";;;event17=1"+
                "|event40="+Integer.toString(buyableShoppingListItem.getQuantity())+
                ";eVar45="+monetized+

                "|eVar49="+ buyableShoppingListItem.getName()+
                "|eVar50="+buyableShoppingListItem.getCategoryName()+
                "|eVar36="+featureName+
                (itemIndex.isEmpty() ? "" : "_"+itemIndex)+
                (StringUtil.isNotEmpty(selectedCategory) ? "|evar186="+selectedCategory:"")+
                (StringUtils.isEmpty(searchTerm) ? "" : "|eVar101="+searchTerm)+
                "|eVar98="+ isUserInfoObtained;


        return productString;

    }

    private static String getUPC(ShoppingListItem buyableShoppingListItem){
        String upc;

        ShoppingListItemType itemType = buyableShoppingListItem.getItemType();
        // Only PRODUCT items contribute a UPC, read after casting to ProductShoppingListItem;
        // every other type gives an empty string.
        if (itemType == ShoppingListItemType.PRODUCT) {
            ProductShoppingListItem item  =
                    (ProductShoppingListItem) buyableShoppingListItem;
            upc = item.getUpc();
        } else {
            upc = "";
        }

        return upc;

    }


    public static String buildShoppingListUpdateInfo(ShoppingListItem buyableShoppingListItem, int value) {

        String productString = "";

        // A negative value is reported as event41 with its magnitude, a positive or zero one as
        // event40, e.g. -3 gives event41=3 and 2 gives event40=2.
        productString +=
                "" +
                        ";" + (StringUtils.isEmpty(buyableShoppingListItem.getUpc()) ? "" : buyableShoppingListItem.getUpc()) +
                        ";;;"+
                        (value < 0 ? "event41=" : "event40=") +Integer.toString(java.lang.Math.abs(value))+
                        ";eVar49="+buyableShoppingListItem.getName()+
                        "|eVar50="+buyableShoppingListItem.getCategoryName()
        ;

        return productString;

    }
}
