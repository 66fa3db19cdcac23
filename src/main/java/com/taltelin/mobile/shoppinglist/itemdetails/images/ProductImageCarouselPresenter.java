package com.taltelin.mobile.shoppinglist.itemdetails.images;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.util.app.Optional;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Manages the data refresh loading between the view and the data backend.
 */
public class ProductImageCarouselPresenter implements ProductImageCarouselContract.Presenter {

    @Nullable
    private ProductImageCarouselContract.View view;

    @Nullable
    private Product product;

    private TaltelinContext taltelinContext;

    /**
     * Constructor to create the ProductImageCarouselPresenter object with the provided context.
     *
     * @param taltelinContext The {@link TaltelinContext} of the {@code Fragment}
     */
    public ProductImageCarouselPresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void attachView(@NonNull ProductImageCarouselContract.View view) {
        this.view = view;

        String productUpc = view.getProductUpc();
        product = view.getProduct();
        // A product passed in that already has images is shown without a network load; one with no
        // images is fetched again by UPC.
        if (product != null && !product.getImageList().isEmpty()) {
            view.showImages(product.getImageList());
        } else {
            // With no UPC there is nothing to fetch, so no images is shown even when the product
            // exists.
            if (!StringUtils.isEmpty(productUpc)) {
                ShoppingLocationDetails destinationLocationDetails =
                    taltelinContext.getComponent(StoreManagerComponent.class).getCurrentDestinationLocation();
                // Loading needs a chosen store; without one the user is offered a shortcut to
                // store selection instead.
                if (destinationLocationDetails != null) {
                    view.beginLoadingProduct(productUpc, destinationLocationDetails);
                } else {
                    view.showStoreErrorSnackbar();
                }
            } else {
                view.showNoImages();
            }
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onLoadFinished(@NonNull Optional<Product> productOptional) {
        // The loader can report after detachView, so the null view check keeps results from
        // reaching a destroyed fragment.
        if (view == null) {
            // Loading has completed after the view has been detached. Do nothing.
            return;
        }

        List<ProductImage> productImages;
        if (productOptional.isPresent()) {
            // Map the product image list
            product = productOptional.get();
            productImages = product.getImageList();
        } else {
            // We got no product back. Use an empty list for no images.
            productImages = Collections.emptyList();
        }

        // Shows the images if we got them back, otherwise shows no images.
        if (!productImages.isEmpty()) {
            view.showImages(productImages);
        } else {
            view.showNoImages();
        }
    }

    @Override
    public void onShowStoresPressed() {
        if (view != null) {
            view.navigateToStoreSelection();
        }
    }
}
