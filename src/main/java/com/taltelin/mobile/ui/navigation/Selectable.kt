package com.taltelin.mobile.ui.navigation

/**
 * A value and whether it is the selected one.
 */
data class Selectable<T>(val it: T, val selected: Boolean)
