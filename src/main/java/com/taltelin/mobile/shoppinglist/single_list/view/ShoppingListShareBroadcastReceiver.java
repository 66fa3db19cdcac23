/*
 * Receives the broadcast sent when the user picks an app in the share chooser, and posts an
 * analytics event with the shared items and that app. The items arrive in a nested bundle under
 * EXTRA_BUNDLE. The chosen app comes from the chosen-component extra that the system adds.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListShareByChannel;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.ArrayList;

/**
 * This is how the chosen app is passed, this is a simple Broadcast receiver.
 */
public class ShoppingListShareBroadcastReceiver extends BroadcastReceiver {

    /**
     * These keys are shared with ShoppingListShareIntentFactory, which builds the broadcast, so
     * both sides must use the same strings.
     */
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    public static final String EXTRA_LIST_ITEMS = "EXTRA_LIST_ITEMS";

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Intent.EXTRA_CHOSEN_COMPONENT exists only from API 22, so older versions skip reporting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
            ArrayList<ShoppingListItem> shoppingListItems =
                    bundle.getParcelableArrayList(EXTRA_LIST_ITEMS);
            ComponentName chosenComponent =
                    intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

            // If either the item list or the chosen component is absent, nothing is posted.
            if (shoppingListItems != null && chosenComponent != null) {
                new ShoppingListShareByChannel(((TaltelinContextProvider)context
                        .getApplicationContext()).getTaltelinContext(),
                        shoppingListItems,
                        chosenComponent.toShortString()).post();
            }
        }
    }
}
