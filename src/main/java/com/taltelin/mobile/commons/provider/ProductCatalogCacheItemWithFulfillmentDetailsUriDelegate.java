/*
 * Answers content provider queries for cached product catalog rows, joined with store location,
 * product family tree and fulfillment detail data for one store. query reads the UPC list, store
 * and division from the URI and builds an IN clause with one placeholder per UPC. It runs that
 * clause against the join from getJoinStatement with the columns from getProjection. Bound
 * arguments must follow the placeholders in the order they appear in the final SQL: the two join
 * subqueries first, then the UPCs, then any caller selection arguments. Missing URI parameters
 * make query return null instead of a cursor.
 */
package com.taltelin.mobile.commons.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * URI delegate query implementation to retrieve products that also
 * contain their fulfillment details
 */
public class ProductCatalogCacheItemWithFulfillmentDetailsUriDelegate extends BaseContentProviderUriDatabaseDelegate {

    private static final String PRODUCT_CATALOG_ALIAS = "pcc";

    /**
     * This subquery filters fulfillment details by division and store. Its two placeholders take
     * the last two of the four join arguments, because this join comes last in getJoinStatement.
     */
    private static final String QUERY_FULFILLMENT_DETAIL_SQL_JOIN_STATEMENT = "LEFT OUTER JOIN(SELECT * FROM productFulfillmentDetailCache WHERE division=? AND store=? ) AS pfd ON pcc.productUpc = pfd.upc";

    /**
     * Location rows are matched on a storeNumber column. These placeholders take the first
     * division and store values bound in query.
     */
    private static final String QUERY_LOCATION_SQL_JOIN_STATEMENT = "LEFT OUTER JOIN(SELECT * FROM productLocationCache WHERE division=? AND storeNumber=? ) AS pl ON pcc.productUpc = pl.upc";

    /**
     * Has no placeholders, so it adds nothing to the argument array. A UPC with several family
     * tree rows yields several joined rows.
     */
    private static final String PRODUCT_FAMILY_TREE_JOIN_CLAUSE = " LEFT OUTER JOIN productFamilyTreeCache ON productFamilyTreeCache.upc = "
            + PRODUCT_CATALOG_ALIAS + ".productUpc ";

    /**
     * Appended into the selection text itself, it collapses the duplicate rows the outer joins can
     * produce back to one row per UPC.
     */
    private static final String QUERY_GROUP_BY = "GROUP BY pcc.productUpc";

    /**
     * Builds a list of projected columns to fetch from the database.
     */
    @NonNull
    protected String[] getProjection() {
        // Apart from productUpc, these columns are unqualified, so each must exist in only one
        // joined table or SQLite reports an ambiguous column name.
        return new String[] {
                "DISTINCT " + PRODUCT_CATALOG_ALIAS + ".productUpc",
                "title",
                "sizeAmount",
                "sizeDisplay",
                "sizeUnit",
                "imageUrl",
                "thumbnailUrl",
                "categoryId",
                "categoryName",
                "sellOnClickList",
                "countryOfOrigin",
                "soldBy",
                "requiresUnitSizing",
                "belowMinAdvPrice",
                "ageRestricted",
                "alcoholFlag",
                "ebtFlag",
                "prop65",
                "prop65Warning",
                "taxGroupCode",
                "averageWeightPerUnit",
                "retailerProductId",
                "hazardous",
                "heatSensitive",
                "packageHeight",
                "packageWidth",
                "packageLength",
                "aisleNumber",
                "aisleDesc",
                "side",
                "bayInAisle",
                "isAvailableOnClickList",
                "soldInStore",
                "storeFulfillment",
                "pickUpFulfillment",
                "deliveryFulfillment",
                "shipFulfillment",
                "electronicArticleSurveillanceFlag",
                "womenInfantChildFlag",
                "restrictedSaleItemCd",
                "quantityRequiredFlg",
                "healthSavingAccountFlag",
                "availabilityMessages",
                "familyTrees"
        };
    }

    /**
     * Join the product catalog cache with location, family tree and fulfillment
     * details to get all fields about a particular SKU
     */
    @NonNull
    protected String getJoinStatement() {
        // Join order fixes placeholder order: location, then family tree, then fulfillment. This
        // matches the division, store, division, store arguments built in query.
        return "productCatalogCache AS pcc "
                + QUERY_LOCATION_SQL_JOIN_STATEMENT
                + " " + PRODUCT_FAMILY_TREE_JOIN_CLAUSE
                + " " + QUERY_FULFILLMENT_DETAIL_SQL_JOIN_STATEMENT;
    }


    @Override
    public Cursor query(
            final TaltelinContext taltelinContext,
            final ContentProvider contentProvider,
            final SQLiteDatabase db,
            final Uri uri,
            final String[] projection,
            final String selection,
            final String[] selectionArgs,
            final String sortOrder) {

        // Collects every value of a repeated upcs parameter; for example, upcs=1&upcs=2 gives two
        // entries.
        List<String> upcsList = uri.getQueryParameters("upcs");

        String store = uri.getQueryParameter("store");

        String division = uri.getQueryParameter("division");

        // If store or division or UPCs is null we are unable to query the details
        if (upcsList != null && !upcsList.isEmpty() && store != null && !store.isEmpty()
            && division != null && !division.isEmpty()) {

            // UPCs are bound as arguments, one placeholder each
            String upcPlaceholders = StringUtils.repeat("?", ",", upcsList.size());

            // Example: three UPCs give the placeholders "?,?,?". After the addAll below, the array
            // holds seven arguments: division, store, division, store, then the three UPCs.
            String[] params = new String[] {
                    division,
                    store,
                    division,
                    store
            };
            params = ArrayUtils.addAll(params, upcsList.toArray(new String[0]));

            String selectionStatement =  PRODUCT_CATALOG_ALIAS + ".productUpc IN (" + upcPlaceholders + ")";

            //Let's add any given selection and selectionArgs to the query
            if (!StringUtils.isEmpty(selection)) {
                selectionStatement += " AND (" + selection + ") ";
                // Caller arguments go last because the caller's selection follows the IN clause in
                // the WHERE text.
                params = ArrayUtils.addAll(params, selectionArgs);
            }

            // The WHERE text then ends in GROUP BY, so grouping applies after the combined filter.
            selectionStatement += " " + QUERY_GROUP_BY;

            // Execute the specified query
            return db.query(getJoinStatement(), getProjection(), selectionStatement , params, null, null, sortOrder);
        } else {
            // Returning null rather than an empty cursor means callers must check for null.
            return null;
        }
    }
}
