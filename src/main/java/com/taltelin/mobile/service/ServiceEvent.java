package com.taltelin.mobile.service;

/**
 * An event that a service posts when its work is done; every registered {@link ServiceEventHandler}
 * with a {@link HandleService} method for the event's type receives it.
 */
public class ServiceEvent {

    /**
     * Whether the service's work succeeded.
     */
    public enum ServiceResponseType {
        Success, Error
    }

    private final ServiceResponseType type;

    private ServiceError error;

    private Object data;

    /**
     * @param type whether the work the event reports succeeded
     */
    public ServiceEvent(ServiceResponseType type) {
        this.type = type;
    }

    public ServiceResponseType getType() {
        return type;
    }

    /**
     * Sets the error this event reports.
     *
     * @param errorCode the error code
     * @param errorMessage the message to show the user
     */
    public void setError(int errorCode, String errorMessage) {
        error = new ServiceError(errorCode, errorMessage);
    }

    /**
     * @return the error set with {@link #setError(int, String)}, or null
     */
    public ServiceError getError() {
        return error;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /**
     * Delivers this event to the registered handlers and keeps it for handlers that register later
     * with {@link HandleService#PersistEvent()}.
     */
    public void post() {
        ServiceEventHandler.dispatch(this);
    }

    /**
     * The error a service event reports.
     */
    public static class ServiceError {
        private final int errorCode;
        private final String errorMessage;

        public ServiceError(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
