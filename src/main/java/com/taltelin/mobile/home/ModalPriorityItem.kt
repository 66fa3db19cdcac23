package com.taltelin.mobile.home

/**
 * Data Class that holds information about modal priority
 */
data class ModalPriorityItem(
    val fraName: String,
    val priority: Int,
    var shouldShow: Boolean
)
