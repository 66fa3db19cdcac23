/*
 * Holds a singleton queue of modals and returns at most one to show: the one with the lowest
 * priority value whose shouldShow is true.
 */
package com.taltelin.mobile.home

import java.util.PriorityQueue

/**
 * Provides a priority queue of modals to show.
 */
class ModalPriority private constructor(private val modals: List<ModalPriorityItem>) {
    private var modalQueue: PriorityQueue<ModalPriorityItem>? = null
    private var hasCompletedOnCreate = false

    init {
        // An empty list leaves the queue null, so getBestModal returns null.
        val size = if (modals.isNotEmpty()) modals.size else null
        modalQueue = size?.let {
            // Ascending order: priorities 3, 1, 2 are polled as 1, 2, 3.
            PriorityQueue(it) { modal1: ModalPriorityItem, modal2: ModalPriorityItem -> modal1.priority - modal2.priority }
        }

        for (modal in modals)
            modalQueue?.add(modal)
    }

    fun getBestModal(): ModalPriorityItem? {
        // Items polled while searching are dropped, and after one modal is returned, later calls
        // return null.
        if (!hasCompletedOnCreate) {
            while (modalQueue != null && !modalQueue!!.isEmpty()) {
                val modal = modalQueue!!.poll()
                if (modal.shouldShow) {
                    hasCompletedOnCreate = true
                    return modal
                }
            }
        }
        return null
    }

    companion object {

        private var instance: ModalPriority? = null

        /**
         * Once built, later calls ignore modals until setInstanceAsNull clears the instance.
         */
        fun getInstance(modals: List<ModalPriorityItem>): ModalPriority {
            if (instance != null)
                return instance!!

            instance = ModalPriority(modals)
            return instance!!
        }

        fun setInstanceAsNull() {
            instance = null
        }
    }


}
