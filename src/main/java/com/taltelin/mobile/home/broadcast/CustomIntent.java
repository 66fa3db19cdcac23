package com.taltelin.mobile.home.broadcast;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Static factories for intents; routing through these keeps all broadcast intents built in one
 * place.
 */
public class CustomIntent {

    public static Intent createIntent() {
        return new Intent();
    }

    public static Intent createIntent(String action) {
        return new Intent(action);
    }

    /**
     * Creates an {@link Intent} for the given action carrying the data under the
     * {@link LocalBroadcastAction#DATA} extra.
     */
    public static Intent createIntent(String action, Parcelable data) {
        Intent intent = createIntent(action);
        // Receivers must read the payload under LocalBroadcastAction.DATA; a different key leaves
        // them with null.
        intent.putExtra(LocalBroadcastAction.DATA, data);
        return intent;
    }
}
