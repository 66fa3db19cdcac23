/*
 * Base activity that hands deep link routing to a presenter chosen by a subclass and starts
 * whatever intent that presenter sends back. The presenter holds this activity as its view only
 * between onResume and onPause. navigateWithIntent ignores a null intent, otherwise starts the
 * target and finishes this activity.
 */
package com.taltelin.mobile.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.mobile.deeplink.presenter.DeeplinkDelegatePresenter;
import com.taltelin.mobile.deeplink.view.DeeplinkDelegateView;
import com.taltelin.mobile.util.log.Log;

/**
 * Delegates deeplink handling to a {@link DeeplinkDelegatePresenter} device.
 */
public abstract class DeeplinkDelegateActivity extends Activity implements DeeplinkDelegateView {
    private static final String LOG_TAG = "DeeplinkDelegateActivity";
    
    /**
     * Intent extra when going to web.
     */
    public static final String GOING_TO_WEB = "goingToWeb";

    /**
     * Null until onCreate runs; the pause and resume hooks check for null before using it.
     */
    protected DeeplinkDelegatePresenter mPresenter;

    private CreateHomeIntent mHomeIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "Intent RECV");
        mPresenter = providePresenter();
        mHomeIntent = provideHomeIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }
    
    @Override
    public void navigateWithIntent(Intent navigationIntent) {
        
        if (navigationIntent == null) {
            return;
        }
        
        // Home is started before the target so that it sits beneath it and backing out of the
        // target lands on home; an intent carrying GOING_TO_WEB set to true skips this.
        if (!navigationIntent.getBooleanExtra(GOING_TO_WEB, false)) {
            startActivity(mHomeIntent.createHomeIntent(this));
        }

        startActivity(navigationIntent);
        finish();
    }

    /**
     * Provides the presenter.
     *
     * @return the presenter
     */
    protected abstract DeeplinkDelegatePresenter providePresenter();
    protected abstract CreateHomeIntent provideHomeIntent();
}
