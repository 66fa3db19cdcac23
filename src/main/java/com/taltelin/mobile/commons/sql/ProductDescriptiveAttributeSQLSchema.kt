package com.taltelin.mobile.commons.sql

import android.content.ContentValues
import android.net.Uri

import com.taltelin.mobile.commons.provider.ProductDescriptiveAttributeUriDelegate
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

/**
 * This class defines the database table and content provider paths for the Product Descriptive Attribute SQL Schema
 * Update lastUpdate if you make any changes to the data format
 */
class ProductDescriptiveAttributeSQLSchema : SQLSchema() {

    /**
     * The file's own comment asks for this value to change whenever the data format changes. It is
     * kept separate from the descriptiveAttribute table's value.
     */
    override fun getLastUpdate(): Int =
         2018082003

    /**
     * There is no primary key or unique constraint, so inserting the same upc and attribute twice
     * stores two rows. The ordinal column carries each attribute's display position for a product.
     */
    override fun getCreateSQL(): String =
         "CREATE TABLE $TABLE ($COLUMN_UPC text not null,$COLUMN_DESCRIPTIVE_ATTRIBUTE_ORDINAL integer not null,$COLUMN_DESCRIPTIVE_ATTRIBUTE_ID TEXT NOT NULL);"

    override fun registerDelegates() {
        addDelegate(contentPath, ProductDescriptiveAttributeUriDelegate())
    }

    override fun getDropSQL(): String =
         "DROP TABLE IF EXISTS $TABLE"

    companion object {
        const val TABLE = "productDescriptiveAttribute"
        const val COLUMN_UPC = "upc"
        const val COLUMN_DESCRIPTIVE_ATTRIBUTE_ID = "descriptiveAttributeId"
        const val COLUMN_DESCRIPTIVE_ATTRIBUTE_ORDINAL = "descriptiveAttributeOrdinal"
        const val ALIAS = "PDA"

        /**
         * Creates the product descriptive attribute table
         */
        private const val CREATE_PRODUCT_DESCRIPTIVE_ATTRIBUTE_TABLE = "CREATE TABLE $TABLE ($COLUMN_UPC text not null,$COLUMN_DESCRIPTIVE_ATTRIBUTE_ORDINAL integer not null,$COLUMN_DESCRIPTIVE_ATTRIBUTE_ID TEXT NOT NULL);"

        /**
         * Drops the product descriptive attribute table if it exists
         */
        private const val DROP_PRODUCT_DESCRIPTIVE_ATTRIBUTE_TABLE = "DROP TABLE IF EXISTS $TABLE"

        @JvmStatic
        val contentPath: String
            get() = ApplicationContentProvider.buildPath(TABLE, "")

        @JvmStatic
        fun buildUriForProductDescriptiveAttribute(): Uri {
            return ApplicationContentProvider.buildUri(contentPath)
        }

        /**
         * Converts a list of Product Descriptinve Attributes into the appropriate Content Values that the Content Provider can understand
         * @param upc the product upc to relate the attributes to
         * @param descriptiveAttributes list of descriptive attributes
         * @return array of content values that represent the Product Descriptive Attributes
         */
        @JvmStatic
        fun convertToContentValues(upc: String, descriptiveAttributes: MutableList<DescriptiveAttribute>): Array<ContentValues> {
            // Produces one row per attribute, and every row shares the given upc. Each attribute's
            // ordinal is stored so its order can be restored when read back. An empty list yields
            // no rows.
            return descriptiveAttributes.map {
                val values = ContentValues()
                values.put(COLUMN_UPC, upc)
                values.put(COLUMN_DESCRIPTIVE_ATTRIBUTE_ORDINAL, it.ordinal)
                // This column holds the same value as descriptiveAttribute.descriptiveAttributeId,
                // which is the key the IN subquery matches on.
                values.put(COLUMN_DESCRIPTIVE_ATTRIBUTE_ID, it.id)
                values
            }.toTypedArray()
        }
    }
}
