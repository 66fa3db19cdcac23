/*
 * MVP contract for the nutrition-items screen: the view supplies the details and product name and
 * receives the list to show, and the presenter base binds to that view.
 */
package com.taltelin.mobile.extradetails;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.productcatalog.domain.NutritionDetailItem;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;

import java.util.List;

public interface NutritionalInfoContract {
    interface View{
        void updateNutritionDetailsAdapter(List<NutritionDetailItem> nutritionDetailItems);
        NutritionDetails getNutritionDetails();
        String getProductName();
    }
    abstract class Presenter extends AbstractPresenter<NutritionalInfoContract.View>{
    }
}
