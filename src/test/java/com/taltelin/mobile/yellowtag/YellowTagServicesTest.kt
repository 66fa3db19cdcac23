package com.taltelin.mobile.yellowtag

import android.app.Application
import android.database.Cursor
import com.taltelin.mobile.yellowtag.domain.YellowTag
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagSQLSchema
import com.taltelin.mobile.yellowtag.service.YellowTagPurgeIntentService
import com.taltelin.mobile.yellowtag.service.YellowTagUpdateIntentService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The yellow tag services started through their intents: an update moves a swiped item down the
 * store's ranking, and a purge empties the stored items.
 */
@RunWith(RobolectricTestRunner::class)
class YellowTagServicesTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        listOf("0001111041700" to 1, "0001111041600" to 2).forEach { (upc, rank) ->
            app.contentResolver.insert(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI,
                YellowTagSQLSchema.convertToContentValues(yellowTag(upc, rank)))
        }
    }

    private fun yellowTag(upc: String, rank: Int) = YellowTag().apply {
        this.upc = upc
        storeNumber = "00401"
        divisionNumber = "014"
        rankOrder = rank
    }

    private fun ranked(): List<Pair<String, Int>> =
        app.contentResolver.query(YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null, null, null, null)!!.use { cursor: Cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndex("upc")) to
                cursor.getInt(cursor.getColumnIndex("rank_order")) else null }.toList()
        }

    @Test
    fun anUpdateMovesTheSwipedItemBehindTheOthers() {
        val swiped = yellowTag("0001111041700", 100)
        val intent = YellowTagUpdateIntentService.buildIntent(app, swiped, "upc=?", arrayOf("0001111041700"))
        Robolectric.buildIntentService(YellowTagUpdateIntentService::class.java, intent).create().handleIntent()

        assertEquals(listOf("0001111041600" to 2, "0001111041700" to 100), ranked())
    }

    @Test
    fun aPurgeEmptiesTheItems() {
        Robolectric.buildIntentService(YellowTagPurgeIntentService::class.java,
            YellowTagPurgeIntentService.buildIntent(app)).create().handleIntent()

        assertEquals(emptyList<Pair<String, Int>>(), ranked())
    }
}
