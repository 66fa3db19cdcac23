package com.taltelin.mobile.yellowtag.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.R;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.ui.navigation.BaseNavigationActivity;
import com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment;

/**
 * The yellow tag (sale items) screen, opened from the navigation drawer, a yellow tag deep link or
 * a store's details. It hosts the yellow tag item list ({@link YellowTagItemsFragment}) in its
 * content container, for the store it was opened for or, without one, for the current shopping
 * context.
 */
public class YellowTagItemsActivity extends BaseNavigationActivity {

    /**
     * Extra holding the {@link ShoppingContext} of the store whose sale items are shown.
     */
    public static final String EXTRA_SHOPPING_CONTEXT = "yellowTagShoppingContext";

    public YellowTagItemsActivity() {
        super(R.layout.yellow_tag_items_activity, R.id.toolbar, R.id.drawer_layout);
    }

    /**
     * Opens the sale items of the given store rather than of the current shopping context.
     *
     * @param context         the context
     * @param shoppingContext the store's shopping context
     * @return the intent
     */
    @NonNull
    public static Intent buildYellowTagIntentForStore(@NonNull Context context,
                                                      @NonNull ShoppingContext shoppingContext) {
        return new Intent(context, YellowTagItemsActivity.class)
                .putExtra(EXTRA_SHOPPING_CONTEXT, shoppingContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.yellow_tag_items_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container,
                    YellowTagItemsFragment.newInstance(getIntent().getParcelableExtra(EXTRA_SHOPPING_CONTEXT))).commit();
        }
    }

    @NonNull
    @Override
    public String getNavigationMenuSelectionId() {
        return "YT";
    }
}
