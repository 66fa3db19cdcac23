/*
 * Holds three link-state integer constants, numbered 0 to 2.
 */
package com.taltelin.design.components

class LinkState {
    companion object {
        const val DEFAULT = 0
        const val IMPLIED = 1
        const val INVERSE = 2
    }
}
