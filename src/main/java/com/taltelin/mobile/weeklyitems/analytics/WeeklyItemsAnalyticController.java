/*
 * Turns add, remove, build-collection and view-collection actions into posted analytics events,
 * using the TaltelinContext injected at construction. The add and remove handlers wrap the product
 * in an Item and pick a component and page name from its ProductAnalytic. They then build the
 * matching event, whose constructor already sends usage analytics, and post it. The build and view
 * handlers use fixed home-page names plus the constants class for usage context, event name and
 * category.
 */
package com.taltelin.mobile.weeklyitems.analytics;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.weeklyitems.FavoriteProductUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class WeeklyItemsAnalyticController {
    private final TaltelinContext taltelinContext;

    @Inject
    public WeeklyItemsAnalyticController(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    public <T extends Product> void handleRemoveAnalytic(T product, ProductAnalytic productAnalytic) {

        Item item = new Item(product);

        String componentName;
        String pageName;

        // The scan check comes first, so a scanned product that also has a search term is still
        // reported as "product details". Otherwise a non-empty search term selects the search
        // page, and anything else falls back to the feature name on the products page.
        if (productAnalytic.isAutoLaunchedFromScan()) {
            componentName = "product details";
            pageName = "product details";
        } else if (StringUtils.isNotEmpty(productAnalytic.getSearchTerm())) {
            componentName = "weekly item search";
            pageName = "app:search:weekly-items";
        } else {
            // Whatever getFeatureName returns, null included, is passed on unchanged as the
            // component name.
            componentName = productAnalytic.getFeatureName();
            pageName = "app:products:weekly-items";
        }

        RemoveItemFromWeeklyItemsEvent removeItemFromWeeklyItemsEvent = new RemoveItemFromWeeklyItemsEvent(taltelinContext,
                pageName,
                componentName,
                item,
                productAnalytic.getAdapterPosition());

        removeItemFromWeeklyItemsEvent.post();
    }

    public <T extends Product> void handleAddAnalytic(T product, ProductAnalytic productAnalytic) {

        Item item = new Item(product);

        String componentName;
        String pageName;

        if (productAnalytic.isAutoLaunchedFromScan()) {
            componentName = "product details";
            pageName = "product details";
        } else if (StringUtils.isNotEmpty(productAnalytic.getSearchTerm())) {
            componentName = "weekly item search";
            pageName = "app:search:weekly-items";
        } else {
            componentName = productAnalytic.getFeatureName();
            pageName = "app:products:weekly-items";
        }

        // Favorite status is looked up by UPC at add time; the remove path does not report it.
        boolean isFavorite = FavoriteProductUtil.isFavoriteProduct(item.getUpc(), taltelinContext);

        AddItemToWeeklyCollectionEvent addItemToWeeklyCollectionEvent = new AddItemToWeeklyCollectionEvent(taltelinContext,
                pageName,
                componentName,
                item,
                productAnalytic,
                isFavorite);
        addItemToWeeklyCollectionEvent.post();
    }

    /**
     * BuildWeeklyItemsCollectionEvent overrides post so that it posts only while the context still
     * uses app Adobe analytics. Its server analytics are sent in its constructor regardless of
     * that check.
     */
    public void handleBuildCollection() {
        BuildWeeklyItemsCollectionEvent startBuildCollectionEvent = new BuildWeeklyItemsCollectionEvent(taltelinContext,
                "app:home",
                "weekly items",
                WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_BUILD_COLLECTION,
                WeeklyItemsAnalyticsConstants.EVENT_BUILD_COLLECTION,
                WeeklyItemsAnalyticsConstants.EVENT_CATEGORY_BUILD_COLLECTION);
        startBuildCollectionEvent.post();
    }

    /**
     * The event encodes basketId before reporting it. totalItems is reported as given and is not
     * compared with products.size().
     */
    public void handleViewWeeklyCollection(List<Product> products, String basketId, int totalItems) {

        ViewWeeklyCollectionEvent viewWeeklyCollectionEvent = new ViewWeeklyCollectionEvent(taltelinContext,
                "app:home",
                "weekly items",
                WeeklyItemsAnalyticsConstants.USAGE_CONTEXT_VIEW_COLLECTION,
                WeeklyItemsAnalyticsConstants.EVENT_VIEW_COLLECTION,
                WeeklyItemsAnalyticsConstants.EVENT_CATEGORY_WEEKLY_ITEMS,
                products,
                basketId,
                totalItems);

        viewWeeklyCollectionEvent.post();
    }
}
