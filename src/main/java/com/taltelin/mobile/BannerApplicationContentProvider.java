/*
 * Supplies the base content provider with its database name, authority resource and table schemas,
 * and gets the shared TaltelinContext from the application object. The constructor fills the schema
 * list once, and getSQLSchemas hands back that same list. On a database upgrade it clears the
 * coupon cache, the item cache timestamps and TTLs, and the purge operation's cache, all through
 * the TaltelinContext. It catches UnsupportedOperationException from that clean-up and logs it as a
 * warning instead of failing.
 */
package com.taltelin.mobile;

import androidx.annotation.VisibleForTesting;

import com.taltelin.mobile.analyticsmanager.usageanalytics.db.UsageAnalyticsSchema;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.cart.sql.CartSQLSchema;
import com.taltelin.mobile.cart.sql.UnresolvedCartItemSQLSchema;
import com.taltelin.mobile.commons.ProductMonetizationSQLSchema;
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema;
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema;
import com.taltelin.mobile.commons.sql.ProductDescriptiveAttributeSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductOfferSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductPriceSQLSchema;
import com.taltelin.mobile.commons.sql.ProductCouponSQLSchema;
import com.taltelin.mobile.commons.sql.ProductFamilyTreeSQLSchema;
import com.taltelin.mobile.commons.sql.ProductFulfillmentDetailSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductImageSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductLocationSQLSchema;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.digitalcoupons.service.CouponRefreshIntentService;
import com.taltelin.mobile.digitalcoupons.sql.CouponCategorySQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.CouponProgramSQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema;
import com.taltelin.mobile.digitalcoupons.sql.ProgramSQLSchema;
import com.taltelin.mobile.dump_log.sql.DumpLogSqlSchema;
import com.taltelin.mobile.itemcache.domain.ItemCacheSource;
import com.taltelin.mobile.itemcache.sql.ItemCacheSQLSchema;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;
import com.taltelin.mobile.shoppinglist.sql.FreeformListItemSQLSchema;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagSQLSchema;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagShoppingListItemsSQLSchema;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemSQLSchema;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdSQLSchema;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdStoreSQLSchema;
import com.taltelin.mobile.yellowtag.service.PurgeDataOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner Application Content Provider
 */
public class BannerApplicationContentProvider extends ApplicationContentProvider implements
    TaltelinContextProvider {

    /**
     * Tag for the warning logged when the upgrade clean-up throws UnsupportedOperationException.
     */
    private static final String LOG_TAG = BannerApplicationContentProvider.class.getSimpleName();

    /**
     * Coupon database name.
     */
    @VisibleForTesting
    public static final String DATABASE_NAME = "coupons.db";

    /**
     * Filled only by the constructor; the order of the additions is the order that callers of
     * getSQLSchemas see.
     */
    private List<SQLSchema> mSchemas = new ArrayList<>();

    /**
     * Constructor that creates the list of SQL schemas supported by this content provider
     */
    public BannerApplicationContentProvider() {

        // Coupon schemas come first, then the product catalog schemas, then shopping list, item
        // cache, yellow tag, cart, log and product coupon schemas, then the product prices, offers
        // and descriptive attributes that the product fetchers cache, then the weekly ads and the
        // usage analytics events waiting for their sync, 32 in all.
        mSchemas.add(new CouponSQLSchema());
        mSchemas.add(new CouponProgramSQLSchema());
        mSchemas.add(new ProgramSQLSchema());
        mSchemas.add(new CouponCategorySQLSchema());
        mSchemas.add(new ProductCatalogCacheSQLSchema());
        mSchemas.add(new ProductImageSQLSchema());
        mSchemas.add(new ProductLocationSQLSchema());
        mSchemas.add(new ProductFulfillmentSQLSchema());
        mSchemas.add(new ProductFulfillmentDetailSQLSchema());
        mSchemas.add(new ProductFamilyTreeSQLSchema());

        mSchemas.add(new ShoppingListSQLSchema());
        mSchemas.add(new ShoppingListItemSQLSchema());
        mSchemas.add(new ShoppingListWeeklyAdItemCacheSQLSchema());
        mSchemas.add(new FreeformListItemSQLSchema());

        mSchemas.add(new ItemCacheSQLSchema());
        mSchemas.add(new ProductMonetizationSQLSchema());

        mSchemas.add(new YellowTagSQLSchema());
        mSchemas.add(new YellowTagShoppingListItemsSQLSchema());
        mSchemas.add(new CartItemSQLSchema());
        mSchemas.add(new CartSQLSchema());
        mSchemas.add(new DumpLogSqlSchema());
        mSchemas.add(new ProductCouponSQLSchema());
        mSchemas.add(new UnresolvedCartItemSQLSchema());
        mSchemas.add(new ProductPriceSQLSchema());
        mSchemas.add(new ProductOfferSQLSchema());
        mSchemas.add(new DescriptiveAttributeSQLSchema());
        mSchemas.add(new DescriptiveAttributeItemSQLSchema());
        mSchemas.add(new ProductDescriptiveAttributeSQLSchema());
        // The weekly ads that the weekly ad service caches for a store, and their items.
        mSchemas.add(new WeeklyAdStoreSQLSchema());
        mSchemas.add(new WeeklyAdSQLSchema());
        mSchemas.add(new WeeklyAdItemSQLSchema());
        mSchemas.add(new UsageAnalyticsSchema());

    }

    @Override
    public List<SQLSchema> getSQLSchemas() {
        // Returns the live field, not a copy, so a caller that changes the list changes this
        // provider's schema set.
        return mSchemas;
    }

    /**
     * Clears the coupons cache, the item cache timestamps and the purgeable data.
     */
    @Override
    public void onDatabaseUpgrade() {
        // All three clear calls share one try block, so if an earlier one throws
        // UnsupportedOperationException the later ones are skipped.
        try {

            // Each call fetches the TaltelinContext again through getTaltelinContext, which requires
            // the provider to already have a Context.
            CouponRefreshIntentService.clearCouponsCache(getTaltelinContext());
            ItemCacheSource.clearAllCacheTimestampsAndTTLs(getTaltelinContext());

            new PurgeDataOperation().clearCache(getTaltelinContext());
        } catch (UnsupportedOperationException e) {
            // Ignore for unit tests, warn if encountered outside a unit test
           Log.w(LOG_TAG, "If this occurs in a unit test, ignore this warning.", e);
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the application object to implement TaltelinContextProvider, or the cast throws
        // ClassCastException; if getContext returns null this throws NullPointerException.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

    @Override
    public int getAuthorityResId() {
        // Returns the string resource ID of the authority, not the authority text.
        return R.string.banner_authority;
    }

    @Override
    public String getDatabaseName() {
        // Same constant as DATABASE_NAME, which is made public for tests.
        return DATABASE_NAME;
    }

}
