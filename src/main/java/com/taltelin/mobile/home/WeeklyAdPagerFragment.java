package com.taltelin.mobile.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taltelin.fragments.common.FeatureLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.GridPagerAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsComponentProvider;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;
import com.taltelin.mobile.weeklyads.service.WeeklyAdService;
import com.taltelin.mobile.weeklyads.service.WeeklyAdServiceEvent;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdCursorReader;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemCursorReader;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdItemDetailDialogFragment;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Handles rendering the home screen weekly ad information.
 */
public class WeeklyAdPagerFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        GridPagerAdapter.GridItemClickListener,
        TaltelinContextProvider {
    public static final String FRAGMENT_TAG = "WeeklyAdPagerFragment";

    public static final String LOG_TAG = "WeeklyAdPagerFragment";

    /** The width of each weekly ad item. */
    public static int circularWidth = 0;

    /** The height of each weekly ad item. */
    public static int circularHeight = 0;

    /** The margin for each weekly ad item. */
    public static int circularMargin = 0;

    /** View pager state constants. */
    private static final String STATE_CIRCULAR_VIEW_PAGER
            = "WeeklyAdPagerFragment.WeeklyAdsViewPager";

    /** ViewPager for weekly ads. */
    private ViewPager circularsPager = null;

    /** Weekly ad view all button. */
    private View circularsViewAll = null;

    /** No items text. */
    private TextView noCircularsText = null;

    /** No store selected text. */
    private View circularsNoStore = null;

    /** Weekly ad cursor adapter. */
    private WeeklyAdHomeAdapter circularsCursorAdapter = null;

    /** Grid pager adapter. */
    private GridPagerAdapter circularsPagerAdapter = null;

    /** Shopping context for pulling weekly ad stuff. */
    private ShoppingContext shoppingContext = null;

    /** True if no weekly ad items were found and the top weekly ad triggered. */
    private boolean circularLoadTopCircular = false;

    @Inject
    @Named("weeklyAdsFetcher")
    WeeklyAdsFetcher fetcher;

    @Inject
    ShoppingListRepository shoppingListRepository;

    /**
     * Used to track which list id is active.
     */
    private String activeShoppingListId;

    /**
     * The navigation item for the weekly ad.
     */
    private final ApplicationNavigationItem mCircularsNavItem = 
        ApplicationNavigationFactory.getApplicationNavigationItemById(6);
 
    /**
     * Error Loading states.
     */
    private boolean circularHasError = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeeklyAdsComponentProvider.getComponent().inject(this);
        // The repository built here replaces the one set by inject() just above, so the active
        // list always comes from DAOs bound to this fragment's TaltelinContext.
        shoppingListRepository =
            new ShoppingListRepositoryImpl(
                    getTaltelinContext(), new ShoppingListDAO(getTaltelinContext()),
                    new ShoppingListItemDAO(getTaltelinContext()), null);

        if (savedInstanceState != null) {
            shoppingContext = ShoppingContext
                    .readFromBundle(savedInstanceState);
        }

        if (activeShoppingListId == null) {
            final ShoppingList list = shoppingListRepository.getActiveList();
            if (list != null) {
                activeShoppingListId = list.getShoppingListId();
            }
        }

        // These are static fields, so every instance shares them and the last onCreate wins.
        // buildViewPagerCirculars reads them, which is why onCreate must run before onViewCreated.
        circularWidth =
                getResources().getDimensionPixelSize(R.dimen.home_grid_width);
        circularHeight =
                getResources().getDimensionPixelSize(R.dimen.home_grid_height);
        circularMargin =
                getResources().getDimensionPixelSize(R.dimen.home_grid_margin);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

        // forces a recheck for an updated variable.
        if (getActivity() != null) {
            getCurrentShoppingContext(getActivity());
        }
        // The top-ad items are refreshed again only when a different shopping list has become
        // active since this fragment first read it.
        if (activeShoppingListId != null) {
            final ShoppingList list = shoppingListRepository.getActiveList();
            if (list != null
                    && !activeShoppingListId.equals(list.getShoppingListId())) {
                refreshCircularItems();
            }
        }

        // The handler is registered only while resumed, which matches the unregister call in
        // onPause. Events are therefore never handled against a paused fragment.
        WeeklyAdPagerFragmentServiceHandler.register();

        // reset the circulars
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();

        WeeklyAdPagerFragmentServiceHandler.unregister();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(0, null, this);

        refreshCircularItems();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_circulars, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Grab the view objects
        noCircularsText = (TextView) view.findViewById(R.id.home_circulars_no_text);
        circularsNoStore = view.findViewById(R.id.home_circulars_no_store_container);
        final View circularsNoStoreSetStoreBtn = view.findViewById(R.id.home_circulars_set_store);

        // Make the "Choose Store" button link to the store locator
        circularsNoStoreSetStoreBtn.setOnClickListener(new View.OnClickListener() {
            /** {@inheritDoc} */
            @Override
            public void onClick(View view) {
                getActivity().startActivity(
                        new Intent(getActivity(), StoreLocatorFragmentActivity.class));
            }
        });

        final View circularsNoStoreSignInBtn = view.findViewById(R.id.home_circulars_sign_in);

        //make sign in button open the sign in activity
        circularsNoStoreSignInBtn.setOnClickListener(new View.OnClickListener() {
                    /** {@inheritDoc} */
                    @Override
                    public void onClick(View view) {
                        getActivity().startActivity(
                                new Intent(getActivity(), LoginToApplicationActivity.class));
                    }
                });

        hideNoCircularsText();

        this.circularsPager = (ViewPager) view.findViewById(R.id.home_circulars_pager);
        // Keeps up to 4 pages on each side of the current one alive, so paging back and forth does
        // not rebuild item views.
        this.circularsPager.setOffscreenPageLimit(4);

        this.circularsViewAll = view.findViewById(R.id.home_circulars_view_all);
        this.circularsViewAll.setOnClickListener(new View.OnClickListener() {
            /** {@inheritDoc} */
            @Override
            public void onClick(View view) {
                FeatureLauncher.launch(getActivity(), getTaltelinContext(), mCircularsNavItem);
            }
        });

        // Build the list
        circularsCursorAdapter = new WeeklyAdHomeAdapter(getTaltelinContext(), getActivity(), null, 0);
        buildViewPagerCirculars();

        if (savedInstanceState != null) {
            final int itemPosition = savedInstanceState.getInt(STATE_CIRCULAR_VIEW_PAGER);
            // Restoring is posted so it runs after the pager has its adapter and has been laid
            // out. Setting the page earlier could be overridden when the adapter attaches.
            this.circularsPager.post(new Runnable() {
                @Override
                public void run() {
                    restoreCircularViewPagerState(itemPosition);
                }
            });
        }
    }

    /**
     * Restores the weekly ad view pager item position.
     * 
     * @param itemPosition The item position to restore to.
     */
    private void restoreCircularViewPagerState(int itemPosition) {
        // Turns the saved first-item index back into a page by dividing by items per page. 12 / 6
        // gives page 2. If the column count changed, such as after rotation, the division lands on
        // the page that holds that item.
        circularsPager.setCurrentItem(itemPosition
                / circularsPagerAdapter.getPageItems());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the position of the current view pager
        outState.putInt(STATE_CIRCULAR_VIEW_PAGER, getCircularViewPagerState());

        if (ShoppingContextUtils.isValid(shoppingContext)) {
            shoppingContext.persistIntoBundle(outState);
        }
    }

    /**
     * Gets the state of the weekly ads view pager.
     * 
     * @return The state of the weekly ads view pager.
     */
    private int getCircularViewPagerState() {
        // Saves the adapter index of the first item on the current page rather than the page
        // number. For example, with 6 items per page and page 2 showing, it saves 12.
        return circularsPagerAdapter.getPageItems()
                * circularsPager.getCurrentItem();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        hideNoCircularsText();
        return new CursorLoader(getActivity(),
                WeeklyAdsUriBuilder.buildWeeklyAdsUriForHome(),
                null, null, null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Swap the new cursor in.
        circularsCursorAdapter.swapCursor(cursor);
        circularsPagerAdapter.notifyDataSetChanged();
        hideNoCircularsText();

        // Check to download the top circular
        if (cursor != null
                && cursor.getCount() == 0
                && ShoppingContextUtils.isValid(shoppingContext)) {
            // The flag lets an empty result trigger the top-ad fetch only once. Otherwise each
            // empty reload would fetch again, and the fetch's change notification would reload
            // again, repeating without end.
            if (!circularLoadTopCircular) {
                refreshCircularItems();
            }
            circularLoadTopCircular = true;
        } else {
            // Any non-empty result, null cursor or missing store clears the flag, so a later empty
            // result can fetch again.
            circularLoadTopCircular = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clear the adapters cursor
        circularsCursorAdapter.swapCursor(null);
        hideNoCircularsText();
    }

    /**
     * Shows the no weekly ads text if there are no weekly ads or, if
     * there is an error, an unavailable message instead; otherwise shows the pager.
     */
    private void hideNoCircularsText() {
        // An adapter that has not been built yet counts as having no items.
        boolean showMessage = circularsCursorAdapter == null
                || circularsCursorAdapter.getCount() <= 0;
        if (circularHasError) {
            noCircularsText.setText(R.string.home_circulars_error);
        } else if (showMessage) {
            noCircularsText.setText(R.string.home_circulars_no_circulars);
        }

        // This call can start the refresh service when the store has changed, so it runs even
        // before the views exist.
        getCurrentShoppingContext(getActivity());
        // The views are null until onViewCreated has run, so only the message text is updated
        // before that point.
        if (noCircularsText == null
                || circularsNoStore == null
                || circularsViewAll == null
                || circularsPager == null) {
            return;
        }

        // If there is no shopping context, display the no store container
        if (shoppingContext == null) {
            circularsPager.setVisibility(View.GONE);
            noCircularsText.setVisibility(View.INVISIBLE);
            circularsNoStore.setVisibility(View.VISIBLE);
            circularsViewAll.setVisibility(View.GONE);
            return;
        }

        // Always hide the no store container
        circularsNoStore.setVisibility(View.INVISIBLE);
        circularsViewAll.setVisibility(View.VISIBLE);

        // Display the no circular text if there are no items to show or if there was an error
        if (circularHasError || showMessage) {
            noCircularsText.setVisibility(View.VISIBLE);
            circularsPager.setVisibility(View.GONE);
        } else {
            noCircularsText.setVisibility(View.GONE);
            circularsPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the view pager for the weekly ad. {@link WeeklyAdHomeAdapter}
     */
    private void buildViewPagerCirculars() {
        // Create pager adapter
        circularsPagerAdapter = new GridPagerAdapter(getTaltelinContext());
        circularsPagerAdapter.setOnGridItemClickListener(this);
        circularsPagerAdapter.setCellMargin(circularMargin);

        final int rows = circularsPagerAdapter.getNumRowsForHomePage();
        // One cell is the item width plus a margin on each side. With a width of 100 and a margin
        // of 8, a cell is 116 px.
        final int cellSize = circularWidth + circularMargin + circularMargin;
        // These defaults of 2 columns and no padding apply only when the fragment has no activity
        // to measure.
        int columns = 2;
        int padding = 0;

        if (getActivity() != null) {
            Point displaySize = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(displaySize);
            // Integer division keeps only whole cells, and the leftover width becomes right
            // padding. On a 720 px display with 116 px cells, that gives 6 columns and 24 px of
            // padding. A display narrower than one cell gives 0 columns.
            columns = displaySize.x / cellSize;
            padding = displaySize.x - (columns * cellSize);
        }

        circularsPagerAdapter.setPageItems(columns, rows);

        // Add weekly ad items to the pager
        circularsPagerAdapter.setAdapter(circularsCursorAdapter);

        ViewGroup.LayoutParams lp = circularsPager.getLayoutParams();
        // The pager width is the whole cells plus the leftover padding, which matches the display
        // width used above.
        lp.width = columns * cellSize + padding;
        // Each row takes one height plus one margin, and one more margin closes the bottom edge.
        // With 2 rows, a height of 150 and a margin of 8, the height is 2 * 158 + 8 = 324.
        lp.height = rows * (circularHeight + circularMargin) + circularMargin;
        circularsPager.setLayoutParams(lp);
        circularsPager.setPadding(0, 0, padding, 0);

        circularsPager.setAdapter(circularsPagerAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onGridItemClick(View view, int positionClicked) {
        // Make sure everything is good
        if (circularsCursorAdapter == null
                || positionClicked < 0
                || positionClicked >= circularsCursorAdapter.getCount()) {
            return;
        }

        // Get the items
        Cursor cursor = (Cursor) circularsCursorAdapter.getItem(positionClicked);
        WeeklyAdItem circularsItem = new WeeklyAdItemCursorReader()
                    .readFromCursor(cursor);
        if (circularsItem != null) {
            getCurrentShoppingContext(getActivity());
            // The detail dialog needs a store, so without a current shopping context the click
            // does nothing.
            if (shoppingContext == null) {
                return;
            }
            // Open the item popup
            WeeklyAdItemDetailDialogFragment
                .buildFragmentFromHome(circularsItem.getItemId()).
                    showDialogInFragment(this);
        } else {
            // A row that cannot be read as an item is reported as an expired ad.
            Toast.makeText(getActivity(), 
                    getResources().getString(R.string.item_not_found_weeklyad_expired),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Update the current shopping context instance and store it into a field in
     * this object. See {@link WeeklyAdPagerFragment#shoppingContext}
     * 
     * @param context
     *            Fragment context
     */
    private void getCurrentShoppingContext(
            Context context) {
        // The previous context is kept so the service starts only when the store actually changes.
        // Otherwise every resume, load and click would start a refresh.
        final ShoppingContext oldCircularsShoppingContext =
                this.shoppingContext;
        this.shoppingContext =
            getTaltelinContext()
                .getComponent(StoreManagerComponent.class).getCurrentShoppingContext();

        if (ShoppingContextUtils.isValid(this.shoppingContext)) {
            // If the shopping context has changed, or was null, then load the circulars again
            if (oldCircularsShoppingContext == null
                    || !oldCircularsShoppingContext.equals(this.shoppingContext)) {
                // Refresh the weekly ads for the given location
                context.startService(WeeklyAdService
                        .createRefreshWeeklyAdsForStoreIntent(context, shoppingContext.getLocation()
                        .getDestination().getStore().getBannerKey(), shoppingContext.getLocation()
                        .getDestination().getDivisionNumber(), shoppingContext.getLocation()
                        .getDestination().getStoreNumber(), false,
                        getTaltelinContext().getComponent(FakeHandler.class)));
            }
        }
    }

    /**
     * Refreshes the item sets for the weekly ads.
     */
    private void refreshCircularItems() {
        // Without an activity there is no ContentResolver to query, so nothing is refreshed and
        // the error flag keeps its old value.
        if (getActivity() == null) {
            return;
        }
        getCurrentShoppingContext(getActivity());
        // Make sure we know what store we are in
        if (this.shoppingContext == null) {
            return;
        }
        final Uri uri = WeeklyAdsUriBuilder
                .buildWeeklyAdsUri(
                        this.shoppingContext.getLocation()
                                .getDestination().getDivisionNumber(),
                        this.shoppingContext.getLocation()
                                .getDestination().getStoreNumber());

        // Sorting by primaryWeeklyAd descending puts the primary ad first, and only that first row
        // is used.
        final Cursor circularsCursor = getActivity().getContentResolver().query(
                                uri /* URI */,
                                null /* projection */,
                                null /* selection */,
                                null /* selectionArgs */,
                                "primaryWeeklyAd DESC" /* sortOrder */);
        try {
            // Refresh only the top weekly ad
            if (circularsCursor.moveToNext()) {
                final WeeklyAd topCircular = new WeeklyAdCursorReader()
                                                .readFromCursor(circularsCursor);
                // A circular id of 0 is treated as having no circular, so nothing is fetched for
                // it.
                if (topCircular.getCircularId() != 0L) {
                    fetcher.fetchItemsForWeeklyAd(getTaltelinContext(), 
                            this.shoppingContext.getLocation()
                                    .getDestination().getStore().getBannerKey(),
                            this.shoppingContext.getLocation()
                                    .getDestination().getDivisionNumber(),
                            this.shoppingContext.getLocation()
                                    .getDestination().getStoreNumber(),
                            topCircular.getCircularId(), -1L, null, null);
                }
            }

            // The flag is cleared only when the query and fetch finish without a checked
            // exception. It is set when they fail, and hideNoCircularsText shows the error text
            // from it.
            circularHasError = false;
        } catch (UnauthorizedException e) {
            Log.e(LOG_TAG, "User is unauthorized", e);
            circularHasError = true;
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, "Could not retrieve items", e);
            circularHasError = true;

        } finally {
            // The cursor is closed on every path, including thrown exceptions.
            circularsCursor.close();
        }
    }
    
    /**
     * Fires off a weekly ad change.
     */
    private void triggerNotification() {
        if (getActivity() != null) {
            // This notifies the same URI that onCreateLoader queries, so the home loader reloads.
            getActivity().getContentResolver().notifyChange(
                    WeeklyAdsUriBuilder.buildWeeklyAdsUriForHome(), null);
        }
    }

    /**
     * The handler for the weekly ad pager fragment services.
     */
    private ServiceEventHandler WeeklyAdPagerFragmentServiceHandler = new ServiceEventHandler() {

        @HandleService(RunOnUiThread = true)
        public void handleGeneralRefreshServiceEvent(
                ApplicationActionService.GeneralRefreshServiceEvent refreshEvent) {
            // Trigger a state change and refresh
            triggerNotification();
        }

        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void handleCircularServiceEvent(
                WeeklyAdServiceEvent circularServiceEvent) {
            // The flag is reset on every event, so a success clears an earlier error.
            circularHasError = false;
            if (circularServiceEvent.getType() == 
                            ServiceEvent.ServiceResponseType.Error) {
                GUIUtil.displayMessage(getActivity(),
                        circularServiceEvent.getError().getErrorMessage());
                circularHasError = true;
            } else if (circularServiceEvent.getWeeklyAdServiceType() ==
                    WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd) {
                // Only weekly-ad events refresh the item sets. Other successful event types just
                // notify.
                refreshCircularItems();
            }

            // Notifying the home URI makes the loader requery, which redraws the views with the
            // new error state.
            triggerNotification();
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // This cast requires the application context to implement TaltelinContextProvider. It also
        // needs the fragment to be attached, since getContext() is used.
        return ((TaltelinContextProvider) getContext()
                .getApplicationContext()).getTaltelinContext();
    }

}
