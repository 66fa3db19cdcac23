package com.taltelin.design.listeners

import android.widget.RadioGroup

/**
 * One checked-change listener that passes each change on to every listener registered with it,
 * in the order they were registered.
 */
class CompositeRadioGroupListener : RadioGroup.OnCheckedChangeListener {
    private val listeners = mutableListOf<RadioGroup.OnCheckedChangeListener>()

    fun registerListener(listener: RadioGroup.OnCheckedChangeListener?) {
        if (listener != null && listener !in listeners) {
            listeners.add(listener)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        listeners.toList().forEach { it.onCheckedChanged(group, checkedId) }
    }
}
