package com.taltelin.mobile.util.app;

/**
 * A failure of an application operation (mostly a web service call). It carries the technical
 * message and, where one is known, a message meant for the user.
 */
public class ApplicationException extends Exception {

    private static final long serialVersionUID = -2372914281953785066L;

    /**
     * The message meant for the user, or {@code null} when none was given.
     */
    private final String userFacingMessage;

    public ApplicationException() {
        this((String) null);
    }

    public ApplicationException(String message) {
        super(message);
        this.userFacingMessage = null;
    }

    public ApplicationException(String message, String userFacingMessage) {
        super(message);
        this.userFacingMessage = userFacingMessage;
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
        this.userFacingMessage = null;
    }

    public ApplicationException(Throwable cause) {
        super(cause);
        this.userFacingMessage = null;
    }

    /**
     * @return the message meant for the user, or {@code null} when none was given.
     */
    public String getUserFacingMessage() {
        return userFacingMessage;
    }

    /**
     * @return the message meant for the user when there is one, else the exception's message.
     */
    public String getMessageToDisplay() {
        return userFacingMessage != null ? userFacingMessage : getMessage();
    }
}
