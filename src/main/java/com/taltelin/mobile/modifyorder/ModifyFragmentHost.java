package com.taltelin.mobile.modifyorder;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;

/**
 * Implemented by hosts of the modify order flow.
 */
public interface ModifyFragmentHost {

    /**
     * Informs the host of an update to the user's price change information.
     *
     * @param priceChangeCartViewModel The user's new price change information.
     */
    void updatePriceChangeInfo(@NonNull PriceChangeCartViewModel priceChangeCartViewModel);

    /**
     * Instructs the host to cancel the modification process.
     *
     * @param proposeSubstitutions If true, the host should propose substitutions (if any).  If false, do nothing.
     */
    void performCancelModification(boolean proposeSubstitutions);
}
