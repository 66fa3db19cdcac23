/*
 * Builds ContentProviderOperation lists for descriptive attribute metadata and for
 * product-attribute associations, and reads that data back through the application
 * ContentResolver. The write-side methods never apply anything themselves. They only query to
 * choose between an update and an insert, then append operations to a list.
 * recreateProductAssociation yields a delete of a product's upc rows followed by inserts.
 * createOrUpdateMetadata first merges all products' attributes and values into maps keyed by id,
 * then emits one operation per map entry, attributes before values. fetchDescriptiveAttributes
 * loads a product's attributes, fills each one's values, and then assigns the result to the
 * product.
 */
package com.taltelin.mobile.commons

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.database.Cursor

import com.taltelin.mobile.commons.sql.DescriptiveAttributeCursorReader
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemCursorReader
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema
import com.taltelin.mobile.commons.sql.ProductDescriptiveAttributeSQLSchema
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.util.CursorHelper

import java.util.Arrays

import javax.inject.Inject

/**
 * This class is responsible for performing DB operations regarding the Descriptive Attributes data that include
 * metadata (Attributes and their possible values) and their association with a product.
 */
class DescriptiveAttributesDBHelper @Inject constructor() {

    /**
     * Re-creates the product - descriptive attributes association stored in the DB. This operation deletes existing
     * associations and create new ones based on the information provided once this operation has been executed
     * successfully
     *
     * @param product Enriched product with the updated descriptive attributes
     * @return The content provider operations performed in this DB helper; Typically DELETE -> CREATE
     */
    fun recreateProductAssociation(product: EnrichedProduct): List<ContentProviderOperation> {
        // The delete must come before the inserts. The delete selects every row with this upc, so
        // if the list were applied in the other order, the new association rows would be removed
        // as well.
        val operations = arrayListOf<ContentProviderOperation>()
        deleteProductAssociation(operations, product)
        createNewProductAssociation(operations, product)
        return operations
    }

    fun createOrUpdateMetadata(taltelinContext: TaltelinContext, products: List<EnrichedProduct>):
        List<ContentProviderOperation> {
        val operations = arrayListOf<ContentProviderOperation>()
        // Merging first means that an attribute or value shared by several products is queried and
        // written only once.
        createOrUpdateMetadata(taltelinContext, operations, getAllDescriptiveAttributes(products))
        return operations
    }

    /**
     * Fetch the list of Descriptive Attributes and Values that corresponds to a product
     * @param product Enriched product with the updated descriptive attributes
     */
    fun fetchDescriptiveAttributes(taltelinContext: TaltelinContext, product: EnrichedProduct) {
        var cursor: Cursor? = null
        try {
            // The upc is passed only as a selection argument, and the selection itself is null.
            cursor = taltelinContext.applicationContext
                .contentResolver.query(
                    DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(),
                    null,
                    null,
                    arrayOf(product.upc),
                    null,
                    null
                )
            val descriptiveAttributeList = CursorHelper.readAllFromCursor(
                cursor, DescriptiveAttributeCursorReader()
            )
            // Values are filled in before the list is assigned, so the product never holds
            // attributes with empty value lists from this call.
            fetchDescriptiveAttributeValues(taltelinContext, descriptiveAttributeList)
            product.descriptiveAttributes = ArrayList(descriptiveAttributeList)
        } finally {
            cursor?.close()
        }
    }

    private fun createOrUpdateMetadata(
        taltelinContext: TaltelinContext,
        operations: ArrayList<ContentProviderOperation>,
        map: DescriptiveAttributeMapper
    ) {
        // Every attribute operation is appended before any value operation.
        map.attributes.forEach { (id, descriptiveAttribute) ->
            createOrUpdateDescriptiveAttributes(taltelinContext, id, descriptiveAttribute, operations)
        }
        map.values.forEach { (_, descriptiveItemWithParentInfo) ->
            createOrUpdateDescriptiveItems(
                taltelinContext,
                descriptiveItemWithParentInfo.item.id,
                descriptiveItemWithParentInfo,
                operations
            )
        }
    }

    fun createOrUpdateDescriptiveAttributes(
        taltelinContext: TaltelinContext,
        id: String,
        attribute: DescriptiveAttribute,
        operations: ArrayList<ContentProviderOperation>
    ) {
        // This runs one existence query per attribute id. If the query returns null, use is
        // skipped and no operation is added for this attribute.
        taltelinContext.applicationContext.contentResolver.query(
            DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(),
            null,
            "descriptiveAttributeId = ?",
            arrayOf(id),
            null
        )?.use {
            // An existing row gets an update through its id URI. Otherwise a single insert is
            // built from a one-element list.
            if (it.count > 0) {
                operations.add(
                    ContentProviderOperation.newUpdate(
                        DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(id)
                    )
                    .withValues(
                        DescriptiveAttributeSQLSchema.convertToContentValues(attribute)
                    )
                    .build()
                )
            } else {
                addContentProviderOperation(
                    operations,
                    DescriptiveAttributeSQLSchema.convertToContentValues(Arrays.asList(attribute)),
                    DescriptiveAttributeSQLSchema.contentPath
                )
            }
        }
    }

