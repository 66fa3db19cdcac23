package com.taltelin.mobile.ui

import android.view.KeyEvent

/**
 * A fragment that represents a feature inside a host activity: the host asks it to refresh its
 * action bar and lets it handle key events first.
 */
interface CommonFragment {

    /**
     * Refreshes the host's action bar for this feature, on resume or when the host changes.
     */
    fun updateActionBar()

    /**
     * @return true when the fragment consumed the key event; otherwise the event goes on to the
     * other handlers.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean
}
