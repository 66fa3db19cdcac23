package com.taltelin.mobile.commons

import android.net.Uri

import com.taltelin.mobile.commons.provider.ProductMonetizationUriDelegate
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

/**
 * The cached monetization details of products: per UPC and feature (see MonetizationDetails), the
 * monetization payload and the impression id.
 */
class ProductMonetizationSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        addDelegate(CONTENT_PATH_PRODUCT_MONETIZATION, ProductMonetizationUriDelegate())
    }

    override fun getCreateSQL(): String =
        "CREATE TABLE $TABLE (${android.provider.BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_UPC text not null, $COLUMN_FEATURE text, $COLUMN_MONETIZATION_PAYLOAD text, " +
            "$COLUMN_IMPRESSION_ID text);"

    override fun getDropSQL(): String = "DROP TABLE IF EXISTS $TABLE"

    override fun getLastUpdate(): Int = 2026121801

    companion object {
        const val TABLE = "productMonetizationCache"

        const val COLUMN_UPC = "upc"
        const val COLUMN_FEATURE = "feature"
        const val COLUMN_MONETIZATION_PAYLOAD = "monetizationPayload"
        const val COLUMN_IMPRESSION_ID = "impressionId"

        private const val CONTENT_ROOT_PRODUCT_MONETIZATION = "productmonetization"

        val CONTENT_PATH_PRODUCT_MONETIZATION: String =
            ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_MONETIZATION, "")

        fun buildUriForProductMonetization(): Uri =
            ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_MONETIZATION)
    }
}
