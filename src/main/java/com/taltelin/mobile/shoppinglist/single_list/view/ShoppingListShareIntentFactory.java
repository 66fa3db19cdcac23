/*
 * Builds the chooser intent for sharing a shopping list and arranges for the picked app to be
 * reported to analytics. On API 22 and up, the chooser gets an IntentSender that wraps a broadcast
 * to ShoppingListShareBroadcastReceiver; it carries a copy of the items, and the event is posted
 * once the user chooses. On older versions the choice cannot be captured, so an event with a fixed
 * placeholder channel is posted at once.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListShareByChannel;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListShareIntentFactory {

    private final Intent shareIntent;
    private final String shareTitle;
    private final TaltelinContext taltelinContext;
    private final List<ShoppingListItem> shoppingListItems;

    public ShoppingListShareIntentFactory(TaltelinContext taltelinContext,
                                          Intent shareIntent,
                                          String shareTitle,
                                          List<ShoppingListItem> shoppingListItems) {
        this.shareIntent = shareIntent;
        this.shareTitle = shareTitle;
        this.taltelinContext = taltelinContext;
        this.shoppingListItems = shoppingListItems;
    }

    public Intent createShareIntent() {
        // The three-argument createChooser with an IntentSender is available only from API 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return Intent.createChooser(shareIntent, shareTitle, getIntentSender());
        } else {
            // This is posted before the user picks anything, so it fires even if the chooser is
            // dismissed.
            new ShoppingListShareByChannel(taltelinContext,
                    shoppingListItems,
                    "Unsupported version unable to capture").post();
            return Intent.createChooser(shareIntent, shareTitle);
        }
    }

    IntentSender getIntentSender() {

        // The explicit component means only the share receiver gets this broadcast.
        Intent broadcastIntent = new Intent(this.taltelinContext.getApplicationContext(), ShoppingListShareBroadcastReceiver.class);
        Bundle bundle = new Bundle();
        // The items are copied into an ArrayList because putParcelableArrayList requires one,
        // while the field may be any List.
        bundle.putParcelableArrayList(ShoppingListShareBroadcastReceiver.EXTRA_LIST_ITEMS, new ArrayList<>(shoppingListItems));
        broadcastIntent.putExtra(ShoppingListShareBroadcastReceiver.EXTRA_BUNDLE, bundle);
        // Request code 0 with FLAG_CANCEL_CURRENT drops any earlier pending broadcast for the same
        // intent. The current item list then replaces the old one instead of old extras being
        // reused.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.taltelinContext.getApplicationContext(), 0,
                broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent.getIntentSender();
    }
}
