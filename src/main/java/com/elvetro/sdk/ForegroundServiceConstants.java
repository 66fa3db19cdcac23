/*
 * Intent action strings and the notification id that ForegroundService uses when starting and
 * stopping foreground mode.
 */
package com.elvetro.sdk;

class ForegroundServiceConstants {
    interface ACTION {
        String START_FOREGROUND_ACTION = "com.elvetro.ForegroundService.action.startForeground";
        String STOP_FOREGROUND_ACTION = "com.elvetro.ForegroundService.action.stopForeground";
    }

    interface NOTIFICATION_ID {
        int FOREGROUND_SERVICE = 101;
    }
}
