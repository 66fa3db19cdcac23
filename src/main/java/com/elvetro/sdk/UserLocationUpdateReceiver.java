/*
 * Runs on each alarm broadcast: it hands the intent's extras to UserLocationUpdateService under a
 * wake lock, then sets the next one-shot alarm while the session allows it, so alarms repeat as a
 * chain.
 */
package com.elvetro.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Calendar;

/**
 * Receives broadcast message for alarm and launches service to retrieve user location update
 */
public class UserLocationUpdateReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent locationupdateIntent = new Intent(context, UserLocationUpdateService.class);
        locationupdateIntent.putExtras(intent);

        try {
            // The wake lock is held until the service calls completeWakefulIntent; an
            // IllegalStateException, thrown if the platform refuses the start, is only logged.
            startWakefulService(context, locationupdateIntent);
        } catch (IllegalStateException ex) {
            Log.e("UserLocUpdateReceiver", "Exception occurred while starting service sue to", ex);
        } finally {
            // This runs even when the service failed to start, so the chain goes on.
            if ((CSMonitoringSessionImpl.getImpl() != null
                    && CSMonitoringSessionImpl.getImpl().canSetRepeatingAlarm())) {
                scheduleAlarm(context, CSMonitoringSessionImpl.getImpl().getAlarmInterval(), 150);
            }
        }

    }

    private void scheduleAlarm(Context context, int delayInSeconds, int requestCode) {
        // Retrieve a PendingIntent that will perform a broadcast
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, UserLocationUpdateReceiver.class);
        // The same intent and request code 150 reuse one PendingIntent, so set replaces any
        // pending alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        // With an interval of 60, the alarm fires 60 seconds from now, and RTC_WAKEUP wakes the
        // device for it.
        cal.add(Calendar.SECOND, delayInSeconds);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmIntent);
    }
}
