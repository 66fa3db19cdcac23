package com.taltelin.mobile.common.util.response;

/**
 * Whether the work a {@link Response} reports succeeded.
 */
public enum ResponseStatus {
    SUCCESS, FAILURE
}
