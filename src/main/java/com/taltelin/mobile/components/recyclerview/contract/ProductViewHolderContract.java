package com.taltelin.mobile.components.recyclerview.contract;

/**
 * Interface of the ProductViewHolder
 */
public interface ProductViewHolderContract {

    /**
     * The price line of a product card: the regular and promo prices, the below minimum advertised
     * price message and the "about ... each" unit price of items sold by weight.
     */
    interface PriceTagView {
        /**
         * Hides the regular price, the promo price and the below minimum advertised price message.
         */
        void hidePrice();

        /**
         * Hides the "about", "each" and unit price texts.
         */
        void hideAboutEachAndPerUnitTextViews();

        /**
         * Shows the "about", "each" and unit price texts.
         *
         * @param pricePerUnit the price of one unit, for example "$1.99/lb"
         */
        void showAboutEachAndPerUnitTextViews(String pricePerUnit);

        /**
         * Shows the regular price.
         *
         * @param regularPriceText    the formatted regular price
         * @param isAddedFromCircular true for a weekly ad item
         */
        void showPriceText(String regularPriceText, boolean isAddedFromCircular);

        /**
         * Shows the below minimum advertised price message in place of the prices.
         *
         * @param canAddToList  whether the item can be added to a list
         * @param isCartEnabled whether the cart is enabled
         */
        void showMinAdvPrice(boolean canAddToList, boolean isCartEnabled);

        /**
         * Shows the promo price.
         *
         * @param promoPriceText the formatted promo price
         */
        void showPromoPriceText(String promoPriceText);

        /**
         * Hides the promo price.
         */
        void hidePromoPriceText();

        /**
         * Shows the regular price as replaced by a promo price.
         */
        void showRegularPriceAsInActive();

        /**
         * Shows the regular price as the price paid.
         */
        void showRegularPriceAsActive();

        /**
         * Enables or disables the regular price text.
         */
        void setRegPriceAs(boolean isEnabled);

        /**
         * Enables or disables the promo price text.
         */
        void setPromoPriceAs(boolean isEnabled);
    }
}
