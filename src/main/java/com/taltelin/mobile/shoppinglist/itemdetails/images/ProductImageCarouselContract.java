package com.taltelin.mobile.shoppinglist.itemdetails.images;

import android.support.annotation.NonNull;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.util.app.Optional;

import java.util.List;

/**
 * Simple MVP contract definition for viewing the product image carousel to customers.
 */
public interface ProductImageCarouselContract {

    /**
     * Defines the product image carousel presenter operation.
     */
    interface Presenter {

        /**
         * Called when the view is attached to the presenter, so the view can get its data.
         *
         * @param view The view that can be manipulated to show the updated data appropriately.
         */
        void attachView(@NonNull View view);

        /**
         * Called when the view is no longer attached to the presenter, e.g., on destroy.
         */
        void detachView();

        /**
         * Called when the {@code Product} fetch is finished. Maps out the image data for display to customers.
         *
         * @param optional     The optional product; may contain or be empty if no product was found.
         */
        void onLoadFinished(@NonNull Optional<Product> optional);

        /**
         * Called when the customer has indicated they want to view store list.
         */
        void onShowStoresPressed();
    }

    /**
     * The ProductImageCarouselFragment, which can be used by the contractor to display data.
     */
    interface View {

        /**
         * Get the product UPC from a source provided by the view.
         *
         * @return The product's UPC.
         */
        @NonNull
        String getProductUpc();

        /**
         * Get the product from a source provided by the view.
         * @return the product if available, otherwise null.
         */
        Product getProduct();

        /**
         * Begins loading the product from the product catalog (with image data appended).
         *
         * @param productUpc             The UPC of the product for which images are needed.
         * @param shoppingLocationDetails The shopping store details to retrieve the product from.
         */
        void beginLoadingProduct(String productUpc, ShoppingLocationDetails shoppingLocationDetails);

        /**
         * Show the passed in list of images to the customer.
         *
         * @param productImages The list of images to show customers.
         */
        void showImages(@NonNull List<ProductImage> productImages);

        /**
         * Show customers a message that no images are available for the product.
         */
        void showNoImages();

        /**
         * Show an error message to customers indicating they have not selected a store.
         */
        void showStoreErrorSnackbar();

        /**
         * Launch the flow for customers to select a store.
         */
        void navigateToStoreSelection();
    }
}
