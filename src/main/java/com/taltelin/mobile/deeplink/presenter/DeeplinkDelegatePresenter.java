package com.taltelin.mobile.deeplink.presenter;

import android.content.Intent;

import com.taltelin.mobile.deeplink.view.DeeplinkDelegateView;

/**
 * The presenter interface for handling the deeplinking.
 */

public interface DeeplinkDelegatePresenter {

    /**
     * Resolves the intent's target and asks the attached view to navigate to it; called again
     * after a bootstrap refresh.
     */
    void processIntent(Intent intent);

    /**
     * Views attach and detach so the presenter holds no view outside that span.
     */
    void attachView(DeeplinkDelegateView view);
    void detachView();

}
