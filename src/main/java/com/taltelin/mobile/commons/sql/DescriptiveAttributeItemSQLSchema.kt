/*
 * Defines the descriptiveAttributeItem table and how the content provider reaches it.
 * registerDelegates ties the table's content path to DescriptiveAttributeItemUriDelegate. The
 * companion builds the uris that delegate reads: a plain table uri, and a row uri whose rowId and
 * parentId query parameters let update target one item. The convertToContentValues helpers turn
 * items into rows keyed by their parent attribute id, one ContentValues per item.
 */
package com.taltelin.mobile.commons.sql

import android.content.ContentValues
import android.net.Uri

import com.taltelin.mobile.commons.provider.DescriptiveAttributeItemUriDelegate
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

class DescriptiveAttributeItemSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // getContentPath supplies this path, so the uris built below use the same path this
        // delegate is registered under.
        addDelegate(getContentPath(), DescriptiveAttributeItemUriDelegate())
    }

    override fun getCreateSQL(): String {
        return CREATE_DESCRIPTIVE_ATTRIBUTE_ITEM_TABLE
    }

    override fun getDropSQL(): String {
        return DROP_DESCRIPTIVE_ATTRIBUTE_ITEM_TABLE
    }

    override fun getLastUpdate(): Int {
        return 2018081701
    }

    companion object {

        const val TABLE = "descriptiveAttributeItem"
        /**
         * ROW_ID and PARENT_ID name query parameters on the row uri, not columns. The delegate
         * matches them to COLUMN_ID and COLUMN_DESCRIPTIVE_ATTRIBUTE_ID.
         */
        const val ROW_ID = "rowId"
        const val PARENT_ID = "parentId"
        const val COLUMN_ID = "id"
        const val COLUMN_DESCRIPTIVE_ATTRIBUTE_ID = "descriptiveAttributeId"
        const val COLUMN_VALUE = "value"
        const val COLUMN_WEIGHT_PER_UNIT = "weightPerUnit"
        const val COLUMN_ORDINAL = "ordinal"

        /**
         * There is no primary key or unique constraint, so nothing stops two rows from sharing an
         * id. A single row is picked by id together with descriptiveAttributeId, and only
         * weightPerUnit may be null.
         */
        private const val CREATE_DESCRIPTIVE_ATTRIBUTE_ITEM_TABLE = "CREATE TABLE " + TABLE + " ("+
                COLUMN_ID + " text not null," +
                COLUMN_DESCRIPTIVE_ATTRIBUTE_ID + " text not null," +
                COLUMN_VALUE + " text not null," +
                COLUMN_WEIGHT_PER_UNIT + " text," +
                COLUMN_ORDINAL + " integer not null" +
                ");"

        private const val DROP_DESCRIPTIVE_ATTRIBUTE_ITEM_TABLE = "DROP TABLE IF EXISTS " + TABLE

        @JvmStatic
        fun getContentPath(): String {
            return ApplicationContentProvider.buildPath(TABLE, "")
        }

        @JvmStatic
        fun buildUriForDescriptiveAttributeItem(): Uri {
            return ApplicationContentProvider.buildUri(getContentPath())
        }

        @JvmStatic
        fun buildUriForDescriptiveAttributeItemRow(id: String, parentId: String): Uri {
            return ApplicationContentProvider.buildUri(
                getContentPath()
            ).buildUpon().appendQueryParameter(ROW_ID, id)
                .appendQueryParameter(PARENT_ID, parentId).build()
        }

        @JvmStatic
        fun convertToContentValues(descriptiveAttributeId: String, descriptiveAttributeItem: List<DescriptiveAttribute.DescriptiveAttributeItem>): Array<ContentValues> {

            val valueList = ArrayList<ContentValues>(descriptiveAttributeItem.size)

            for(item in descriptiveAttributeItem) {
                val values = ContentValues()
                values.put(COLUMN_ID, item.id)
                values.put(COLUMN_DESCRIPTIVE_ATTRIBUTE_ID, descriptiveAttributeId)
                values.put(COLUMN_VALUE, item.value)
                values.put(COLUMN_WEIGHT_PER_UNIT, item.weightPerUnit)
                values.put(COLUMN_ORDINAL, item.ordinal)
                valueList.add(values)
            }

            return valueList.toTypedArray()
        }

        @JvmStatic
        fun convertToContentValues(descriptiveAttributeId: String, descriptiveAttributeItem: DescriptiveAttribute.DescriptiveAttributeItem): ContentValues {
            val values = ContentValues()
            values.put(COLUMN_ID, descriptiveAttributeItem.id)
            values.put(COLUMN_DESCRIPTIVE_ATTRIBUTE_ID, descriptiveAttributeId)
            values.put(COLUMN_VALUE, descriptiveAttributeItem.value)
            values.put(COLUMN_WEIGHT_PER_UNIT, descriptiveAttributeItem.weightPerUnit)
            values.put(COLUMN_ORDINAL, descriptiveAttributeItem.ordinal)
            return values
        }
    }


}
