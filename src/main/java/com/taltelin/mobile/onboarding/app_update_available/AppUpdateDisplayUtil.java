package com.taltelin.mobile.onboarding.app_update_available;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Keeps when the app update dialog was last shown, so that it is not shown again too soon.
 */
public final class AppUpdateDisplayUtil {

    static final String PREF_APP_UPDATE_DIALOG_SHOWN = "app_update_dialog_shown_time";

    private AppUpdateDisplayUtil() {
    }

    /**
     * Records the time (milliseconds since the epoch) at which the dialog was shown.
     */
    public static void setAppUpdateDialogShown(@NonNull TaltelinContext taltelinContext, long shownTime) {
        taltelinContext.getPreferencesManager().setLong(PREF_APP_UPDATE_DIALOG_SHOWN, shownTime);
    }
}
