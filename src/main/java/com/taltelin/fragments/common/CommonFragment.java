package com.taltelin.fragments.common;

import android.view.KeyEvent;

/**
 * Interface that all common fragments should implement.
 */
public interface CommonFragment extends AnalyticsFragment {

    /**
     * Called by the host to make this fragment, which represents a feature, refresh its
     * action bar in response to resume or host change.
     */
    void updateActionBar();

    /**
     * Called by the host to allow this fragment, which represents a feature, to handle the key
     * event.
     *
     * @param keyCode the key code.
     * @param event   the key event.
     * @return true if you have consumed the event, false if you haven't. The event will continue
     * to propagate to other event handlers if it is not consumed.
     */
    boolean onKeyUp(int keyCode, KeyEvent event);
}
