package com.taltelin.mobile.productcatalog.domain;

/**
 * This defines the quantity a given product is available for given a load choose
 */

public interface ProductQuantity {
    /**
     * Quantity available as is in the cart
     * @return current update count or quantity.
     */
    int getCartQuantity();

    /**
     * Quantity available if the current value is
     * added to the Cart
     * @param quantity - current update to the quantity
     */
    void setCartQuantity(int quantity);

    /**
     * Quantity available as is in the shopping list
     * @return current update count or quantity.
     */
    int getListQuantity();

    /**
     * Quantity available if the current value is
     * added to the ShoppingList
     * @param quantity - current update to the quantity
     */
    void setListQuantity(int quantity);

    /**
     * Quantity available as is in the collection
     * @return current update count or quantity.
     */
    int getCollectionQuantity();

    /**
     * Quantity available if the current value is
     * added to the Collection
     * @param quantity - current update to the quantity
     */
    void setCollectionQuantity(int quantity);
}
