/*
 * Seeds the weekly items with up to three of a signed-in user's Usuals items, on a background
 * executor. loadRegularsFromFavorite checks authentication and sets an onboarding flag. It then
 * asks getFavoriteItems for a content-provider cursor scoped to the current store. insertRegulars
 * walks that cursor, adding each item with quantity 1 through the repository together with an
 * analytics record. Nothing is added when the user is signed out, no store is selected, or the
 * query returns null or no rows.
 */
package com.taltelin.mobile.weeklyitems

import android.database.Cursor
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.itemcache.sql.ItemCursorReader
import com.taltelin.mobile.onboarding.StartOnboardingHelper
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.app.StoreUtil
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository
import java.util.concurrent.Executor
import javax.inject.Inject

class InitiateRepurchaseRegulars @Inject constructor(
    private val weeklyItemsRepository: WeeklyItemsRepository,
    var taltelinContext: TaltelinContext,
    var executor: Executor
) {
    /**
     * Returns at once, since all the work, including the query, runs on the injected executor. The
     * onboarding flag is set before the query, so it stays set even when no rows come back.
     */
    fun loadRegularsFromFavorite() {
        executor.execute {
            val taltelinUserManagerComponent =
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
            if (taltelinUserManagerComponent.isAuthenticated) {
                // auto initiate repurchase of regulars
                StartOnboardingHelper.setLoadStartMyCart(taltelinContext, true)

                val cursor = getFavoriteItems()

                // use closes the cursor even if reading or inserting throws. moveToFirst is needed
                // because insertRegulars reads the current row before it advances.
                cursor?.use {
                    if (it.count > 0) {
                        it.moveToFirst()
                        insertRegulars(it)
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no current shopping destination. Otherwise it queries items for
     * that branch's division and store, filtered by in-store availability and fulfillment types.
     * itemSource is matched case-insensitively against Usuals, and rows are ordered by
     * itemCache._id.
     */
    private fun getFavoriteItems(): Cursor? {
        val branch = taltelinContext.getComponent(StoreManagerComponent::class.java).currentShoppingContext?.location?.destination
                ?: return null
        val divisionNumber = branch.divisionNumber
        val storeNumber = branch.storeNumber
        val filterAvailableInStore = StoreUtil.filterAvailableInStore(taltelinContext)
        val fulfillmentTypes = StoreUtil.getFulfillmentTypesToFilter(taltelinContext)
        val uri = Item.buildUriForItemsUi(divisionNumber, storeNumber,
                BasketType.FULFILLABLE, filterAvailableInStore, fulfillmentTypes)

        return taltelinContext.applicationContext.contentResolver.query(
                uri,
                null,
                "upper(itemSource) = ? ",
                arrayOf(ItemSource.Usuals.toString().uppercase()),
                "itemCache ._id"
        )
    }

    /**
     * The cursor must already be on a valid row. The do-while handles that row before moveToNext
     * and stops after NO_OF_ITEMS rows: with five rows, rows 1 to 3 are added and the loop ends
     * when the list size reaches 3.
     */
    private fun insertRegulars(cursor: Cursor) {
        val itemList = mutableListOf<Item>()
        do {
            val item = ItemCursorReader.getInstance().readFromCursor(cursor)
            itemList.add(item)
            val analytic = ProductAnalytic.Builder()
                    .withIsAutoLaunchedFromScan(false)
                    .withFeatureName("weekly item suggestions")
                    .withMonetizationDetails(item.getMonetizationDetails())
                    .build()
            weeklyItemsRepository.incrementWeeklyItem(item, 1, analytic)
        } while (itemList.size < NO_OF_ITEMS && cursor.moveToNext())
    }

    companion object {
        /**
         * Upper bound on the items added in one run.
         */
        private const val NO_OF_ITEMS = 3
    }
}
