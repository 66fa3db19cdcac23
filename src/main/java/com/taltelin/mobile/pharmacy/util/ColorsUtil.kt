/*
 * Extension functions resolve a theme color attribute against the view's own context, then apply
 * it as a TextView's text color or a ListView's background. @JvmStatic lets Java call them as
 * static methods.
 */
package com.taltelin.mobile.pharmacy.util

import android.widget.ListView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.taltelin.design.extensions.resolveColorAttribute

class ColorsUtil {

    companion object {
        @JvmStatic
        fun TextView.setTextViewDrawableColorAttr(
            @AttrRes color: Int
        ) {
            setTextColor(context.resolveColorAttribute(color))
        }

        @JvmStatic
        fun ListView.setListViewDrawableBackgroundColorAttr(@AttrRes color: Int) {
            setBackgroundColor(context.resolveColorAttribute(color))
        }
    }
}
