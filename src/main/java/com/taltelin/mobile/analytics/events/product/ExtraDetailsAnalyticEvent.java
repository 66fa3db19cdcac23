package com.taltelin.mobile.analytics.events.product;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an event to capture some event parameters of extra details like {@link
 * NutritionalOptionsAnalyticsEvent} or {@link MultiOptionNutritionAnalyticsEvent}
 */
public class ExtraDetailsAnalyticEvent extends AnalyticsEvent {

    private final String PRODUCT_DETAILS = "product details";
    private final String USAGE_CONTEXT = "view info";
    private TaltelinContext taltelinContext;
    private final String productName;

    private ExtraDetailsUsageAnalytic usageEvent;
    private String componentName = PRODUCT_DETAILS;
    private String usageContext = USAGE_CONTEXT;
    private String itemIndex;

    /**
     * Event to capture information for ATLAS analytics
     *
     * @param taltelinContext Taltelin Context
     * @param product       Product currently viewed
     * @param basketId      Basket ID received from Response header
     */
    public ExtraDetailsAnalyticEvent(@NonNull TaltelinContext taltelinContext,
                                     @NonNull Product product, String infoViewed, String basketId) {
        this.taltelinContext = taltelinContext;
        // Builds the Adobe products string: UPC in the second slot, then evars 49, 50 and 113
        // joined by pipes, e.g. ";123;;;;evar49=Milk|evar50=Dairy|evar113=nutrition".
        productName = String.format(";%s;;;;evar49=%s|evar50=%s|evar113=%s",
                product.getUpc(),
                product.getDisplayTitle(),
                product.getPrimaryCategoryName(),
                infoViewed);

        putContextData("app.event.primaryCategory", "products");
        putContextData("app.event.eventInfo.eventName", "view-info");
        putContextData("basketID", basketId);

        // Calls the getters, which subclasses may override, so a subclass component name is
        // applied here even before its own constructor body runs.
        addPropAndEvar59(getComponentName(), getUsageContext(), null);
        // componentName and usageContext already hold any values set above; itemIndex is still
        // null at this point, since the base call passes none.
        usageEvent = new ExtraDetailsUsageAnalytic(componentName, usageContext, basketId, product,
                infoViewed, itemIndex);
    }

    /**
     * Populate the required prop and var values from product details page to be sent in further
     * events.
     *
     * @param componentName Further component name (nutritional option or multi options nutritional
     *                      label)
     * @param usageContext  View info
     * @param itemIndex     index of the item view in a list of nutritional options
     */
    protected void addPropAndEvar59(@Nullable String componentName, @Nullable String usageContext,
                                    @Nullable String itemIndex) {
        // Null arguments leave the earlier field value and context data unchanged, so callers can
        // update one field at a time.
        if (componentName != null) {
            this.componentName = componentName;
            putContextData("componentName", componentName);
        }

        if (usageContext != null) {
            this.usageContext = usageContext;
            putContextData("usageContext", usageContext);
        }

        if (itemIndex != null) {
            this.itemIndex = itemIndex;
            putContextData("itemIndex", itemIndex);
            if (usageEvent != null) {
                usageEvent.setItemIndex(itemIndex);
            }
        }
    }

    @Override
    public void post() {
        // The Adobe event posts first, then the usage event built in the constructor is sent with
        // the same context.
        super.post();
        usageEvent.send(taltelinContext);
    }

    /**
     * this method returns the component name and usage context joined by an underscore
     */
    public String getFormattedString() {
        // With the base getters this gives "product details_view info".
        return String.format("%s_%s", getComponentName(), getUsageContext());
    }

    @Override
    public String getProducts() {
        return productName;
    }

    @Override
    public String getState() {
        return PRODUCT_DETAILS;
    }

    public String getComponentName() {
        // Returns the constant, not the field, so values stored by addPropAndEvar59 don't change
        // this result.
        return PRODUCT_DETAILS;
    }

    public String getUsageContext() {
        return USAGE_CONTEXT;
    }

    /**
     * Event to capture usage information for ATLAS dashboard
     */
    public static class ExtraDetailsUsageAnalytic extends UsageAnalyticsBannerEvent {

        /**
         * @param componentName whether "product details" or "nutrition options"
         * @param usageContext  View info
         * @param basketId      Basket ID received from Response header
         * @param product       Product currently viewed
         * @param infoViewed    Kind of extra information viewed
         */
        public ExtraDetailsUsageAnalytic(String componentName, String usageContext,
                                         String basketId, Product product, String infoViewed,
                                         String itemIndex) {
            super("view-info", componentName, usageContext);
            addContextData("eventCategory", "products");
            addContextData("itemIndex", itemIndex);
            addContextData("basketID", basketId);
            addContextData("pageName", "app:products:detail");

            // The usage payload expects a list of products even though only one product is ever
            // added.
            List<Object> products = new ArrayList<>(1);
            Map<String, String> productInformation = new HashMap<>();
            productInformation.put("upc", product.getUpc());
            productInformation.put("name", product.getDisplayTitle());
            productInformation.put("category", product.getPrimaryCategoryName());
            productInformation.put("infoViewed", infoViewed);

            products.add(productInformation);

            addContextData("product", products);
        }

        private void setItemIndex(String itemIndex) {
            addContextData("itemIndex", itemIndex);
        }
    }
}
