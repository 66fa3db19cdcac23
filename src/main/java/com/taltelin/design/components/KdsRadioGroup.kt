/*
 * A radio group whose only platform checked-change listener is a composite that it registers
 * itself with. Callers' setOnCheckedChangeListener calls register on that composite too, so
 * setting a listener adds one instead of removing the group's own tint handling.
 */
package com.taltelin.design.components

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.taltelin.design.R
import com.taltelin.design.extensions.getRadioButtonAt
import com.taltelin.design.listeners.CompositeRadioGroupListener

class KdsRadioGroup : RadioGroup, RadioGroup.OnCheckedChangeListener {
    private val compositeListener = CompositeRadioGroupListener()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This calls super because this class's override would only register the composite with
        // itself.
        super.setOnCheckedChangeListener(compositeListener)
        compositeListener.registerListener(this)
    }

    override fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener?) {
        compositeListener.registerListener(listener)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var i = 0
        val count = childCount
        while (i < count) {
            val button = getRadioButtonAt(i)
            button.buttonTintList = ContextCompat.getColorStateList(context, R.color.kds_border_color_control_selection_primary)
            i++
        }
        // After clearCheck, checkedId is -1, so the lookup yields null and every button keeps the
        // first tint.
        val selected = findViewById<View>(checkedId) as? RadioButton
        selected?.buttonTintList = ContextCompat.getColorStateList(context, R.color.kds_border_color_control_primary)
    }
}
