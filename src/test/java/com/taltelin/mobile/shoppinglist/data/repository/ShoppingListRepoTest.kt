package com.taltelin.mobile.shoppinglist.data.repository

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taltelin.mobile.R
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductLocationSQLSchema
import com.taltelin.mobile.productcatalog.sql.ProductPriceSQLSchema
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO
import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.sql.FreeformListItemSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemSQLSchema
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shopping list rules: adding, checking off and removing items, and clearing every list. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListRepoTest {

    /** The coupon tables the item query joins; their schemas belong to the coupons part. */
    class CouponJoinTables : SQLSchema() {
        override fun getCreateSQL() = "CREATE TABLE productCoupon (upc text, mostRelevantCouponId text)"
        override fun getDropSQL() = "DROP TABLE IF EXISTS productCoupon"
        override fun getLastUpdate() = 1
        override fun registerDelegates() {}
        override fun populateInitialData(context: Context?, db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE coupon (couponId text)")
        }
    }

    class ListsProvider : ApplicationContentProvider() {
        private val schemas = listOf(
            ShoppingListSQLSchema(), ShoppingListItemSQLSchema(), FreeformListItemSQLSchema(),
            ShoppingListWeeklyAdItemCacheSQLSchema(), ProductCatalogCacheSQLSchema(),
            ProductPriceSQLSchema(), ProductLocationSQLSchema(), ProductFulfillmentSQLSchema(),
            WeeklyAdItemSQLSchema(), CouponJoinTables()
        )

        override fun getSQLSchemas(): List<SQLSchema> = schemas
        override fun onDatabaseUpgrade() {}
        override fun getAuthorityResId() = R.string.banner_authority
        override fun getDatabaseName() = "lists-test.db"
        override fun getTaltelinContext() = TaltelinContext(context, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
    }

    private lateinit var repo: ShoppingListRepo

    @Before
    fun setUp() {
        val application = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(ListsProvider::class.java)
            .create(application.getString(R.string.banner_authority))
        val taltelinContext = TaltelinContext(application, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(StoreManagerComponent::class.java)
        repo = ShoppingListRepo(taltelinContext, ShoppingListDAO(taltelinContext), ShoppingListItemDAO(taltelinContext))
    }

    private fun milk() = FreeformShoppingListItem(name = "Milk", syncAction = null)

    @Test
    fun addingAnItemTwiceRaisesItsQuantity() = runBlocking {
        val list = repo.getActiveShoppingList()
        repo.addItemToShoppingList(list, milk())
        repo.addItemToShoppingList(list, milk())

        val items = repo.fetchAllItemsInActiveShoppingList(repo.getActiveShoppingList())
        assertEquals(1, items.size)
        assertEquals("Milk", items[0].name)
        assertEquals(2, items[0].quantity)
        assertEquals(ShoppingListItemSyncAction.ADD, items[0].syncAction)
        assertEquals(1, repo.getActiveShoppingList().itemCount)
    }

    @Test
    fun checkingOffASyncedItemMarksItForUpdate() = runBlocking {
        val list = repo.getActiveShoppingList()
        repo.addItemToShoppingList(list, milk())
        val item = repo.fetchAllItemsInActiveShoppingList(list).single()
        item.syncAction = ShoppingListItemSyncAction.SYNCED
        repo.updateShoppingListItem(item.apply { toggleCheckedStatus() })

        val stored = repo.fetchAllItemsInActiveShoppingList(list).single()
        assertTrue(stored.isChecked)
        assertEquals(ShoppingListItemSyncAction.UPDATE, stored.syncAction)

        repo.uncheckAllShoppingListItems(list)
        assertFalse(repo.fetchAllItemsInActiveShoppingList(list).single().isChecked)
    }

    @Test
    fun removingDeletesUnsentItemsAndMarksSentOnes() = runBlocking {
        val list = repo.getActiveShoppingList()
        repo.addItemToShoppingList(list, milk())
        repo.addItemToShoppingList(list, FreeformShoppingListItem(name = "Eggs", syncAction = null))
        val (first, second) = repo.fetchAllItemsInActiveShoppingList(list).sortedBy { it.name }
        second.listItemId = "remote-1"
        repo.updateShoppingListItem(second)

        repo.deleteShoppingListItem(first, list)
        repo.deleteShoppingListItem(second, list)

        assertTrue(repo.fetchAllItemsInActiveShoppingList(list).isEmpty())
        assertEquals(0, repo.getActiveShoppingList().itemCount)
    }

    @Test
    fun onlyTheAddedListIsActiveAndResetClearsEveryList() = runBlocking {
        repo.addItemToShoppingList(repo.getActiveShoppingList(), milk())
        val added = repo.addActiveShoppingList(ShoppingList(shoppingListId = "weekend", name = "Weekend"))!!

        assertEquals(added.rowId, repo.getActiveShoppingList().rowId)
        assertEquals(1, repo.getAllLists().count { it.activeList })

        repo.removeAllLists()

        assertTrue(repo.getAllLists().isEmpty())
        val fresh = repo.getActiveShoppingList()
        assertTrue(fresh.defaultList)
        assertTrue(repo.fetchAllItemsInActiveShoppingList(fresh).isEmpty())
    }
}
