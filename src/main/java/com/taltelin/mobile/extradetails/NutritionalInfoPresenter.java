/*
 * Presenter that, when its view attaches, reads the nutrition details and prepends a product-name
 * row before passing the items to the view's adapter.
 */
package com.taltelin.mobile.extradetails;

import com.taltelin.mobile.productcatalog.domain.NutritionDetailItem;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;

import java.util.List;

public class NutritionalInfoPresenter extends NutritionalInfoContract.Presenter {
    private NutritionDetails nutritionDetails;
    public static final String PRODUCT_DESC_NUTRI_ITEM_DISPLAY_NAME = "Product Name";

    @Override
    protected void onViewAttached() {
        final NutritionalInfoContract.View view = getViewOrThrow();
        nutritionDetails = view.getNutritionDetails();
        List<NutritionDetailItem> nutritionDetailItems = nutritionDetails.getNutritionDetailItems();
        // The row is added at index 0 of the list returned by getNutritionDetailItems, so the
        // product name shows first; its label matches PRODUCT_DESC_NUTRI_ITEM_DISPLAY_NAME.
        nutritionDetailItems.add(0, new NutritionDetailItem(view.getProductName(),"Product Name"));
        view.updateNutritionDetailsAdapter(nutritionDetailItems);
    }
}
