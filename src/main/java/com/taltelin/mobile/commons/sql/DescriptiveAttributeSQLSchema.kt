/*
 * Holds the create and drop SQL and version stamp for the descriptiveAttribute table, registers
 * its URI delegate on the content path, and builds content URIs for it. It also converts
 * DescriptiveAttribute models into ContentValues keyed by the table's three columns. The URI
 * helpers and registerDelegates all use contentPath, so requests built here reach the registered
 * delegate.
 */
package com.taltelin.mobile.commons.sql

import android.content.ContentValues
import android.net.Uri

import com.taltelin.mobile.commons.provider.DescriptiveAttributeUriDelegate
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

/**
 * This class defines the database table and content provider paths for the Descriptive Attribute SQL Schema
 * Update lastUpdate if you make any changes to the data format
 */
class DescriptiveAttributeSQLSchema : SQLSchema() {
    override fun registerDelegates() {
        addDelegate(contentPath, DescriptiveAttributeUriDelegate())
    }

    override fun getCreateSQL(): String =
         "CREATE TABLE $TABLE ($COLUMN_ID text not null,$COLUMN_NAME text not null,$COLUMN_DESCRIPTION text not null);"

    override fun getDropSQL(): String =
         "DROP TABLE IF EXISTS $TABLE"

    /**
     * Version stamp for this schema; per the class comment it must be changed whenever the table
     * format changes.
     */
    override fun getLastUpdate(): Int =
         2018082004

    companion object {
        const val TABLE = "descriptiveAttribute"
        const val ALIAS_DA = "DA"
        const val ROW_ID = "rowId"

        const val COLUMN_ID = "descriptiveAttributeId"
        const val COLUMN_NAME = "descriptiveAttributeName"
        const val COLUMN_DESCRIPTION = "descriptiveAttributeDescription"
        /**
         * Appended after an id expression, such as "DA.descriptiveAttributeId" followed by this
         * fragment, to keep only attributes linked to the UPC bound to the single placeholder.
         * COLUMN_ID has the same text as the product table's attribute id column, so
         * PDA.descriptiveAttributeId resolves there, and SQLite matches the UPC column name
         * regardless of case.
         */
        const val WHERE_CLAUSE_TO_FILTER_DESCRIPTIVE_ATTRIBUTES_ON_UPC = " IN (SELECT ${ProductDescriptiveAttributeSQLSchema.ALIAS}.$COLUMN_ID FROM ${ProductDescriptiveAttributeSQLSchema.TABLE} ${ProductDescriptiveAttributeSQLSchema.ALIAS}  where ${ProductDescriptiveAttributeSQLSchema.ALIAS}.UPC = ?)"

        /**
         * Creates the descriptive attribute table
         */
        private const val CREATE_DESCRIPTIVE_ATTRIBUTE_TABLE = "CREATE TABLE $TABLE ($COLUMN_ID text not null,$COLUMN_NAME text not null,$COLUMN_DESCRIPTION text not null);"

        /**
         * Drops the descriptive attribute table if it exists
         */
        private const val DROP_DESCRIPTIVE_ATTRIBUTE_TABLE = "DROP TABLE IF EXISTS $TABLE"

        /**
         * Recomputed on every access with an empty second path argument.
         */
        @JvmStatic
        val contentPath: String
            get() = ApplicationContentProvider.buildPath(TABLE, "")

        @JvmStatic
        fun buildUriForDescriptiveAttribute(): Uri {
            return ApplicationContentProvider.buildUri(contentPath)
        }

        /**
         * The id goes into a rowId query parameter rather than a path segment, so id "42" gives
         * the base URI with "?rowId=42" appended.
         */
        @JvmStatic
        fun buildUriForDescriptiveAttribute(id: String): Uri {
            return ApplicationContentProvider.buildUri(contentPath)
                    .buildUpon()
                    .appendQueryParameter(ROW_ID, id)
                    .build()
        }

        /**
         * Produces one ContentValues per attribute in list order; an empty list gives an empty
         * array.
         */
        @JvmStatic
        fun convertToContentValues(descriptiveAttribute: MutableList<DescriptiveAttribute>): Array<ContentValues> {
            return descriptiveAttribute.map { convertToContentValues(it) }.toTypedArray()
        }

        /**
         * Copies only id, name and description, which are the table's only columns; ordinal,
         * values and selectedDescriptiveValue are not stored.
         */
        @JvmStatic
        fun convertToContentValues(descriptiveAttribute: DescriptiveAttribute): ContentValues {
            val values = ContentValues()
            values.put(COLUMN_ID, descriptiveAttribute.id)
            values.put(COLUMN_NAME, descriptiveAttribute.name)
            values.put(COLUMN_DESCRIPTION, descriptiveAttribute.description)
            return values
        }
    }
}
