/*
 * Shows a card of suggested "usuals" items that are not yet in the weekly collection, and lets the
 * user add them with one tap. In onCreate the fragment observes the repository's weekly
 * collection. Each update records the collection's UPCs in addedUpcs and restarts a CursorLoader,
 * which queries the item cache for usuals outside that set. Up to QUERY_COUNT_LIMIT of the rows
 * are read and handed to the adapter. A content observer on the item URI, registered from onResume
 * to onPause, restarts the same loader when cached items change. Taps come back through
 * actionButtonClicked, which increments the weekly item and adds its UPC to addedUpcs so later
 * loads leave it out.
 */
package com.taltelin.mobile.weeklyitems;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.itemcache.sql.ItemCursorReader;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ItemOffsetDecoration;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.StoreUtil;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsComponentProvider;
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class WeeklyCollectionSuggestionsCardFragment extends ButterKnifeFragment implements TaltelinContextProvider, AdapterHost {

    public static final String FRAGMENT_TAG = "WeeklyCollectionSuggestionsCardFragment";
    @BindView(R.id.favourite_card_list)
    RecyclerView favouriteCardRecyclerView;
    @BindView(R.id.home_favorites_pager_title)
    TextView favoritesTitle;
    @BindView(R.id.favourite_list_container)
    View favoriteListContainer;

    /**
     * Upper bound on the suggestions read from one cursor; it is enforced while reading, not in
     * the query.
     */
    static final int QUERY_COUNT_LIMIT = 15;

    protected @Inject WeeklyItemsRepository weeklyItemsRepository;
    @Inject protected ProductManager mProductManager;
    @Inject protected CartHelper cartHelper;
    @Inject WeeklyItemsAnalyticController analyticController;

    private WeeklyCollectionSuggestedItemAdapter adapter;
    protected ShoppingContext shoppingContext;

    /**
     * Latest weekly collection from the repository; only its UPCs are used, to fill addedUpcs.
     */
    private List<WeeklyCollectionItem> weeklyItems = new ArrayList<>();
    /**
     * UPCs to leave out of the suggestions: the collection's UPCs plus those tapped since the last
     * collection update.
     */
    private Set<String> addedUpcs = new HashSet<>();
    /**
     * Current suggestions. This same list instance is handed to the adapter, which keeps it by
     * reference, so clearing it or removing from it here changes what the adapter shows.
     */
    private List<Item> favoriteItems = new ArrayList<>();

    private List<String> getUpcs() {
        List<String> upcs = new ArrayList<>();
        for (WeeklyCollectionItem weeklyItem : weeklyItems) {
            upcs.add(weeklyItem.getUpc());
        }
        return upcs;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the repository and cartHelper are used below.
        WeeklyItemsComponentProvider.weeklyItemsComponent().inject(this);

        shoppingContext = getTaltelinContext().getComponent(UserStoreManagerComponent.class).getCurrentShoppingContext();
        // Replaces the injected ProductManager with one built from the injected cartHelper and
        // this fragment's context.
        mProductManager = new ProductManager(cartHelper, getTaltelinContext());

        // Each update replaces the exclusion set with the collection's UPCs, which drops UPCs
        // added by taps, and then reloads the suggestions.
        weeklyItemsRepository.getWeeklyCollection().observe(this, weeklyItems -> {
            this.weeklyItems = weeklyItems;
            addedUpcs = new HashSet<>(getUpcs());
            restartFavoritesLoader();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // After the host handles the action, the row at that position is removed from
        // favoriteItems and the adapter is refreshed. The suggestion disappears at once instead of
        // waiting for a reload.
        adapter = new WeeklyCollectionSuggestedItemAdapter(getTaltelinContext(), this) {
            @Override
            public void onItemAction(int itemPosition, ProductManager.ItemAction itemAction) {
                super.onItemAction(itemPosition, itemAction);
                if (adapter.getItemCount() == 0) {
                    view.setVisibility(View.GONE);
                }
                favoriteItems.remove(itemPosition);
                adapter.setFavoritesList(favoriteItems);
            }
        };
        favouriteCardRecyclerView.setAdapter(adapter);
        // The list takes no part in nested scrolling with any scrolling parent.
        ViewCompat.setNestedScrollingEnabled(favouriteCardRecyclerView, false);
        // With the regulars toggle on, only a horizontal divider and item offsets are added, and
        // no layout manager is set in code. Otherwise the list gets padded dividers and a vertical
        // LinearLayoutManager.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_REPURCHASE_REGULARS)) {
            favouriteCardRecyclerView.addItemDecoration(new DividerItemDecoration(
                    favouriteCardRecyclerView.getContext(), DividerItemDecoration.HORIZONTAL));
            favouriteCardRecyclerView.addItemDecoration(new ItemOffsetDecoration(favouriteCardRecyclerView.getContext(),
                    R.dimen.Buckyball_Padding_8dp));
        } else {
            favouriteCardRecyclerView.addItemDecoration(new PaddedDividerItemDecoration(getContext()));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            favouriteCardRecyclerView.setLayoutManager(linearLayoutManager);
            // Fixed size lets RecyclerView skip measuring itself again when the adapter contents
            // change.
            favouriteCardRecyclerView.setHasFixedSize(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer lives only from onResume to onPause, so item-cache changes while the
        // fragment is paused start no reload.
        registerContentObservers();
        // This is read again on each resume so the next load uses the current store's division and
        // store numbers.
        shoppingContext = getTaltelinContext().getComponent(UserStoreManagerComponent.class).getCurrentShoppingContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterContentObservers();
    }

    /**
     * Restarts the Favorites Loader when the user is authenticated and the shopping context is
     * valid; otherwise hides the favorites.
     */
    protected void restartFavoritesLoader() {
        // Loader id 0 is the only loader used here. restartLoader drops any running load and
        // queries again with the current addedUpcs and shoppingContext.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
                && ShoppingContextUtils.isValid(shoppingContext)) {
            getLoaderManager().restartLoader(0, null, getCallBack());
        } else {
            // Hides the card; favoriteItems and the adapter keep their previous contents.
            renderFavoritesPresentState(false);
        }
    }

    /**
     * Content Observer
     * <p>
     * Used to listen to changes in the ItemUri and reload the favorites.
     */
    ContentObserver favoriteItemObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            /* Update Favorites only when attached and when we have a valid shopping context */
            if (getActivity() != null &&
                    ShoppingContextUtils.isValid(shoppingContext)) {
                // This also checks authentication again, so after a sign-out the card is hidden on
                // the next change.
                restartFavoritesLoader();
            }
        }
    };

    private void unregisterContentObservers() {
        getContext().getContentResolver().unregisterContentObserver(favoriteItemObserver);
    }

    private void registerContentObservers() {
        getContext().getContentResolver().registerContentObserver(Item.buildUriForItems(),
                true, favoriteItemObserver);
        getContext().getContentResolver().registerContentObserver(Item.buildUriForItems(),
                false, favoriteItemObserver);
    }

    private boolean isFavoritePresent() {
        // True when the last load, minus any rows removed by taps, left at least one suggestion.
        return favoriteItems.size() > 0;
    }


    /**
     * Method that provides the layout id
     *
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        // The same toggle also decides the decorations and layout manager in onViewCreated and the
        // cell layout in the adapter.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_REPURCHASE_REGULARS)) {
            return R.layout.weekly_collection_suggestion_card_fragment_carousel;
        } else {
            return R.layout.weekly_collection_suggestion_card_fragment;
        }
    }

    /**
     * Render Favorite Present State
     * <p>
     * Shows or hides the favorites list and its title.
     */
    public void renderFavoritesPresentState(boolean isPresent) {
        // Calls made while the RecyclerView field is null are ignored, and that field stands in
        // for all three bound views.
        if (canUpdateView()) {
            favoriteListContainer.setVisibility(isPresent ? View.VISIBLE : View.GONE);
            favoritesTitle.setVisibility(isPresent ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Method that checks to see if the views are bound
     *
     * @return true if it can update view, false otherwise
     */
    private boolean canUpdateView() {
        return favouriteCardRecyclerView != null;
    }

    LoaderManager.LoaderCallbacks callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            final TaltelinContext krogenContext = getTaltelinContext();
            // The store filter flag and the fulfillment types go into the URI, not into the
            // selection.
            boolean filterAvailableInStore = StoreUtil.filterAvailableInStore(krogenContext);
            final String AVAILABILITY = StoreUtil.getFulfillmentTypesToFilter(krogenContext);

            // shoppingContext needs a location with a destination. restartFavoritesLoader starts
            // the loader only after ShoppingContextUtils.isValid accepts it.
            Uri uriForItemsUI = Item.buildUriForItemsUi(
                    shoppingContext.getLocation().getDestination().getDivisionNumber(),
                    shoppingContext.getLocation().getDestination().getStoreNumber(),
                    BasketType.FULFILLABLE,
                    filterAvailableInStore,
                    AVAILABILITY);

            /* Excluded UPCs are bound as arguments; an empty set excludes only the empty UPC */
            List<String> excludedUpcs = new ArrayList<>(addedUpcs);
            if (excludedUpcs.isEmpty()) {
                excludedUpcs.add("");
            }
            // Argument order matches the selection: the source first, then one value per excluded
            // UPC. Example: with addedUpcs {A, B} the arguments are [upper-cased Usuals name, A,
            // B] and the placeholders are "?,?".
            List<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(ItemSource.Usuals.toString().toUpperCase());
            selectionArgs.addAll(excludedUpcs);

            /* itemcache._id is used here instead of just _id. The reason for this is that when
            multiple tables are queried, _id is supposed to be unique across the tables being queried.
             In our case _id is not unique and hence we cannot use it. The only table that
               has _id is the itemcache. So using table.primarykey is needed */
            return new CursorLoader(WeeklyCollectionSuggestionsCardFragment.this.getContext(),
                    uriForItemsUI,
                    null,
                    "upper(itemSource) = ? AND itemUPC NOT IN (" +
                            StringUtils.repeat("?", ",", excludedUpcs.size()) + ")",
                    selectionArgs.toArray(new String[0]),
                    "itemCache._id");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Rows are read into Item objects before the loader can replace or close this cursor.
            loadFavoritesListItems(cursor);

            renderFavoritesPresentState(isFavoritePresent());
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // On reset the cursor is gone, but favoriteItems still holds the last items read, so
            // visibility follows them.
            renderFavoritesPresentState(isFavoritePresent());
        }

        private void loadFavoritesListItems(Cursor cursor) {
            // Clearing in place keeps the list instance the adapter holds, so the adapter sees the
            // new rows without a new reference.
            favoriteItems.clear();

            if(cursor.getCount() > 0) {
                renderFavoritesPresentState(true);
                cursor.moveToFirst();
                // Example: a cursor with 20 rows gives 15 items, because the size check runs
                // before moveToNext and ends the loop after the 15th add.
                do {
                    Item favorite = ItemCursorReader.getInstance().readFromCursor(cursor);
                    favoriteItems.add(favorite);
                } while (favoriteItems.size() < QUERY_COUNT_LIMIT && cursor.moveToNext());
            } else {
                renderFavoritesPresentState(false);
            }

            adapter.setFavoritesList(favoriteItems);
        }
    };

    /**
     * Returns the raw-typed field as LoaderCallbacks<Object> so restartLoader accepts it; the
     * loader itself produces Cursor results.
     */
    LoaderManager.LoaderCallbacks<Object> getCallBack() {
        return callbacks;
    }


    @Override
    public void showItemDetails(@NotNull Item item, int position) {

    }

    @Override
    public void actionButtonClicked(@NotNull Item item, int position, @NotNull ProductManager.ItemAction itemAction) {
        // Only COLLECTION_INCREMENT is acted on; every other action is ignored here.
        if (itemAction.equals(ProductManager.ItemAction.COLLECTION_INCREMENT)) {
            ProductManager.AdjustQuantityOnAction(item, itemAction);
            ProductAnalytic productAnalytic = new ProductAnalytic.Builder()
                    .withItemPosition(position)
                    .withIsAutoLaunchedFromScan(false)
                    .withFeatureName("weekly item suggestions")
                    .withMonetizationDetails(item.getMonetizationDetails())
                    .build();
            // Adds one unit of the item to the weekly collection, with analytics that record its
            // list position and this feature's name.
            weeklyItemsRepository.incrementWeeklyItem(item, 1, productAnalytic);
            // Excluding the UPC now keeps it out of any load that runs before the repository
            // reports the updated collection.
            addedUpcs.add(item.getUpc());
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the application context implements TaltelinContextProvider; calling before attach
        // fails because getContext is null.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }
}
