/*
 * Turns the current cursor row into a DescriptiveAttribute, reading its columns by name.
 */
package com.taltelin.mobile.commons.sql

import android.database.Cursor

import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.CursorReader

class DescriptiveAttributeCursorReader : CursorReader<DescriptiveAttribute> {

    override fun readFromCursor(cursor: Cursor): DescriptiveAttribute {

        val name = CursorHelper.getString(cursor, "descriptiveAttributeName")
        val description = CursorHelper.getString(cursor, "descriptiveAttributeDescription")
        val id = CursorHelper.getString(cursor, "descriptiveAttributeId")
        // descriptiveAttributeOrdinal is a column of productDescriptiveAttribute, so the row is
        // expected to come from a join such as DescriptiveAttributeUriDelegate.SELECT_QUERY.
        val ordinal = CursorHelper.getInt(cursor, "descriptiveAttributeOrdinal")

        // Items are not read from this row, so the attribute starts with an empty list.
        val descriptiveAttributeItem = ArrayList<DescriptiveAttribute.DescriptiveAttributeItem>()
        return DescriptiveAttribute(id, name, description, ordinal, descriptiveAttributeItem)
    }
}
