/*
 * Presenter behind the serving-option list. It turns each NutritionDetails entry into its
 * description for display, and resolves a tapped position back to the same entry and to an
 * analytics event. Label i and detail i refer to the same entry because both come from one list in
 * the same order.
 */
package com.taltelin.mobile.extradetails;

import com.taltelin.mobile.analytics.events.product.NutritionalOptionsAnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;
import com.taltelin.mobile.productcatalog.domain.NutritionalInfo;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.List;

public class NutritionalDetailsServingOptionsPresenter extends NutritionalServingInfoContract.Presenter {

    /**
     * Package-private, unlike the other fields, so same-package code can reach it.
     */
    NutritionalInfo nutritionalInfo;
    private Product product;
    private String basketInfo;
    private TaltelinContext taltelinContext;

    public NutritionalDetailsServingOptionsPresenter(TaltelinContext taltelinContext, NutritionalInfo nutritionalInfo, Product product, String basketInfo) {
        this.nutritionalInfo = nutritionalInfo;
        this.product = product;
        this.basketInfo = basketInfo;
        this.taltelinContext = taltelinContext;
    }

    @Override
    public List<String> getNutritionalOptions() {
        List<String> nutritionServingList = new ArrayList<>();

        // Keeps list order, so the label at index i corresponds to getNutritionDetailFor(i); an
        // empty details list gives an empty option list.
        for(NutritionDetails nutritionDetails :  nutritionalInfo.getNutritionDetails()){
            nutritionServingList.add(nutritionDetails.getDescription());
        }
        return nutritionServingList;
    }

    @Override
    NutritionDetails getNutritionDetailFor(int position) {
        // A position outside the details list throws IndexOutOfBoundsException.
        return nutritionalInfo.getNutritionDetails().get(position);
    }

    @Override
    public NutritionalOptionsAnalyticsEvent getNutritionAnalyticEventFor(int position) {
        // Builds the event but does not post it; the caller decides when to call post.
        return new NutritionalOptionsAnalyticsEvent(taltelinContext,this.product, this.basketInfo, position);
    }
}
