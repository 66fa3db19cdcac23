/*
 * Request body for a release modification, carrying only the item list that
 * ReleaseModification.run wraps before calling the checkout service.
 */
package com.taltelin.mobile.checkout.release_modification;

import com.taltelin.mobile.checkout.domain.Item;

import java.util.List;

public class ModificationRequest {

    private List<Item> items;

    public ModificationRequest(List<Item> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ModificationResponse{" +
                "items = '" + items + '\'' +
                '}';
    }
}
