package com.taltelin.design.extensions

import android.widget.RadioButton
import android.widget.RadioGroup

/** The group's child at [index], which in a radio group is a radio button. */
fun RadioGroup.getRadioButtonAt(index: Int): RadioButton = getChildAt(index) as RadioButton