    fun createOrUpdateDescriptiveItems(
        taltelinContext: TaltelinContext,
        id: String,
        value: DescriptiveItemWithParentInfo,
        operations: ArrayList<ContentProviderOperation>
    ) {
        // An item row is identified by its own id together with its parent attribute id. The same
        // item id under two attributes is therefore checked and written as two separate rows.
        taltelinContext.applicationContext.contentResolver.query(
            DescriptiveAttributeItemSQLSchema.buildUriForDescriptiveAttributeItemRow(id, value.parentId),
            null,
            "id = ? AND descriptiveAttributeId=? ",
            arrayOf(id, value.parentId),
            null
        )?.use {
            if (it.count > 0) {
                operations.add(
                    ContentProviderOperation.newUpdate(
                        DescriptiveAttributeItemSQLSchema.buildUriForDescriptiveAttributeItemRow(
                            value.item.id, value.parentId
                        )
                    ).withValues(
                        DescriptiveAttributeItemSQLSchema.convertToContentValues(
                            value.parentId, value.item
                        )
                    )
                    .build()
                )

            } else {
                addContentProviderOperation(
                    operations,
                    DescriptiveAttributeItemSQLSchema.convertToContentValues(
                        value.parentId, listOf(value.item)
                    ),
                    DescriptiveAttributeItemSQLSchema.getContentPath()
                )
            }
        }

    }

    // Collects every attribute by id and every attribute value keyed by attribute id + value id
    private fun getAllDescriptiveAttributes(products: List<EnrichedProduct>): DescriptiveAttributeMapper {
        // When the same attribute id appears in several products, the later product's attribute
        // object replaces the earlier one. For example, attribute "ab" with item "c" gives key
        // "2:abc", while attribute "a" with item "bc" gives "1:abc", so the two keys stay
        // distinct.
        val attributes = HashMap<String, DescriptiveAttribute>()
        val values = HashMap<String, DescriptiveItemWithParentInfo>()
        products.forEach { product ->
            product.descriptiveAttributes.forEach { attribute ->
                attributes[attribute.id] = attribute
                // The value key is the attribute id length, the attribute id and the item id, so
                // each attribute/item id pair maps to its own key.
                attribute.values.forEach { item ->
                    values["${attribute.id.length}:${attribute.id}${item.id}"] =
                        DescriptiveItemWithParentInfo(item, attribute.id)
                }
            }
        }
        return DescriptiveAttributeMapper(attributes, values)
    }

    private fun createNewProductAssociation(
        operations: ArrayList<ContentProviderOperation>,
        product: EnrichedProduct
    ) {
        val upc = product.upc
        val descriptiveAttributes = product.descriptiveAttributes
        // One insert is added for each ContentValues row produced for the product's attributes.
        addContentProviderOperation(
            operations,
            ProductDescriptiveAttributeSQLSchema.convertToContentValues(upc, descriptiveAttributes),
            ProductDescriptiveAttributeSQLSchema.contentPath
        )
    }

    private fun deleteProductAssociation(
        operations: ArrayList<ContentProviderOperation>,
        product: EnrichedProduct
    ) {
        // This deletes every association row for the product's upc, whatever attributes those rows
        // reference.
        operations.add(
            ContentProviderOperation.newDelete(
                ProductDescriptiveAttributeSQLSchema.buildUriForProductDescriptiveAttribute()
            )
                .withSelection(
                    "upc= ?",
                    arrayOf(product.upc)
                )
                .build()
        )
    }

    private fun fetchDescriptiveAttributeValues(
        taltelinContext: TaltelinContext,
        descriptiveAttributeList: List<DescriptiveAttribute>
    ) {
        // One query runs per attribute, and each result replaces that attribute's values list in
        // place on the shared objects.
        for (descriptiveAttribute in descriptiveAttributeList) {
            var cursor: Cursor? = null
            try {
                cursor = taltelinContext.applicationContext
                    .contentResolver.query(
                        DescriptiveAttributeItemSQLSchema.buildUriForDescriptiveAttributeItem(),
                        null,
                        "descriptiveAttributeId=?",
                        arrayOf(descriptiveAttribute.id),
                        null,
                        null
                    )
                val valueList = CursorHelper.readAllFromCursor(
                    cursor, DescriptiveAttributeItemCursorReader()
                )
                descriptiveAttribute.values = valueList
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Inserts are appended in array order, and an empty array adds nothing.
     */
    private fun addContentProviderOperation(
        operations: ArrayList<ContentProviderOperation>,
        contentValues: Array<ContentValues>,
        contentPath: String
    ) {
        contentValues.forEach {
            operations.add(
                ContentProviderOperation.newInsert(
                    ApplicationContentProvider.buildUri(contentPath)
                ).withValues(it).build()
            )
        }
    }

    /**
     * This holds the merged attributes keyed by attribute id and the values keyed by the composite
     * key built in getAllDescriptiveAttributes.
     */
    class DescriptiveAttributeMapper(
        val attributes: Map<String, DescriptiveAttribute>,
        val values: Map<String, DescriptiveItemWithParentInfo>
    )

    /**
     * This pairs a value item with the id of the attribute it came from, which is needed for the
     * item's row URI and its content values.
     */
    class DescriptiveItemWithParentInfo(
        val item: DescriptiveAttribute.DescriptiveAttributeItem,
        val parentId: String
    )
}
