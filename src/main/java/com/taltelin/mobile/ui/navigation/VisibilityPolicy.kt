package com.taltelin.mobile.ui.navigation

/**
 * Decides whether a navigation entry is shown; read each time the menus are rebuilt.
 */
interface VisibilityPolicy {
    val visible: Boolean

    /** Always shown. */
    object Always : VisibilityPolicy {
        override val visible: Boolean = true
    }
}
