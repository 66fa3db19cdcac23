/*
 * Declares what the contacts screen presenter must do: hold its view, load and show cached
 * notification settings, and react to selection changes, missing options, edited contact info and
 * save taps.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import com.taltelin.mobile.pharmacy.PharmacyLifeCyclePresenter;

/**
 * Presenter for Notification Screen.
 */

public interface PatientProfileContactsPresenter extends PharmacyLifeCyclePresenter {

    void setView(PatientProfileContactsView view);

    void loadCachedNotificationSettings();
    void populateWithCachedSettings();

    void noOptionsSelected();

    void contactInfoChanged(NotificationType notificationType);

    void notificationSelected(NotificationType notificationType);

    void saveTapped();
}
