package com.taltelin.mobile.pharmacy;

/**
 * A pharmacy screen's presenter that follows its view's life cycle: it starts listening for its
 * service results when the view resumes and stops when the view pauses.
 */
public interface PharmacyLifeCyclePresenter {

    void onResume();

    void onPause();
}
