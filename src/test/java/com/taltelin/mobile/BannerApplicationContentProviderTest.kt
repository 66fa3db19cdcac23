package com.taltelin.mobile

import android.app.Application
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.commons.ProductMonetizationSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's content provider, started on its authority: it creates every part's tables, seeds the
 * shopping lists and serves them, and clears the monetization cache through its URI.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BannerApplicationContentProviderTest.App::class)
class BannerApplicationContentProviderTest {

    class App : Application(), TaltelinContextProvider {
        private val context by lazy { TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")) }
        override fun getTaltelinContext(): TaltelinContext = context
    }

    @Test
    fun theProviderCreatesItsTablesAndServesTheShoppingLists() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(BannerApplicationContentProvider::class.java)
            .create(app.getString(R.string.banner_authority))

        val lists = app.contentResolver.query(ShoppingListSQLSchema.buildUriForShoppingLists(), null, null, null, null)!!
        lists.use { assertEquals(1, it.count) }
        assertEquals(0, app.contentResolver.delete(
            ProductMonetizationSQLSchema.buildUriForProductMonetization(), null, null))
    }
}
