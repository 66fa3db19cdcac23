package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Utils to help in aggregate cart analytics data.
 *
 */
public class CartAnalyticsUtils {

    /**
     * Remove dashes and truncate to 20 character max.
     * 
     * @param basketId Basket id string.
     * @return The truncated basket id.
     */
    public static String encodeBasketId(String basketId) {
        // A null or empty basket id yields an empty string, never null.
        String encodedBasketId = "";
        if (!StringUtils.isEmpty(basketId)) {
            // Dashes are dropped before the length cap, so the 20 characters kept are all non-dash
            // characters; a 36-character id with 4 dashes becomes 32 characters, then 20.
            encodedBasketId = basketId.replace("-", "");
            // we only take the first 20 chars of the basketId
            if (encodedBasketId.length() > 20) {
                encodedBasketId = encodedBasketId.substring(0, 20);
            }
        }
        return encodedBasketId;
    }

    /**
     * Builds a string for tracking product updates.
     * 
     * @param product The product being added or removed
     * @param quantity The quantity being added or removed
     * @param isPromoPrice Is the promo price being shown
     * @param sourceClickStream The source for the click stream. 
     * @param itemPosition Position of item in list.
     * @param screenId screen identifier
     * @param isAdd Is the product being added or removed.
     * @param cartSubType sub type of the cart, can be null
     * @param isEnabledForAddToList True or false
     * @param isUserAuthenticated True or false
     * @param esmAddOCase True or false 
     * @return the formatted product information for the product update of the given product
     * in clickstream format
     */
    public static String buildProductUpdate(Product product, int quantity, boolean isPromoPrice, 
            String sourceClickStream, int itemPosition, String screenId, boolean isAdd, 
            @Nullable String cartSubType, @Nullable Boolean isEnabledForAddToList, boolean isUserAuthenticated, boolean esmAddOCase) {
        // Adds and removes write different event and eVar keys, so the direction decides the whole
        // string format, not just a sign.
        if (isAdd) {
            return buildUpdateAdd(product, quantity, isPromoPrice, sourceClickStream, itemPosition, 
                    screenId, cartSubType, isEnabledForAddToList, isUserAuthenticated, esmAddOCase);
        } else {
            return buildUpdateRemove(product, quantity, isPromoPrice, sourceClickStream, itemPosition, esmAddOCase);
        }
    }

    /**
     * Build add update string for clickstream with the cart sub type.
     * See build Product Update
     */
    private static String buildUpdateAdd(Product product, int quantity, boolean isPromoPrice, 
            String sourceClickStream, int postion, String screenId, String cartSubType, 
            Boolean isEnabledForAddToList, boolean isUserAuthenticated, boolean esmAddOCase) {

        // Quantity is made positive so a negative delta from a decrement still reports a positive
        // count and price.
        quantity=Math.abs(quantity);
        // Format is ";upc;;;events;eVars" with "|" between entries; the single ";" before eVar36
        // separates the event block from the eVar block and must stay in that position.
        String productAttributeData = ";" + product.getUpc() + ";;;" + "event146="
                + Integer.toString(quantity)
                + "|event147=" + getProductPrice(product, quantity)
                + ";eVar36="
                + sourceClickStream + (esmAddOCase ? "" : "_" + Integer.toString(postion + 1)) 
                + "|eVar45=" + isUserAuthenticated
                + "|evar49=" + product.getDisplayTitle()
                + "|evar50=" + product.getPrimaryCategoryName()
                + "|eVar108=" + isPromoPrice 
                + "|evar129=" + product.hasMegaEvent();

        // eVar130 is only present when hasMegaEvent is true, matching the evar129 flag written
        // above.
        if (product.hasMegaEvent()) {
            productAttributeData += "|eVar130=" 
                    + product.getCleanedMegaEventDescription();
        }
        if (screenId != null && !screenId.isEmpty()) {
            productAttributeData += "|eVar101=" + screenId;
        }
        // A null isEnabledForAddToList is written as the text "null", not skipped.
        productAttributeData += "|eVar98=" + isEnabledForAddToList;
        if (cartSubType != null) {
            productAttributeData += "|eVar110=" + cartSubType;
        }
        return productAttributeData;
    }

