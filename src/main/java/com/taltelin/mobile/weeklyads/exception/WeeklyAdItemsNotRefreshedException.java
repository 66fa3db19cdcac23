package com.taltelin.mobile.weeklyads.exception;

import androidx.annotation.StringRes;

/**
 * The items of a weekly ad could not be refreshed, from the web service or into the local
 * database. It carries the string resource of the message to show the user.
 */
public class WeeklyAdItemsNotRefreshedException extends Exception {

    private static final long serialVersionUID = 4915362807129311043L;

    @StringRes
    private final int messageResource;

    public WeeklyAdItemsNotRefreshedException(@StringRes int messageResource, Throwable cause) {
        super(cause);
        this.messageResource = messageResource;
    }

    /**
     * @return the string resource of the message meant for the user.
     */
    @StringRes
    public int getMessageResource() {
        return messageResource;
    }
}
