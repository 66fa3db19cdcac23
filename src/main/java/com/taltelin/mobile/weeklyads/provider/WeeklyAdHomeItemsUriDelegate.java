/*
 * Finds the current store from the shopping context held by the store manager component. It then
 * lists that store's items from one weekly ad, preferring the ad flagged as primary. Each item is
 * joined to the active shopping list, so the cursor shows which items are already on it. The
 * cursor watches the home notification URI, which WeeklyAdUriDelegate notifies when an ad is
 * inserted or deleted.
 */
package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

/**
 * 
 * Weekly ad items UriDelegate that provides the data for home
 * screen for weekly ads (that are opted-in / primary).
 *
 */
public class WeeklyAdHomeItemsUriDelegate extends BaseContentProviderUriDatabaseDelegate {
	
    /**
     * The outer join keeps items that are not on the list, leaving listId null. A list row matches
     * when its itemReferenceId equals title plus "::" plus categoryId, it is not marked for
     * deletion, and it belongs to the first active list. The subquery picks one ad id, ordering by
     * primaryWeeklyAd descending, so a primary ad wins. Four placeholders: division and store,
     * then again for the subquery.
     */
    private static final String QUERY = "SELECT " +
            "weeklyAdItem.*, " +
            "weeklyAdItem.title, " +
            "shoppinglistitem.listId" +
            " FROM weeklyAdItem" +
            " LEFT OUTER JOIN shoppinglistitem ON " + 
            	"shoppinglistitem.syncAction <> " + ShoppingListItemSyncAction.DELETE.getValue()  + 
            	" AND shoppinglistitem.itemReferenceId = weeklyAdItem.title || '::' || weeklyAdItem.categoryId" +
            " AND shoppinglistitem.listId = (SELECT " + ShoppingListSQLSchema.Companion.getTABLE() + "." + ShoppingListSQLSchema.Companion.getSHOPPING_LIST_ID() +
            " FROM " + ShoppingListSQLSchema.Companion.getTABLE() + " WHERE " + ShoppingListSQLSchema.Companion.getTABLE() + "." + ShoppingListSQLSchema.Companion.getSHOPPING_LIST_ACTIVE_LIST() + " = 1 LIMIT 1)" +
            " WHERE divisionNumber = ? AND "
            + "storeNumber = ? AND "
            + "weeklyAdId = " 
            + "(SELECT id FROM weeklyAd WHERE "
            		+ "divisionNumber = ? AND "
            + "storeNumber = ? ORDER BY " 
            + "primaryWeeklyAd DESC LIMIT 1) ";

	/**
	 * Default constructor.
	 */
	public WeeklyAdHomeItemsUriDelegate() {
		super();
	}

	/**
	 * The URI, projection, selection and sort order are all ignored; the store comes only from the
	 * shopping context.
	 */
	@Override
	public Cursor query(final TaltelinContext cxt, final ContentProvider provider,
			final SQLiteDatabase db, final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
	
		ShoppingContext shoppingContext = 
	                cxt.getComponent(StoreManagerComponent.class).getElvetroShoppingContext();

        // Returns no cursor at all, rather than an empty one, when there is no valid elvetro
        // shopping context; callers must handle null.
        if (!ShoppingContextUtils.isValid(shoppingContext)) {
            return null;
        }
	
		String divNum = shoppingContext.getLocation().getDestination().getDivisionNumber();
		String storeNum = shoppingContext.getLocation().getDestination().getStoreNumber();
    	
		String[] args = {
				divNum, 
				storeNum,
				divNum,
				storeNum
					};
		
		// Items are ordered by rankOrder, with title breaking ties.
		Cursor c = db.rawQuery(QUERY + " ORDER BY rankOrder ASC, "
				+ "title ASC ", args);
		c.setNotificationUri(provider.getContext().getContentResolver(), 
                WeeklyAdsUriBuilder.buildWeeklyAdsUriForHome());
		return c;
	}

}
