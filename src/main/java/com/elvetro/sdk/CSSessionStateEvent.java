package com.elvetro.sdk;

/**
 * Inputs to CSSessionState.onEvent. The failure events other than ValidateFailure, plus IAMHere
 * and GotFirstLocationLock, cause no transition in any state.
 */
public enum CSSessionStateEvent {
    // Identity validate success
    ValidateSuccess,
    // Identity validate fail
    ValidateFailure,
    // Register success
    RegisterSuccess,
    // Register failure
    RegisterFailure,
    // Unregister success
    UnregisterSuccess,
    // Unregister failure
    UnregisterFailure,
    // Start trip success
    StartTripSuccess,
    // Start trip failure
    StartTripFailure,
    // Complete trip success
    CompleteTripSuccess,
    // Complete trip failure
    CompleteTripFailure,
    // Trips list is empty
    TripsListEmpty,
    // List has some trips
    TripsListNotEmpty,
    // Successfully notified a monitor of arrival.
    IAMHereSuccess,
    // Unable to notify server to notify the monitor of arrival.
    IAMHereFailure,
    // Acquired the first gps for location tracking
    GotFirstLocationLock,
    // Cancel trip success
    CancelTripSuccess,
    // Cancel trip failure
    CancelTripFailure
}
