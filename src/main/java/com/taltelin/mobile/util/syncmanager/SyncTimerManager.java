package com.taltelin.mobile.util.syncmanager;

import android.os.Handler;
import android.os.Looper;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Times the automatic cart synchronization. {@link #scheduleCartAutomaticSync()} arranges one run
 * of the cart {@link SyncAction} after {@link #CART_SYNC_INTERVAL_MILLIS}; the run happens only
 * while a user is still signed in. The cart sync started by the action schedules the next run
 * itself, so the syncs repeat until {@link #stopCartScheduledSync()} (sign-out) drops the pending
 * one.
 */
public class SyncTimerManager {

    /**
     * One synchronization with the server, e.g. the cart's.
     */
    public interface SyncAction {
        void sync();
    }

    /**
     * Time between the end of one cart sync and the start of the next.
     */
    static final long CART_SYNC_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private final TaltelinUserManagerComponent userManagerComponent;

    private final SyncAction cartSyncAction;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable cartSyncRunnable = new Runnable() {
        @Override
        public void run() {
            if (userManagerComponent.isAuthenticated()) {
                cartSyncAction.sync();
            }
        }
    };

    /**
     * The shopping list action and the configuration are taken as the generated factory passes
     * them; only the cart is scheduled here.
     */
    @Inject
    public SyncTimerManager(TaltelinUserManagerComponent userManagerComponent,
                            SyncAction syncAction,
                            ShoppingListSyncAction shoppingListSyncAction,
                            ConfigurationComponent configurationComponent) {
        this.userManagerComponent = userManagerComponent;
        this.cartSyncAction = syncAction;
    }

    /**
     * Schedules the next cart sync, replacing one already pending. Nothing is scheduled while no
     * user is signed in.
     */
    public void scheduleCartAutomaticSync() {
        handler.removeCallbacks(cartSyncRunnable);
        if (userManagerComponent.isAuthenticated()) {
            handler.postDelayed(cartSyncRunnable, CART_SYNC_INTERVAL_MILLIS);
        }
    }

    /**
     * Drops the pending cart sync, if any.
     */
    public void stopCartScheduledSync() {
        handler.removeCallbacks(cartSyncRunnable);
    }
}
