package com.taltelin.mobile.extradetails;

import com.taltelin.mobile.analytics.events.product.NutritionalOptionsAnalyticsEvent;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;

import java.util.List;

/**
 * Used for nutritional info serving options
 */
public interface NutritionalServingInfoContract {

    /**
     * Declares no methods; the activity implements it only so it can attach to the presenter.
     */
    interface View{

    }

    /**
     * Presenter for the serving-options list, which is indexed by list position.
     */
    abstract class Presenter extends AbstractPresenter<NutritionalServingInfoContract.View>{

        /**
         * Gets the options that the nutritional information can be displayed in
         */
        public abstract List<String> getNutritionalOptions();

        /**
         * Utilizes a position from the view to get a nutrition detail object to be used
         * further in the application
         */
        abstract NutritionDetails getNutritionDetailFor(int position);

        /**
         * Retrieves an analytics for a given position from the view
         */
        public abstract NutritionalOptionsAnalyticsEvent getNutritionAnalyticEventFor(int position);
    }

}
