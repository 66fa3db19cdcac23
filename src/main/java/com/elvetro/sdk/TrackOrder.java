/*
 * Wraps the destinations of an order to track, keeping the list as given.
 */
package com.elvetro.sdk;

import java.util.List;

class TrackOrder {
    final List<Destination> destinations;

    public TrackOrder(List<Destination> destinations) {
        this.destinations = destinations;
    }
}
