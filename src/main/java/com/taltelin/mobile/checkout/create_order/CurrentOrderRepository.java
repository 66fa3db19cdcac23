/*
 * Keeps the ids of the current pending order in the app preferences as two strings, a master id
 * and a sub id, which are written and removed together. hasOrder is true only when both keys
 * exist. getOrder does not check this and fills a missing id with null, so callers should test
 * hasOrder first.
 */
package com.taltelin.mobile.checkout.create_order;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.domain.PendingOrder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import javax.inject.Inject;

public class CurrentOrderRepository {
    /**
     * These key names are part of the stored data; renaming them would stop finding ids already
     * saved under the old names.
     */
    private final String CURRENT_ORDER_KEY_MASTER = "current_order_master";
    private final String CURRENT_ORDER_KEY_SUB = "current_order_sub";

    private final TaltelinPreferencesManager preferences;

    @Inject
    public CurrentOrderRepository(final TaltelinContext taltelinContext) {
        this.preferences = taltelinContext.getPreferencesManager();
    }

    public boolean hasOrder() {
        return preferences.exists(CURRENT_ORDER_KEY_MASTER)
                && preferences.exists(CURRENT_ORDER_KEY_SUB);
    }

    public PendingOrder getOrder() {
        return new PendingOrder(
                preferences.getString(CURRENT_ORDER_KEY_MASTER, null),
                preferences.getString(CURRENT_ORDER_KEY_SUB, null));
    }

    public void setOrder(final @NonNull PendingOrder order) {
        preferences.setString(CURRENT_ORDER_KEY_MASTER, order.getMasterOrderId());
        preferences.setString(CURRENT_ORDER_KEY_SUB, order.getSubOrderId());
    }

    public void clearOrder() {
        preferences.remove(CURRENT_ORDER_KEY_MASTER);
        preferences.remove(CURRENT_ORDER_KEY_SUB);
    }
}
