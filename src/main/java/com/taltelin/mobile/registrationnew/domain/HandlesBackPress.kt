package com.taltelin.mobile.registrationnew.domain

/**
 * Implemented by components that can handle a back press themselves
 */
interface HandlesBackPress {

    /**
     * @return true if the back press has been handled, false otherwise
     */
    fun handleBackPress(): Boolean
}
