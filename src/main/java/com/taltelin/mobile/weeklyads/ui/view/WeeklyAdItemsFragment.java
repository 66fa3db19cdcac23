/*
 * Shows the items of one store's weekly ad in a pull-to-refresh list and keeps that list in step
 * with local data. onCreate reads the banner, division, store and ad ID from saved state or the
 * factory arguments, fetches the ad and builds the adapter. onResume hands this fragment to the
 * presenter as its view along with the current query and category, loads the items, and registers
 * content observers that reload on data changes; onPause undoes both. Item loading runs through
 * the fetcher and then the presenter. A swipe starts the items intent service with a forced
 * refresh, and a service event handler, registered from onStart to onStop, hides the spinner when
 * the service reports back.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdAnalytics;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsComponentProvider;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdItemsUriBuilder;
import com.taltelin.mobile.weeklyads.service.WeeklyAdItemsIntentService;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemDetailActivity;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenter;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenterImpl;
import com.taltelin.mobile.weeklyads.ui.view.component.WeeklyAdItemsRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fragment to display Weekly Ad Items in a RecyclerView for a single Store Weekly Ad.
 */
public class WeeklyAdItemsFragment
        extends ButterKnifeFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        WeeklyAdItemsTab,
        WeeklyAdItemsView,
        WeeklyAdItemsRecyclerViewAdapter.WeeklyAdAdapterInterface {

    /**
     * Prefix for the bundle keys below; for example, EXTRA_AD_ID becomes
     * "WeeklyAdItemsFragment.EXTRA_AD_ID".
     */
    private static final String FRAGMENT_TAG = WeeklyAdItemsFragment.class.getSimpleName();

    private static final String EXTRA_BANNER_KEY = FRAGMENT_TAG + ".EXTRA_BANNER_KEY";
    private static final String EXTRA_DIVISION_NUMBER = FRAGMENT_TAG + ".EXTRA_DIVISION_NUMBER";
    private static final String EXTRA_STORE_NUMBER = FRAGMENT_TAG + ".EXTRA_STORE_NUMBER";
    private static final String EXTRA_AD_ID = FRAGMENT_TAG + ".EXTRA_AD_ID";
    /**
     * Only onSaveInstanceState writes this key, and only onCreate reads it back; the factory
     * arguments never carry a category.
     */
    private static final String EXTRA_CATEGORY_ID = FRAGMENT_TAG + ".EXTRA_CATEGORY_ID";

    /**
     * Key for the search query in saved state, used without the class prefix.
     */
    private static final String TAG_QUERY = "query";

    /**
     * Starts at -1, and onCreate also falls back to -1 when saved state lacks the key; the value
     * is passed unchanged to the presenter, the fetcher and the refresh service.
     */
    private long categoryId = -1L;
    private String query = "";

    private ShoppingList activeList;

    private WeeklyAdItemsRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String bannerKey;
    private String divisionNumber;
    private String storeNumber;
    /**
     * loadItems treats 0 as "no ad set" and fetches nothing.
     */
    private long adId;
    /**
     * Taken from the fetched ad in onCreate; the adapter receives it, and onItemSelected checks it
     * to choose the analytics route.
     */
    private String weeklyAdTitle = "";
    /**
     * Fetched in onCreate and handed to the presenter again on every resume; setWeeklyAd replaces
     * it.
     */
    private WeeklyAd weeklyAd;

    @BindView(R.id.emptyView)
    View noItemsFound;

    @BindView(R.id.itemsListView)
    RecyclerView itemsListView;

    /**
     * The three bound views are null before the view is bound and after it is unbound, which is
     * why showProgress, hideProgress and onAddToListClicked check swipeRefreshLayout first.
     */
    @BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Injected in onCreate before first use; it supplies both the ad and its item list.
     */
    @Inject
    @Named("weeklyAdsFetcher")
    WeeklyAdsFetcher fetcher;

    /**
     * Injected in onCreate; it gets this fragment as its view on each resume and is detached on
     * each pause.
     */
    @Inject
    @Named("weeklyAdItemsPresenter")
    WeeklyAdItemsPresenter presenter;

    /**
     * Android re-creates fragments through a public no-argument constructor, so all inputs travel
     * in the arguments bundle built by buildWeeklyAdItemsFragment.
     */
    public WeeklyAdItemsFragment() {
    }

    /**
     * Builds this fragment for the weekly ad identified by the given banner, division, store and ad ID.
     */
    public static WeeklyAdItemsFragment buildWeeklyAdItemsFragment(final String bannerKey,
                                                                   final String divisionNumber,
                                                                   final String storeNumber,
                                                                   final long adId) {

        // Create the Fragment
        WeeklyAdItemsFragment fragment = new WeeklyAdItemsFragment();

        // Build the Argument Bundle
        Bundle args = buildWeeklyAdItemsFragmentArgs(bannerKey, divisionNumber, storeNumber, adId);

        // Set the Arguments on the Fragment
        fragment.setArguments(args);


        return fragment;
    }

    /**
     * Builds a Bundle with the required arguments for this fragment.
     */
    private static Bundle buildWeeklyAdItemsFragmentArgs(final String bannerKey,
                                                         final String divisionNumber,
                                                         final String storeNumber,
                                                         final long adId) {

        // These four keys are exactly the ones onCreate reads when there is no saved state.
        Bundle args = new Bundle();

        // Add all args to the bundle
        args.putString(EXTRA_BANNER_KEY, bannerKey);
        args.putString(EXTRA_DIVISION_NUMBER, divisionNumber);
        args.putString(EXTRA_STORE_NUMBER, storeNumber);
        args.putLong(EXTRA_AD_ID, adId);

        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger injection must run before the fetcher is used below. The adapter and layout
        // manager are created once per fragment instance, so a re-created view reattaches the same
        // adapter and its data.
        super.onCreate(savedInstanceState);

        // Get the Banner Info, Store Info and Ad ID either from the arguments or the savedInstanceState
        if (savedInstanceState != null) {
            // Saved state is preferred because onSaveInstanceState stores all six values,
            // including the query and category that the arguments lack.
            bannerKey = savedInstanceState.getString(EXTRA_BANNER_KEY);
            divisionNumber = savedInstanceState.getString(EXTRA_DIVISION_NUMBER);
            storeNumber = savedInstanceState.getString(EXTRA_STORE_NUMBER);
            adId = savedInstanceState.getLong(EXTRA_AD_ID);
            query = savedInstanceState.getString(TAG_QUERY);
            categoryId = savedInstanceState.getLong(EXTRA_CATEGORY_ID, -1L);
        } else {
            // On first creation only the four factory values exist, so query stays "" and
            // categoryId stays -1.
            bannerKey = getArguments().getString(EXTRA_BANNER_KEY);
            divisionNumber = getArguments().getString(EXTRA_DIVISION_NUMBER);
            storeNumber = getArguments().getString(EXTRA_STORE_NUMBER);
            adId = getArguments().getLong(EXTRA_AD_ID);
        }

        // Setup Dagger
        WeeklyAdsComponentProvider.getComponent().inject(this);

        // Fetch the weekly ad
        weeklyAd = fetcher.fetchWeeklyAd(getTaltelinContext(), bannerKey, divisionNumber, storeNumber, adId);

        // Get title from weekly ad.
        weeklyAdTitle = weeklyAd.getTitle();

        // Get the ShoppingList
        activeList = new ShoppingListRepositoryImpl(getTaltelinContext(),
                new ShoppingListDAO(getTaltelinContext()),
                new ShoppingListItemDAO(getTaltelinContext()),
                null)
                .getActiveList();

        // Set up the RecyclerView
        adapter = new WeeklyAdItemsRecyclerViewAdapter(getTaltelinContext(), weeklyAdTitle, this);
        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the emptyView, itemsListView and swipeRefreshLayout IDs, because
        // the binding requires every one of them.
        return R.layout.weekly_ad_items_list_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches the adapter built in onCreate, so the list keeps its data across view
        // re-creation.
        itemsListView.setAdapter(adapter);
        itemsListView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The stored query and categoryId are passed along, so a search or filter set before a
            // pause or restore is applied again.
            presenter.attachView(this, divisionNumber, storeNumber, adId, query, categoryId);
            presenter.setWeeklyAd(weeklyAd);
            loadItems();
        }

        // Get the ShoppingList
        activeList = new ShoppingListRepositoryImpl(getTaltelinContext(),
                new ShoppingListDAO(getTaltelinContext()),
                new ShoppingListItemDAO(getTaltelinContext()),
                null)
                .getActiveList();

        // Observers are active only between onResume and onPause, so background changes trigger no
        // reloads while the fragment is not visible.
        registerContentObservers();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The service handler stays registered from onStart to onStop, a wider window than the
        // observers. A service result that arrives while the fragment is paused can still clear
        // the spinner.
        weeklyAdItemsServiceHandler.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.detachView();
        }
        unregisterContentObservers();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isRegistered check means unregister is only called after a matching register.
        if (weeklyAdItemsServiceHandler.isRegistered()) {
            weeklyAdItemsServiceHandler.unregister();
        }
    }

    /**
     * Registers all the required ContentObservers for this Class.
     */
    private void registerContentObservers() {
        // Register all ContentResolvers
        ContentResolver cr = getContext().getContentResolver();
        // Passing true for notifyForDescendants makes changes to any URI beneath these base URIs
        // trigger the observers too.
        cr.registerContentObserver(WeeklyAdItemsUriBuilder.buildWeeklyAdItemsUri(), true, weeklyAdItemsContentObserver);
        cr.registerContentObserver(ShoppingListItemSQLSchema.Companion.buildShoppingListItemsUriForChange(), true,
                shoppingListItemsContentObserver);
    }

    private void unregisterContentObservers() {
        ContentResolver cr = getContext().getContentResolver();
        cr.unregisterContentObserver(weeklyAdItemsContentObserver);
        cr.unregisterContentObserver(shoppingListItemsContentObserver);
    }

    /**
     * The Handler binds to the thread that constructs the fragment, and onChange runs there. Each
     * change re-runs the full load: the ad items first, then the shopping-list matches.
     */
    private ContentObserver weeklyAdItemsContentObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadItems();
        }
    };

    /**
     * A shopping-list change reloads only the list matches, not the ad items.
     */
    private ContentObserver shoppingListItemsContentObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadShoppingListItems();

        }
    };

    private ServiceEventHandler weeklyAdItemsServiceHandler = new ServiceEventHandler() {
        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void handleWeeklyAdItems(WeeklyAdItemsIntentService.WeeklyAdItemsIntentServiceEvent event) {

            // If the Activity is null, just skip this event
            if (getActivity() == null) {
                // hideProgress touches views, so events that arrive after the fragment has
                // detached are dropped.
                return;
            }

            // Hide Progress
            hideProgress();
        }
    };

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match what onCreate reads back, so all six values survive re-creation.
        outState.putString(EXTRA_DIVISION_NUMBER, divisionNumber);
        outState.putString(EXTRA_STORE_NUMBER, storeNumber);
        outState.putLong(EXTRA_AD_ID, adId);
        outState.putString(TAG_QUERY, query);
        outState.putLong(EXTRA_CATEGORY_ID, categoryId);
        outState.putString(EXTRA_BANNER_KEY, bannerKey);
    }

    @Override
    public String getAnalyticsPageName() {
        return "Ad View";
    }

    @Override
    public String getAnalyticsFeatureName() {
        // The same feature name is also put into the item-selection analytics.
        return "Weekly Ad";
    }

    @Override
    public void onItemSelected(@NonNull WeeklyAdItemWrapper weeklyAdItem, int itemPosition) {
        // If the Activity is null, just return early
        if (getActivity() == null) {
            // Both branches below need a live Activity, one to start an activity and one to show a
            // dialog.
            return;
        }

        // If this is marketplace then set routing.  Else it is Weekly Ad.
        String legacyCirc;
        // The match is case-insensitive. A title such as "Weekly Marketplace" picks the
        // marketplace route; "Weekly Ad" picks the weekly ad route.
        if (weeklyAdTitle.toLowerCase().contains("market")) {
            legacyCirc = "app:weeklyads:marketplace-listview";
        } else {
            legacyCirc = "app:weeklyads:weeklyad-listview";
        }

        WeeklyAdAnalytics analytics = new WeeklyAdAnalytics(
                itemPosition,
                getAnalyticsFeatureName(),
                legacyCirc,
                "list view",
                query,
                SearchType.DEEP_SEARCH);

        // Small devices open a full-screen detail activity; larger ones show a dialog over this
        // fragment, with the same analytics object either way.
        if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
            startActivity(WeeklyAdItemDetailActivity.buildItemDetailIntent(
                    getActivity(),
                    weeklyAdItem,
                    analytics));
        } else {
            WeeklyAdItemDetailDialogFragment.buildFragmentFromWeeklyAdFeature(weeklyAdItem, analytics)
                    .showDialogInFragment(this);
        }
    }

    /**
     * The list does not track a selected item, so this is intentionally a no-op.
     */
    @Override
    public void setSelectionAtPosition(int itemPosition) {
        // No-op.
    }

    /**
     * Shows the list of sort options that the user can select.
     */
    public void showSortOptionsSelectionScreen(Context context) {
        final String[] sortOptions = context.getResources().getStringArray(R.array.weekly_ad_sort_options);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sort_by);
        // The dialog pre-selects the stored sort index; choosing an option sends its index to the
        // presenter and its label to analytics, then closes the dialog.
        builder.setSingleChoiceItems(sortOptions, WeeklyAdPreferences.getWeeklyAdItemSortPreference(getTaltelinContext()),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String sortOption = sortOptions[which];
                        presenter.setSortPreference(which);
                        presenter.sendSortChangedAnalytics(sortOption);
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Starts the weekly ad items service with a forced refresh.
     */
    public void forceRefresh() {
        // The final true requests a forced refresh, using the current query, category and the
        // presenter's sort strategy. The spinner is cleared later by the service event handler.
        Intent intent = WeeklyAdItemsIntentService
                .newWeeklyAdItemsIntentService(getContext(),
                        bannerKey,
                        divisionNumber,
                        storeNumber,
                        adId,
                        categoryId,
                        query,
                        presenter.getSortStrategy(),
                        true);
        getContext().startService(intent);
    }

    /**
     * Shows progress.
     */
    public void showProgress() {
        if (swipeRefreshLayout != null) {
            // Checking isRefreshing first avoids setting a state that is already in place.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Hides progress.
     */
    public void hideProgress() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void setQuery(String query) {
        // Forwards to the presenter only; the fragment's own query field changes only through
        // searchAndFilter.
        if (presenter != null) {
            presenter.searchQuery(query);
        }
    }

    @Override
    public void setCategoryId(long categoryId) {
        if (presenter != null) {
            presenter.filterByCategoryId(categoryId);
        }
    }

    @Override
    public void onSearch(String query) {
        presenter.onSearch(query);
    }

    /**
     * Called when the Category changes on the Parent Container
     *
     * @param categoryId the ID of the Category that was changed to.
     */
    @Override
    public void onCategoryChanged(long categoryId) {
        presenter.onCategoryChanged(categoryId);
    }

    /**
     * Display snackbar on add item to shopping list button click
     */
    @Override
    public void onAddToListClicked(String itemName) {
        if (swipeRefreshLayout != null) {
            // The text goes through Html.fromHtml, so both the resource string and the item name
            // are read as HTML.
            String string = getString(R.string.weekly_ad_item_added) + "\n" + itemName;
            Snackbar.make(swipeRefreshLayout, Html.fromHtml(string), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateData(List<WeeklyAdItemWrapper> weeklyAdWrapper) {
        // Receives the current query along with the items; the list is shown and the empty view
        // hidden.
        adapter.updateData(weeklyAdWrapper, query);
        itemsListView.setVisibility(View.VISIBLE);
        noItemsFound.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyList() {
        noItemsFound.setVisibility(View.VISIBLE);
        itemsListView.setVisibility(View.GONE);
        // Logged on every call, including repeated empty results.
        logNoWeeklyAdItemsFoundAnswersEvent();
    }

    /**
     * Log Weekly Ad Items Zero Items Found event
     */
    private void logNoWeeklyAdItemsFoundAnswersEvent() {
        // Logged only when Crashlytics is in use. For example, division "12", store "345" and ad
        // 6789 give the attribute "12/345/6789".
        if (getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics()) {
            CustomEvent noItemsFoundCustomEvent = new CustomEvent("Weekly Ad Zero Items")
                    .putCustomAttribute("Div/Store/Ad", divisionNumber + "/" +
                            storeNumber + "/" + String.valueOf(adId));
            Answers.getInstance().logCustom(noItemsFoundCustomEvent);
        }
    }

    @Override
    public void setMap(Map<WeeklyAdItemWrapper, List<ShoppingListItem>> weeklyAdItemsToShoppingListItems) {
        adapter.setWeeklyAdItemsToShoppingListItemsMap(weeklyAdItemsToShoppingListItems);
    }

    @Override
    public void setWeeklyAd(WeeklyAd weeklyAd) {
        // Only stored here; the presenter receives it on the next resume.
        this.weeklyAd = weeklyAd;
    }

    @Override
    public void sort(Comparator<WeeklyAdItem> comparator) {
        adapter.sort(comparator);
    }

    /**
     * Called from onResume, from the ad-items observer and from searchAndFilter; it loads the
     * items before the shopping-list matches.
     */
    private void loadItems() {
        // Nothing to load until an ad ID is set
        if (adId == 0L) {
            return;
        }
        retrieveWeeklyAdItems();
        loadShoppingListItems();
    }

    private boolean isAuthenticated() {
        TaltelinUserManagerComponent userManagerComponent = getTaltelinContext().getComponent
                (TaltelinUserManagerComponent.class);
        return userManagerComponent.isAuthenticated();
    }

    private void loadShoppingListItems() {
        // Signed-out users get no shopping-list matches; for signed-in users, every item in the
        // active list goes to the presenter.
        if (isAuthenticated()) {
            ShoppingListRepositoryImpl shoppingListRepository =
                    new ShoppingListRepositoryImpl(getTaltelinContext(), new ShoppingListDAO(getTaltelinContext()),
                            new ShoppingListItemDAO(getTaltelinContext()), null);
            presenter.setShoppingListItems(shoppingListRepository.fetchAllItemsInActiveList());
        }
    }

    private void retrieveWeeklyAdItems() {
        List<WeeklyAdItemWrapper> weeklyAdWrapper;
        try {
            // Runs synchronously on the calling thread, using the current filter and sort.
            weeklyAdWrapper = fetcher.fetchItemsForWeeklyAd(getTaltelinContext(), bannerKey, divisionNumber,
                    storeNumber, adId, categoryId, query, presenter.getSortStrategy());
            // A null result or either exception becomes an empty list, so the presenter always
            // receives a non-null list.
            if (weeklyAdWrapper == null) {
                weeklyAdWrapper = new ArrayList<>();
            }
        } catch (UnauthorizedException | ApplicationException e) {
            Log.e(
                    WeeklyAdItemsPresenterImpl.class.getSimpleName(),
                    "Weekly ad item service returned with Application Exception");
            weeklyAdWrapper = new ArrayList<>();
        }
        presenter.setWeeklyAdItems(weeklyAdWrapper);
    }

    @Override
    public void searchAndFilter(String query, long categoryId) {
        // Storing these first means later saves, forced refreshes and resumes use the new query
        // and category.
        this.query = query;
        this.categoryId = categoryId;
        loadItems();
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout already shows its spinner for the swipe gesture, so this only starts
        // the service.
        forceRefresh();
    }

}
