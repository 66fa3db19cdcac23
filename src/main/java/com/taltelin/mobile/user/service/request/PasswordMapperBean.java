package com.taltelin.mobile.user.service.request;

import com.google.gson.annotations.Expose;

/**
 * Request body of a password change: the current password and the new one.
 */
public class PasswordMapperBean {

    @Expose
    private final String oldPassword;

    @Expose
    private final String newPassword;

    public PasswordMapperBean(final String oldPassword, final String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
