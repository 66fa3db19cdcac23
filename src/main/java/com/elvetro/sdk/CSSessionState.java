package com.elvetro.sdk;

/**
 * Session state machine: each state maps a transition event to the next state and returns itself
 * for any event it does not handle, so unknown or repeated events never throw.
 */
public enum CSSessionState {
    /**
     * The app has just started up and does not know whether the SDK is authenticated.
     *
     */
    Unknown {
        // From startup only a validation result moves the state; register or trip events are
        // ignored until authentication is known.
        @Override
        public final CSSessionState onEvent(CSSessionStateEvent event) {
            switch (event) {
                case ValidateSuccess:
                    return ValidAuth;
                case ValidateFailure:
                    return InvalidAuth;

                default:
                    break;
            }
            return this;
        }
    },

    /**
     * The SDK is unable to validate app's credential with Elvetro.
     *
     */
    InvalidAuth {
        // Only a later successful validation leaves this state; every other event, including
        // ValidateFailure, keeps it.
        @Override
        public final CSSessionState onEvent(CSSessionStateEvent event) {
            switch (event) {
                case ValidateSuccess:
                    return ValidAuth;

                default:
                    break;
            }
            return this;
        }
    },

    /**
     * The SDK is able to validate app's credential with Elvetro.
     *
     */
    ValidAuth {
        // Validated but not registered: registering moves on, and a failed validation drops back.
        @Override
        public final CSSessionState onEvent(CSSessionStateEvent event) {
            switch (event) {
                case ValidateFailure:
                    return InvalidAuth;
                case RegisterSuccess:
                    return Registered;

                default:
                    break;
            }
            return this;
        }
    },

    /**
     * The SDK is authenticated with Elvetro, and is associated with a Elvetro
     * tracking id, but it is not currently enabled for tracking.
     *
     */
    Registered {
        // Both a non-empty trips list and a successful trip start enter Tracking.
        @Override
        public final CSSessionState onEvent(CSSessionStateEvent event) {
            switch (event) {
                case ValidateFailure:
                    return InvalidAuth;
                case UnregisterSuccess:
                    return ValidAuth;
                case TripsListNotEmpty:
                    return Tracking;
                case StartTripSuccess:
                    return Tracking;

                default:
                    break;
            }
            return this;
        }
    },

    /**
     * The SDK tracking is enabled.
     *
     */
    Tracking {
        // Any way a trip ends, by empty list, completion or cancellation, returns to Registered;
        // unregistering goes straight to ValidAuth.
        @Override
        public final CSSessionState onEvent(CSSessionStateEvent event) {
            switch (event) {
                case ValidateFailure:
                    return InvalidAuth;
                // A repeated registration while tracking also drops back to Registered.
                case RegisterSuccess:
                    return Registered;
                case UnregisterSuccess:
                    return ValidAuth;
                case TripsListEmpty:
                    return Registered;
                case CompleteTripSuccess:
                    return Registered;
                case CancelTripSuccess:
                    return Registered;

                default:
                    break;
            }
            return this;
        }
    };

    /**
     * Returns the new current state based the state transition event.
     *
     * @param event the state transition event
     * @return CSSessionState New current state to transition the given event.
     */
    public abstract CSSessionState onEvent(CSSessionStateEvent event);
}