    /**
     * Build remove update string for clickstream
     * See build Product Update
     */
    private static String buildUpdateRemove(Product product, int quantity, 
            boolean isPromoPrice, String sourceClickStream, int postion, boolean esmAddOCase) {
        
        // The remove path also reports a positive quantity, using event149 and event150 and eVar38
        // instead of the add keys.
        quantity=Math.abs(quantity);
        return ";" + product.getUpc() 
                + ";;;" 
                + "event149=" + Integer.toString(Math.abs(quantity)) 
                + "|event150=" + getProductPrice(product, quantity) 
                + ";eVar38=" + sourceClickStream 
                + (esmAddOCase ? "" :  "_" + Integer.toString(postion + 1)) 
                + "|evar49=" + product.getDisplayTitle() 
                + "|evar50=" + product.getPrimaryCategoryName() 
                + "|eVar108=" + isPromoPrice; 
    }

    /**
     * Builds a string for tracking initial product add.
     *
     * @param product           product being added
     * @param quantity          quantity being added
     * @param isPromoPrice      isPromo price
     * @param sourceClickStream The source for the click stream.
     * @param itemPosition      Position of item in list.
     * @param screenId          screen identifier
     * @param cartSubType       sub type of the cart, can be null
     * @param isEnabledForAddToList True or false
     * @param isUserAuthenticated True or false
     * @param esmAddOCase True or false
     * @param fulfillmentMethod if user choses to ship the item (null if not set)
     * @return the formatted product information for the product update of the given product
     */
    public static String buildProductInitialAdd(Product product, int quantity, boolean isPromoPrice,
            String sourceClickStream, int itemPosition, String screenId,
            String cartSubType, Boolean isEnabledForAddToList, boolean isUserAuthenticated, boolean esmAddOCase, String
                                                        fulfillmentMethod) {

        // Initial add uses event107 and event108 for quantity and price, with event123 as 1 or 0
        // for age restriction.
        quantity = Math.abs(quantity);

        String produtAttributeDataAdd = ";" + product.getUpc()
                + ";;;" + "event107=" + Integer.toString(quantity) +
                "|event108=" + getProductPrice(product, quantity) +
                "|event123=" + (product.isAgeRestricted() ? "1" : "0") +
                ";eVar36="
                + sourceClickStream + (esmAddOCase ? "" : "_" + Integer.toString(itemPosition + 1))
                + "|eVar45=" + isUserAuthenticated
                + "|evar49=" + product.getDisplayTitle()
                + "|evar50=" + product.getPrimaryCategoryName()
                + "|evar88=" + getProductInitialAnalyticFulfillmentMethod(product)
                + "|evar89=" + getProductAvailableFulfillmentModalities(product)
                + "|eVar108=" + isPromoPrice
                + "|evar129=" + product.hasMegaEvent();

        // evar186 is written only when a fulfillment method was passed in and is not empty.
        if (StringUtil.isNotEmpty(fulfillmentMethod)) {
            produtAttributeDataAdd += "|evar186=" + fulfillmentMethod;
        }
        if (product.hasMegaEvent()) {
            produtAttributeDataAdd += "|eVar130="
                    + product.getCleanedMegaEventDescription();
        }
        if (screenId != null && !screenId.isEmpty()) {
            produtAttributeDataAdd += "|eVar101=" + screenId;
        }
        produtAttributeDataAdd += "|eVar98=" + isEnabledForAddToList;
        if (cartSubType != null) {
            produtAttributeDataAdd += "|eVar110=" + cartSubType;
        }
        return produtAttributeDataAdd;
    }

