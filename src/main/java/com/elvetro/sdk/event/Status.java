/*
 * Outcomes an Event can carry, matched by the EventBus status filter.
 */
package com.elvetro.sdk.event;

@SuppressWarnings("rawtypes")
public enum Status {
    SUCCESS,
    FAILURE,
    COMPLETED,
    TRUE
}
