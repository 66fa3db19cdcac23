package com.taltelin.mobile.components

import android.view.View
import android.widget.AdapterView

/**
 * No-op implementation of the [AdapterView.OnItemSelectedListener].
 *
 * You can override any of the methods just like with [AdapterView.OnItemSelectedListener].
 */
abstract class SimpleOnItemSelectedListener protected constructor() : AdapterView.OnItemSelectedListener {
    /**
     * Empty defaults let subclasses override only the callback they need.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        /* No-op */
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        /* No-op */
    }
}
