/*
 * Turns per-patient notification lists into one flat list in input order, stamping each item with
 * its patient's name so the adapter can group rows by that name. For example, patient A with [n1,
 * n2] and patient B with [n3] gives [n1(A), n2(A), n3(B)], so each patient's items stay next to
 * each other.
 */
package com.taltelin.mobile.pharmacy.patientnotifications;

import com.taltelin.mobile.pharmacy.domain.notification.NotificationsForPatient;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsItem;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for PatientNotificationsPresenter
 */
public class PatientNotificationsPresenterImpl implements PatientNotificationsPresenter {

    private static final String LOG_TAG = "PatientNotificationsPresenterImpl";

    @Override
    public ArrayList<NotificationsItem> flattenUserNotifications(List<NotificationsForPatient> userNotifications) {

        // The result is never null; a null input gives an empty list.
        ArrayList<NotificationsItem> notificationItems = new ArrayList<NotificationsItem>();

        if (userNotifications != null) {
            Log.v(LOG_TAG,
                    "flattenUserNotifications invoked with list size:" + userNotifications.size());

            for (NotificationsForPatient aPatientNotifications : userNotifications) {
                // Patient entries that are null, or whose notification list is null, add nothing.
                if ((aPatientNotifications != null)
                        && (aPatientNotifications.getNotifications() != null)) {

                    Log.v(LOG_TAG, "flattenUserNotifications notifications for <"
                            + aPatientNotifications.getPatientName() + ">:"
                            + aPatientNotifications.getNotifications().size());

                    for (NotificationsItem aNotification : aPatientNotifications.getNotifications()) {
                        // The name is set on the existing item object, so the items inside the
                        // input lists carry it as well.
                        aNotification.setPatientName(aPatientNotifications.getPatientName());
                        notificationItems.add(aNotification);
                    }
                }
            }
        }

        Log.v(LOG_TAG, "flattenUserNotifications returning list size:" + notificationItems.size());

        return notificationItems;
    }

}
