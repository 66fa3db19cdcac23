package com.taltelin.mobile.pharmacy.patientnotifications;

import com.taltelin.mobile.pharmacy.domain.notification.NotificationsForPatient;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface for PatientNotificationsPresenter.
 */
public interface PatientNotificationsPresenter {

    /**
     * Flattens the notifications of each patient into a single list, setting the patient name
     * on each notification.
     * 
     * @param userNotifications the notifications to flatten
     * @return a list of flattened NotificationsItem objects
     */
    ArrayList<NotificationsItem> flattenUserNotifications(List<NotificationsForPatient> userNotifications);
}
