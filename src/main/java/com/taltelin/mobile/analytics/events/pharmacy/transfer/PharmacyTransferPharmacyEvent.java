package com.taltelin.mobile.analytics.events.pharmacy.transfer;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Fired when a user transfers to a new pharmacy.
 *
 */
public class PharmacyTransferPharmacyEvent extends PharmacyEvent {

    /**
     * e27 {@inheritDoc}
     */
    @Override
    public String getAction() {
        // Distinct from the prescription transfer code so pharmacy and prescription transfers are
        // counted apart.
        return "e27";
    }

    /**
     * Transfer Prescription channel {@inheritDoc}
     */
    @Override
    public String getChannel() {
        // Same channel string as the other transfer events so they group together in reports.
        return "transfer prescription";
    }
}
