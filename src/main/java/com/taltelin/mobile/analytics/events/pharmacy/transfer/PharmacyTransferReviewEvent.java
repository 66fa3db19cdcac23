package com.taltelin.mobile.analytics.events.pharmacy.transfer;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;

/**
 * Fired when a transfer is about to be submitted.
 *
 */
public class PharmacyTransferReviewEvent extends PharmacyEvent {

    /**
     * e38 {@inheritDoc}
     */
    @Override
    public String getAction() {
        // Marks the review step just before submission, separate from the pharmacy and
        // prescription steps.
        return "e38";
    }

    /**
     * Transfer Prescription channel {@inheritDoc}
     */
    @Override
    public String getChannel() {
        // Shares the transfer prescription channel so the review step reports with the rest of the
        // flow.
        return "transfer prescription";
    }
}
