/*
 * Assigns stacked positions to a group of KdsMessage views. Hidden views are dropped, a lone
 * visible message gets DEFAULT, and two or more get TOP, then BODY for the middle ones, then
 * BOTTOM. Argument order alone decides which message counts as top.
 */
package com.taltelin.mobile.coupon.common.view

import androidx.core.view.isVisible

import com.taltelin.design.components.KdsMessage
import com.taltelin.design.util.KdsMessagePosition

/**
 * Common interactor to handle displaying messages in the same context and correct message
 * positions to match with the messages above and below it.
 */
object KdsMessagePositionInteractor {

    /**
     * Given a series of messages that can optionally appear with their visibility, determine
     * the order of the messages.
     *
     * This will filter out visual elements that are not visible and then configure the
     * remaining messages so that they are positioned correctly.
     *
     * @param messages The series of [KdsMessage]s to configure while filtering out non-visible ones
     */
    fun updateMessagePositions(vararg messages: KdsMessage) {
        // Hidden messages are not touched, so they keep whatever position they were last given.
        val visibleMessages = ArrayList<KdsMessage>()
        messages.forEach { message ->
            if (message.isVisible) {
                visibleMessages.add(message)
            }
        }

        // With nothing visible there is nothing to configure.
        if (visibleMessages.isEmpty()) {
            return
        }

        if (visibleMessages.size == 1) {
            visibleMessages.first()
                .configureMessage(position = KdsMessagePosition.DEFAULT)
        } else {
            visibleMessages.first()
                .configureMessage(position = KdsMessagePosition.TOP)
            // lastIndex is the exclusive bound, so only inner indexes become BODY; with two
            // visible messages the range 1 until 1 is empty and they get only TOP and BOTTOM.
            visibleMessages.lastIndex.let { totalMessagesSize ->
                for (index in 1 until totalMessagesSize) {
                    visibleMessages[index]
                        .configureMessage(position = KdsMessagePosition.BODY)
                }
            }
            visibleMessages.last()
                .configureMessage(position = KdsMessagePosition.BOTTOM)
        }
    }
}
