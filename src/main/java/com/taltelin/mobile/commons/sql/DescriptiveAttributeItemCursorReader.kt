/*
 * Maps the current cursor row of the descriptiveAttributeItem table to a DescriptiveAttributeItem,
 * using the column names from DescriptiveAttributeItemSQLSchema.
 */
package com.taltelin.mobile.commons.sql

import android.database.Cursor

import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.CursorReader

class DescriptiveAttributeItemCursorReader : CursorReader<DescriptiveAttribute.DescriptiveAttributeItem> {

    override fun readFromCursor(cursor: Cursor): DescriptiveAttribute.DescriptiveAttributeItem {

        val id = CursorHelper.getString(cursor, DescriptiveAttributeItemSQLSchema.COLUMN_ID)
        val value = CursorHelper.getString(cursor, DescriptiveAttributeItemSQLSchema.COLUMN_VALUE)
        // weightPerUnit is the only column the table allows to be null.
        val weightPerUnit = CursorHelper.getString(cursor, DescriptiveAttributeItemSQLSchema.COLUMN_WEIGHT_PER_UNIT)
        val ordinal = CursorHelper.getInt(cursor, DescriptiveAttributeItemSQLSchema.COLUMN_ORDINAL)

        // The constructor takes ordinal before weightPerUnit, the reverse of the read order above.
        return DescriptiveAttribute.DescriptiveAttributeItem(id, value, ordinal, weightPerUnit)

    }
}
