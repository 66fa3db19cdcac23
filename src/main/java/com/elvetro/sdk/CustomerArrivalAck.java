package com.elvetro.sdk;

/**
 * A site associate's acknowledgement of a customer's arrival, sent in a report's acks: the trip
 * token acknowledged, the user status it was given at and the associate's message.
 */
class CustomerArrivalAck {
    final String trackToken;
    final String userStatus;
    final String message;

    CustomerArrivalAck(String trackToken, String userStatus, String message) {
        this.trackToken = trackToken;
        this.userStatus = userStatus;
        this.message = message;
    }
}