    /**
     * This implementation only adds productIntialAdd events.
     */
    public static String buildProductIntialAddFromMoveToCart(Product product,
            int quantity, boolean isPromoPrice, String sourceClickStream) {
        // Unlike the other builders, quantity is not made positive here, so a negative value gives
        // a negative count and price.
        String productAttributeDataProductInitialAdd = ";" + product.getUpc()
                + ";;;"
                + "event107=" + Integer.toString(quantity)
                + "|event108=" + getProductPrice(product, quantity)
                + "|event123=" + (product.isAgeRestricted() ? "1" : "0")
                + ";eVar36="
                + sourceClickStream + "_addall"
                + "|evar49=" + product.getDisplayTitle()
                + "|evar50=" + product.getPrimaryCategoryName()
                + "|evar88=" + getProductInitialAnalyticFulfillmentMethod(product)
                + "|evar89=" + getProductAvailableFulfillmentModalities(product)
                + "|eVar108=" + isPromoPrice
                + "|evar129=" + product.hasMegaEvent();

        if (product.hasMegaEvent()) {
            productAttributeDataProductInitialAdd += "|eVar130="
                    + product.getCleanedMegaEventDescription();
        }
        // eVar45 is appended last and is always false for move-to-cart, whatever the user's
        // sign-in state.
        productAttributeDataProductInitialAdd += "|eVar45=false";
        return productAttributeDataProductInitialAdd;
    }

    /**
     * This implementation only adds productUpdateAdd event.
     * @return the formatted product update string.
     */
    public static String buildUpdateAddFromMoveToCart(Product product, int quantity,
                                                      boolean isPromoPrice, String sourceClickStream) {
        // Same event keys as the update-add path but with a fixed "_addall" source and no screen,
        // sub type or list flags.
        quantity = Math.abs(quantity);
        String productAttributeData = ";" + product.getUpc()
                + ";;;" + "event146=" + Integer.toString(quantity)
                + "|event147=" + getProductPrice(product, quantity)
                + ";eVar36="
                + sourceClickStream + "_addall"
                + "|evar49=" + product.getDisplayTitle()
                + "|evar50=" + product.getPrimaryCategoryName()
                + "|eVar108=" + isPromoPrice
                + "|evar129=" + product.hasMegaEvent();

        if (product.hasMegaEvent()) {
            productAttributeData += "|eVar130="
                    + product.getCleanedMegaEventDescription();
        }
        productAttributeData += "|eVar45=false";

        return productAttributeData;
    }
    
    /**
     * Buld a remove a completely removed line item.
     *
     * @param product           Product being removed
     * @param quantity          Quantity removed
     * @param isPromoPrice      Is a promo price
     * @param sourceClickStream Source click stream string
     * @param postion           position of item being removed
     * @param esmAddOCase True or false
     * @return the formatted product information for the removal of the product
     */
    public static String buildProductRemoveCompletely(Product product, int quantity,
            boolean isPromoPrice, String sourceClickStream, int postion,
            boolean esmAddOCase) {
        // A zero quantity is reported as 1 so a complete removal always counts at least one unit;
        // -3 reports 3.
        int quanityRemoved = Math.abs(quantity) > 0 ? Math.abs(quantity) : 1;
        return ";" + product.getUpc()
                + ";;;" + "event109=" + Integer.toString(quanityRemoved)
                + "|event110=" + getProductPrice(product, quanityRemoved)
                + ";eVar38="
                + sourceClickStream + (esmAddOCase ? "" : "_" + Integer.toString(postion + 1))
                + "|evar49=" + product.getDisplayTitle()
                + "|evar50=" + product.getPrimaryCategoryName()
                + "|eVar108="
                + isPromoPrice;
    }

