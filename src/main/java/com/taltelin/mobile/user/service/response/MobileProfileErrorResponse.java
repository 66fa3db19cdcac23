package com.taltelin.mobile.user.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.BaseErrorResponse;

/**
 * The error body of the mobile profile service: the messages to show and to log, and the error
 * code that tells a locked account, wrong credentials and a missing profile apart.
 */
public class MobileProfileErrorResponse extends BaseErrorResponse {

    /** The error code of an account locked after too many failed sign-ins. */
    public static final String ACCOUNT_LOCKED = "ACCOUNT_LOCKED";
    /** The error code of an unknown user name or a wrong password. */
    public static final String INVALID_CREDENTIALS = "INVALID_CREDENTIALS";
    /** The error code of an account that has no profile for the banner. */
    public static final String NO_PROFILE = "NO_PROFILE";

    @Expose
    @SerializedName("userFacingMessage")
    private String userFacingMessage;

    @Expose
    @SerializedName("internalMessage")
    private String internalMessage;

    public MobileProfileErrorResponse(String transactionId, String correlationId, int httpStatus,
            String appErrorCode, String userFacingMessage, String internalMessage) {
        super(transactionId, correlationId, httpStatus, appErrorCode);
        this.userFacingMessage = userFacingMessage;
        this.internalMessage = internalMessage;
    }

    public String getUserFacingMessage() {
        return userFacingMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public boolean isAccountLockedError() {
        return ACCOUNT_LOCKED.equals(getAppErrorCode());
    }

    public boolean isInvalidCredentialsError() {
        return INVALID_CREDENTIALS.equals(getAppErrorCode());
    }

    public boolean isNoProfileError() {
        return NO_PROFILE.equals(getAppErrorCode());
    }
}
