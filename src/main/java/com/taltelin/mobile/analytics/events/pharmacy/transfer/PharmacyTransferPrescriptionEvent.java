package com.taltelin.mobile.analytics.events.pharmacy.transfer;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Fired when a user transfers a prescription to a new pharmacy.
 *
 */
public class PharmacyTransferPrescriptionEvent extends PharmacyEvent {

    /**
     * e28 {@inheritDoc}
     */
    @Override
    public String getAction() {
        // Each transfer step has its own action code; keep this one unique among the transfer
        // events.
        return "e28";
    }

    /**
     * Transfer Prescription channel {@inheritDoc}
     */
    @Override
    public String getChannel() {
        // Must match the channel of the other transfer events exactly, including lowercase and the
        // space.
        return "transfer prescription";
    }

}