    /**
     * Build change fulfillment string.
     * 
     * @param product       Product to use
     * @param fullfillListChange Fulfillment type chosen for the product
     * @param isPromoPrice  Is the promo price shown
     * @return The built fulfillment string
     */
    public static String buildProductChangeFulfillment(Product product
            , FulfillmentType fullfillListChange, boolean isPromoPrice) {

        // Only ELVETRO maps to "pickup or delivery"; every other type, including null, maps to
        // "shipping".
        String isInStorePickupDefaulted = (fullfillListChange == FulfillmentType.ELVETRO) 
                ? "pickup or delivery" 
                : "shipping";

        // Flags are elvetro, home delivery, ship to home in that order, e.g. "true_false_true";
        // as in getProductAvailableFulfillmentModalities, a null options list reports every
        // flag as false.
        String modalitiesOptions = "";
        modalitiesOptions += product.getFulfillmentOptions() != null && product.getFulfillmentOptions()
                .contains(FulfillmentType.ELVETRO.toString()) ?
                "true_" : "false_";
        modalitiesOptions += product.getFulfillmentOptions() != null && product.getFulfillmentOptions()
                .contains(FulfillmentType.HOME_DELIVERY.toString()) ?
                "true_" : "false_";
        modalitiesOptions += product.getFulfillmentOptions() != null && product.getFulfillmentOptions()
                .contains(FulfillmentType.SHIP_TO_HOME.toString()) ?
                "true" : "false";

        return ";"
                + product.getUpc() + ";;;;" 
                + "eVar49=" + product.getDisplayTitle() 
                + "|eVar50=" + product.getPrimaryCategoryName() 
                + "|eVar88=" + isInStorePickupDefaulted
                + "|eVar89=" + modalitiesOptions
                + "|eVar108=" + isPromoPrice;
    }

    /**
     * Build basic product info
     * @param product       Product to use
     * @return The built product information string.
     */
    public static String buildBasicProductInfo(Product product) {
        return ";"
                + product.getUpc() + ";;;;" 
                + "evar49=" + product.getDisplayTitle() 
                + "|evar50=" + product.getPrimaryCategoryName()
                ;
    }

    /**
     * Get product price string.
     * 
     * @param product The product to use.
     * @param quantity How much to be added.
     * @return The product price times quantity
     */
    private static BigDecimal getProductPrice(Product product, int quantity) {
        return getTotalItemCost(product.getPromoUnitPriceOrRegularUnitPrice(), quantity);
    }

    /**
     * Get price for a product * quantity.
     * 
     * @param productPrice Product price to use.
     * @param quantity Quantity to multiply by.
     * @return The total of product times quantity
     */
    public static BigDecimal getTotalItemCost(BigDecimal productPrice, int quantity) {
        // The price is multiplied exactly with BigDecimal and no rounding, so its printed scale
        // follows the unit price, e.g. 2.50 times 3 gives 7.50.
        return productPrice.multiply(new BigDecimal(quantity));
    }

    /**
     * Determine the fulfillmentMethodText required for the product intial add analytics
     * @param product the product to check
     * @return "pickup" or "shipping"
     */
    public static String getProductInitialAnalyticFulfillmentMethod(Product product) {
        String fulfillmentGroupDefaulted;
        List<String> fulfillmentList = product.getFulfillmentOptions();
        // Elvetro wins over ship-to-home when both are offered; a null or unmatched list also
        // yields "pickup".
        if (fulfillmentList != null && fulfillmentList.contains(FulfillmentType.ELVETRO.toString())) {
            fulfillmentGroupDefaulted = "pickup";
        } else if (fulfillmentList != null && fulfillmentList.contains(FulfillmentType.SHIP_TO_HOME.toString())) {
            fulfillmentGroupDefaulted = "shipping";
        } else {
            //all other scenarios (including when fulfillment list is null), we default to pickup
            fulfillmentGroupDefaulted = "pickup";
        }
        return fulfillmentGroupDefaulted;
    }

    /**
     * Determine the modalities text required for the product intial add analytics
     * @param product the product to check
     * @return elvetro, home delivery and ship to home availability joined by underscores
     */
    public static String getProductAvailableFulfillmentModalities(Product product) {
        String modalitiesOption = "";
        List<String> fulfillmentList = product.getFulfillmentOptions();
        if (fulfillmentList != null) {
            modalitiesOption += fulfillmentList
                    .contains(FulfillmentType.ELVETRO.toString()) ? "true_"
                    : "false_";
            modalitiesOption += fulfillmentList
                    .contains(FulfillmentType.HOME_DELIVERY.toString()) ? "true_"
                    : "false_";
            modalitiesOption += fulfillmentList
                    .contains(FulfillmentType.SHIP_TO_HOME.toString()) ? "true"
                    : "false";
        } else {
            // A null options list reports all three modalities as unavailable, keeping the
            // three-part format.
            modalitiesOption += "false_false_false";
        }
        return modalitiesOption;
    }
}
