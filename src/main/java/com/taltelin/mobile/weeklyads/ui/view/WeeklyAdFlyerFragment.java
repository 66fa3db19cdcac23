/*
 * Shows a weekly ad flyer in a FlyerView and links its tap regions to weekly ad items and to the
 * user's active shopping list. onCreate reads the flyer id, circular id and shopping context from
 * the arguments, derives the flyer access token and injects the fetchers and presenter. Weekly ad
 * items are fetched on the calling thread. The flyer's tap-region JSON comes back from a
 * FlyerFetcherAsyncTask into updateState, which turns it into tap annotations, hands them to the
 * presenter and redraws highlights. Taps go to the presenter, and the WeeklyAdsFlyerView methods
 * further down show item details, open pages or videos and draw badges. Content observers are
 * active between onResume and onPause and keep the presenter's mappings current.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.flipp.flyerkit.FlyerView;
import com.taltelin.fragments.common.VideoPlayerActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdAnalytics;
import com.taltelin.mobile.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsComponentProvider;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.function.MapFunctions;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerConverter;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerFetcher;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdItemsUriBuilder;
import com.taltelin.mobile.weeklyads.repository.FlyerFetcherAsyncTask;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemDetailActivity;
import com.taltelin.mobile.weeklyads.ui.flyerkit.WeeklyAdAnnotation;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdsFlyerPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment handles the drawing of the WeeklyAd flyer by making use of the Flipp library.
 * <p>
 * We do everything on the UI thread except for the flyer fetch which we execute on an async task.
 *
 * @see FlyerFetcherAsyncTask
 */
public class WeeklyAdFlyerFragment extends Fragment implements FlyerView.FlyerViewListener, TaltelinContextProvider, FlyerFetcherAsyncTask.Callback,
        WeeklyAdItemsTab, WeeklyAdsFlyerView {
    private static final String LOG_TAG = "WeeklyAdFlyerFragment";

    /**
     * Bundle keys written by the factories and read back in loadArgs.
     */
    private static final String ARG_FLYER_ID = "WeeklyAdFlyerFragment.ARG_FLYER_ID";
    private static final String ARG_CIRCULAR_ID = "WeeklyAdFlyerFragment.ARG_CIRCULAR_ID";
    /**
     * Query parameter name that startWebIntentWithCurrentStore adds to annotation web URLs, with
     * the store number as its value.
     */
    private static final String FLIPP_API_STORE = "flipp_store_code";

    /**
     * Null until onCreateView runs; the highlight updates and updateTapAnnotations check for this
     * before touching it.
     */
    private FlyerView mFlyerView;
    private View mFlyerErrorText;
    /**
     * The single flyer fetch in flight; getData and onResume cancel it before replacing it, and
     * onDestroyView cancels it.
     */
    private FlyerFetcherAsyncTask task;

    /**
     * The three injected fields are package-private so WeeklyAdFlyerFragment_MembersInjector can
     * assign them during onCreate.
     */
    @Inject
    @Named("weeklyAdFlyerFetcher")
    WeeklyAdFlyerFetcher flyerFetcher;

    @Inject
    @Named("weeklyAdsFetcher")
    WeeklyAdsFetcher adsFetcher;

    @Inject
    @Named("weeklyAdsFlyerPresenter")
    WeeklyAdsFlyerPresenter presenter;

    private int mFlyerId;
    /**
     * -1 means no category is selected, and category highlighting is then cleared.
     */
    private long mCategoryId = -1;
    private long circularId;
    /**
     * When null or empty, category highlighting is used instead of query highlighting.
     */
    private String mQuery = null;

    private ShoppingContext shoppingContext;
    /**
     * Set once in loadArgs; it is empty when the shopping context is invalid or its division has
     * no flyer target.
     */
    private String accessToken;
    /**
     * Only used by showDetails to choose the analytics screen name.
     */
    private String weeklyAdTitle = StringUtils.EMPTY;

    /**
     * Replaced as a whole by updateState and updateTapAnnotations; onResume starts a fetch only
     * while it is empty.
     */
    private List<FlyerView.TapAnnotation> tapAnnotations = new ArrayList<>();
    /**
     * Stays empty unless the user is authenticated, because getShoppingListItems loads it only
     * then.
     */
    private List<ShoppingListItem> shoppingListItems = new ArrayList<>();
    private List<WeeklyAdItemWrapper> weeklyAdItems = new ArrayList<>();

    /**
     * Creates a new WeeklyAdFlyerFragment instance using the flyer id, circular id, and store information provided.
     *
     * @param homeStore the taltelin store associated with the weekly ad
     * @param flyerId the id to identify the flyer
     * @param circularId the id of the weekly ad circular
     * @return a newly created WeeklyAdFlyerFragment
     */
    @Deprecated
    public static WeeklyAdFlyerFragment buildWeeklyAdFlyerFragment(TaltelinStore homeStore, int flyerId, long circularId) {
        WeeklyAdFlyerFragment fragment = new WeeklyAdFlyerFragment();
        fragment.setArguments(buildWeeklyAdFlyerFragmentArgs(homeStore, flyerId, circularId));
        return fragment;
    }

    /**
     * onCreate reads these arguments without a null check, so the fragment must be created through
     * a factory like this one.
     */
    public static WeeklyAdFlyerFragment buildWeeklyAdFlyerFragment(ShoppingContext shoppingContext, int flyerId, long circularId) {
        WeeklyAdFlyerFragment fragment = new WeeklyAdFlyerFragment();
        fragment.setArguments(buildWeeklyAdFlyerFragmentArgs(shoppingContext, flyerId, circularId));
        return fragment;
    }

    @Deprecated
    private static Bundle buildWeeklyAdFlyerFragmentArgs(TaltelinStore homeStore, int flyerId, long circularId) {
        // The capacity of 3 is only an initial size hint; the store adds its own entries beside
        // the two ids.
        Bundle arguments = new Bundle(3);
        arguments.putInt(ARG_FLYER_ID, flyerId);
        arguments.putLong(ARG_CIRCULAR_ID, circularId);
        homeStore.persistIntoBundle(arguments);
        return arguments;

    }

    private static Bundle buildWeeklyAdFlyerFragmentArgs(ShoppingContext shoppingContext, int flyerId, long circularId) {
    Bundle arguments = new Bundle(3);
        arguments.putInt(ARG_FLYER_ID, flyerId);
        arguments.putLong(ARG_CIRCULAR_ID, circularId);
        // loadArgs reads the context back from this same bundle with
        // ShoppingContext.readFromBundle.
        shoppingContext.persistIntoBundle(arguments);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection because it needs only the arguments. Both steps finish before
        // onCreateView uses mFlyerId and accessToken.
        loadArgs();
        WeeklyAdsComponentProvider.getComponent().inject(this);
    }

    /**
     * Loads the weekly ad items first, on this thread. It then cancels any previous flyer fetch
     * and starts a new one with the flyer id as a string and the access token. The task reports
     * back to this fragment as its Callback.
     */
    private void getData() {
        getWeeklyAdItems();

        if (task != null) {
            task.cancel(true);
        }
        task = new FlyerFetcherAsyncTask(flyerFetcher, this);
        task.execute(String.valueOf(mFlyerId), accessToken);
    }

    /**
     * Makes two fetches for the destination store's banner key, division number and store number
     * and the circular id. The first fetch gives the title and the second gives the item list. On
     * an UnauthorizedException or ApplicationException it only logs. If the second fetch throws,
     * the title is already updated but the previous item list is kept.
     */
    public void getWeeklyAdItems() {
        try {
            WeeklyAd weeklyAd = adsFetcher.fetchWeeklyAd(getTaltelinContext(),
                    shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                    shoppingContext.getLocation().getDestination().getDivisionNumber(),
                    shoppingContext.getLocation().getDestination().getStoreNumber(),
                    circularId);

            // A null ad leaves the title empty, so showDetails falls back to the weekly ad screen
            // name.
            weeklyAdTitle = weeklyAd != null ? weeklyAd.getTitle() : StringUtils.EMPTY;
            weeklyAdItems = adsFetcher.fetchItemsForWeeklyAd(getTaltelinContext(),
                    shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                    shoppingContext.getLocation().getDestination().getDivisionNumber(),
                    shoppingContext.getLocation().getDestination().getStoreNumber(),
                    circularId, -1L, null, null);
            // Mappings are pushed only when items arrived; an empty result leaves the presenter's
            // earlier mapping in place.
            if (!weeklyAdItems.isEmpty()) {
                updateMappings();
            }
        } catch (UnauthorizedException | ApplicationException e) {
            Log.e(LOG_TAG, "weekly ad flyer fragment could not retrieve weekly ad items");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weekly_ad_flyer, container, false);
        mFlyerView = (FlyerView) view.findViewById(R.id.weeklyad_flyer_view);
        mFlyerView.setFlyerViewListener(this);
        // Loads the flyer using the id and token taken from the arguments.
        mFlyerView.setFlyerId(mFlyerId, accessToken, "https://api.flipp.com/", "v2.0");
        mFlyerErrorText = view.findViewById(R.id.weeklyad_flyer_error);

        // Fields outlive the view, so annotations cached before the view was recreated are
        // highlighted again at once. A non-empty query takes precedence over the category.
        if (StringUtils.isEmpty(mQuery)) {
            updateCategoryIdHighlightAnnotations();
        } else {
            updateQueryHighlightAnnotations();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets the list the field holds at this moment. getData replaces the field
        // with a new list, and later lists reach the presenter through updateMappings.
        presenter.attachView(this, mFlyerId, circularId, weeklyAdItems);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: weekly ad items are loaded if missing, then shopping list items, and only
        // then are both mapped together.
        checkForWeeklyAdItems();
        getShoppingListItems();
        updateMappings();

        // A fetch is started only while no tap annotations have arrived. This task replaces any
        // running one in the field, so onDestroyView cancels it.
        if (tapAnnotations.isEmpty()) {
            if (task != null) {
                task.cancel(true);
            }
            task = new FlyerFetcherAsyncTask(flyerFetcher, this);
            task.execute(String.valueOf(mFlyerId), accessToken);
        }

        // Paired with the unregister call in onPause, so the observers fire only while the
        // fragment is resumed.
        registerContentObserver();
    }

    private void checkForWeeklyAdItems() {
        // Skips the synchronous refetch when items are already cached.
        if (weeklyAdItems.isEmpty()) {
            getWeeklyAdItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // unregister from weekly ad/shopping list items change
        unregisterContentObserver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the in-flight fetch together with the view, then detaches the presenter.
        if (task != null) {
            task.cancel(true);
        }
        presenter.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshFlyer(List<JSONObject> badgeJsonObjects) {
        //calculate location of badge and handle updates
        updateBadges(badgeJsonObjects);
    }

    /**
     * Each JSON object gives left, top, width and height, which become a RectF (left, top,
     * left+width, top+height). For example, 10, 20, 100, 50 gives (10, 20, 110, 70). An object
     * with a missing or non-numeric key throws JSONException and is skipped.
     */
    private void updateBadges(List<JSONObject> badgeJsonObjects) {
        List<FlyerView.BadgeAnnotation> badgeAnnotations = new ArrayList<>();

        for (JSONObject jsonObject : badgeJsonObjects) {
            try {
                float jsonLeft = (float) jsonObject.getDouble("left");
                float jsonTop = (float) jsonObject.getDouble("top");
                float jsonWidth = (float) jsonObject.getDouble("width");
                float jsonHeight = (float) jsonObject.getDouble("height");

                // Captured by the anonymous BadgeAnnotation below, which returns this same rect
                // each time.
                final RectF rect = new RectF(jsonLeft, jsonTop, jsonLeft + jsonWidth, jsonTop + jsonHeight);

                // getResources needs an attached fragment. When detached, no badges are built and
                // the empty list is still passed on.
                if (isAdded()) {
                    final Drawable drawable = getResources().getDrawable(R.drawable.item_highlight);
                    badgeAnnotations.add(new FlyerView.BadgeAnnotation() {

                        @Override
                        public RectF getBadgeRect() {
                            return rect;
                        }

                        @Override
                        public Drawable getBadgeDrawable() {
                            return drawable;
                        }
                    });
                }
            } catch (JSONException ignored) {
            }
        }
        // Passes the full list to the flyer view, even when it is empty.
        mFlyerView.setBadgeAnnotations(badgeAnnotations);
    }

    @Override
    public void onFlyerLoading(FlyerView view) {

    }

    @Override
    public void onFlyerLoaded(FlyerView view) {

    }

    @Override
    public void onLongPress(FlyerView view, FlyerView.TapAnnotation annotation, int x, int y) {
        // Pass the annotation along to the presenter
        presenter.handleLongPress(annotation);
    }

    /**
     * Executes when the user double taps on the WeeklyAdFlyer. The annotation received may be null when the user did not
     * double tap an available item. We only handle double taps on annotations that are WeeklyAdAnnotations and do nothing
     * otherwise.
     */
    @Override
    public void onDoubleTap(FlyerView view, FlyerView.TapAnnotation annotation, int x, int y) {
        if (annotation == null || !(annotation instanceof WeeklyAdAnnotation)) {
            return;
        }

        // When the visible rect does not span the full content height, the double tap zooms out to
        // the full height, centred on the current centre. Example: a view 1000 wide and 2000 high
        // with content height 4000 gives a scale of 0.5, so the target is 2000 wide and 4000 high.
        // Otherwise it zooms into a 700 by 700 square centred on the tap point.
        RectF visibleRect = mFlyerView.getVisibleRect();
        if (Math.abs(visibleRect.height() - mFlyerView.getContentSize().y) > 0.001f) {
            float scaleFactor = mFlyerView.getHeight() / mFlyerView.getContentSize().y;
            float widthOnScreen = mFlyerView.getWidth() / scaleFactor;
            float heightOnScreen = mFlyerView.getContentSize().y;

            mFlyerView.zoomToRect(new RectF(
                            visibleRect.left + visibleRect.width() / 2 - widthOnScreen / 2,
                            visibleRect.top + visibleRect.height() / 2 - heightOnScreen / 2,
                            visibleRect.left + visibleRect.width() / 2 + widthOnScreen / 2,
                            visibleRect.top + visibleRect.height() / 2 + heightOnScreen / 2
                    )
                    , true);
        } else {
            mFlyerView.zoomToRect(new RectF(
                            x - 350,
                            y - 350,
                            x + 350,
                            y + 350
                    )
                    , true);
        }
    }

    @Override
    public void onSingleTap(FlyerView view, FlyerView.TapAnnotation annotation, int x, int y) {
        // Only weekly ad annotations reach the presenter; taps on empty areas or other annotation
        // types are ignored.
        if (annotation == null || !(annotation instanceof WeeklyAdAnnotation)) {
            return;
        }

        presenter.handleSingleTap(annotation);
    }

    @Override
    public void onFlyerLoadError(FlyerView view, Exception e) {
        // INVISIBLE keeps the flyer's layout space while the error text is shown in its place.
        view.setVisibility(View.INVISIBLE);
        mFlyerErrorText.setVisibility(View.VISIBLE);

        if (e != null) {
            Log.e(LOG_TAG, "The flyer view could not be rendered.", e);
        }
    }

    /**
     * setQuery and setCategoryId only store the value; unlike onSearch and onCategoryChanged, they
     * do not redraw highlights.
     */
    @Override
    public void setQuery(String query) {
        mQuery = query;
    }

    @Override
    public void setCategoryId(long categoryId) {
        mCategoryId = categoryId;
    }

    @Override
    public void onSearch(String searchTerm) {
        mQuery = searchTerm;
        updateQueryHighlightAnnotations();
    }

    @Override
    public void onCategoryChanged(long categoryId) {
        mCategoryId = categoryId;
        updateCategoryIdHighlightAnnotations();
    }

    @Override
    public void onScroll(FlyerView view) {
        // No-op
    }

    @Override
    public void anchorPage() {

    }

    /**
     * Highlights every annotation whose search string contains the query. The match is a
     * case-sensitive substring, so "milk" matches "whole milk" but not "Milk". Passing null clears
     * highlights when there is no query. Every annotation is cast to WeeklyAdAnnotation, so the
     * list must hold only that type.
     */
    private void updateQueryHighlightAnnotations() {
        if (mFlyerView == null) {
            return;
        }

        if (tapAnnotations == null || StringUtils.isEmpty(mQuery)) {
            mFlyerView.setHighlightAnnotations(null);
            return;
        }

        List<RectF> highlightRects = new ArrayList<>();
        for (FlyerView.TapAnnotation annotation : tapAnnotations) {
            WeeklyAdAnnotation castAnnotation = (WeeklyAdAnnotation) annotation;
            if (castAnnotation.getSearchString().contains(mQuery)) {
                highlightRects.add(annotation.getTapRect());
            }
        }
        mFlyerView.setHighlightAnnotations(highlightRects);
    }

    /**
     * Highlights annotations whose category id equals mCategoryId; -1 or a null annotation list
     * clears highlights. The same cast rule as the query version applies.
     */
    private void updateCategoryIdHighlightAnnotations() {
        if (mFlyerView == null) {
            return;
        }

        if (tapAnnotations == null || mCategoryId == -1) {
            mFlyerView.setHighlightAnnotations(null);
            return;

        }

        List<RectF> highlightRects = new ArrayList<>();
        for (FlyerView.TapAnnotation annotation : tapAnnotations) {
            WeeklyAdAnnotation castAnnotation = (WeeklyAdAnnotation) annotation;
            if (mCategoryId == castAnnotation.getCategoryId()) {
                highlightRects.add(annotation.getTapRect());
            }
        }

        mFlyerView.setHighlightAnnotations(highlightRects);
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the fragment to be attached, and the application class to implement
        // TaltelinContextProvider.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

    private void loadArgs() {
        // getArguments() must be non-null here, so the fragment must come from a factory.
        mFlyerId = getArguments().getInt(ARG_FLYER_ID);
        shoppingContext = ShoppingContext.readFromBundle(getArguments());
        circularId = getArguments().getLong(ARG_CIRCULAR_ID);
        // Must come after shoppingContext is read, since getAccessToken uses it.
        accessToken = getAccessToken();
    }

    private String getAccessToken() {
        // Resolves the banner from the store's banner key and pairs it with the division number to
        // look up a FlyerTarget. An invalid context or a missing target yields an empty string.
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            WeeklyAdFlyerConverter.FlyerTarget flyerTarget = WeeklyAdFlyerConverter.getFlyerTargetForDivision(
                    Banners.fromKey(shoppingContext.getLocation().getDestination().getStore().getBannerKey()),
                    shoppingContext.getLocation().getDestination().getDivisionNumber());
            if (flyerTarget != null) {
                return flyerTarget.getAccessToken();
            }
        }
        return StringUtils.EMPTY;
    }

    @Override
    public void updateTapAnnotations(List<FlyerView.TapAnnotation> annotations) {
        // Annotations that arrive while there is no view are dropped, not cached.
        if (mFlyerView != null) {
            tapAnnotations = annotations;
            mFlyerView.setTapAnnotations(annotations);
        }
    }

    @Override
    public void startCouponActivity() {
    }

    @Override
    public void showListAddError() {
        Toast.makeText(getContext(), R.string.multiple_lists_max_number_of_items, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackbar(String name) {
        // getView() must be non-null, so this is only valid while the view exists. The same text
        // is also announced for accessibility users.
        Snackbar.make(getView(), Html.fromHtml(getString(R.string.weekly_ad_item_added) + "\n" + name), Snackbar.LENGTH_SHORT)
                .show();
        AccessibilityUtil.announcement(mFlyerView,
                String.format(getString(R.string.weekly_ad_relevant_item_added_accessibility), name));
    }

    @Override
    public void startVideoIntent(WeeklyAdAnnotation annotation) {

        String videoUrl = annotation.getVideoUrl();

        // video type 0 is opened by an external viewer, all others by the in-app player
        if (annotation.getVideoType() == 0) {
            Intent playYoutubeVideoIntent = new Intent(Intent.ACTION_VIEW);
            playYoutubeVideoIntent.setData(Uri.parse(videoUrl));
            startActivity(playYoutubeVideoIntent);
        } else {
            startActivity(VideoPlayerActivity.createVideoPlayerIntent(getContext(),
                    annotation.getName(),
                    annotation.getVideoUrl(),
                    "Weekly Ad",
                    6));
        }
    }

    @Override
    public void startWebIntentWithCurrentStore(WeeklyAdAnnotation annotation) {
        // Adds flipp_store_code with the destination store number to the annotation's web URL
        // before opening it.
        Uri uri = Uri.parse(annotation.getWebUrl())
                .buildUpon()
                .appendQueryParameter(FLIPP_API_STORE, shoppingContext.getLocation().getDestination().getStoreNumber()).build();
        startActivity(IntentUtil.buildIntentForOpeningWebpage(uri));
        ExternalLinkEvent externalLinkEvent = new ExternalLinkEvent(new AnalyticsEventInfo("Weekly Ad"), uri.toString());
    }

    @Override
    public void startWebIntent(WeeklyAdAnnotation annotation) {
        // Opens the annotation's URL unchanged, with no store parameter.
        String crawlerUrl = annotation.getWebUrl();
        startActivity(IntentUtil.buildIntentForOpeningWebpage(crawlerUrl));
        ExternalLinkEvent externalLinkEvent = new ExternalLinkEvent(new AnalyticsEventInfo("Weekly Ad"), crawlerUrl);
    }

    @Override
    public void showDetails(long id) {
        // The screen name depends on the ad title, lowercased: "Marketplace Deals" contains
        // "market" and gets the marketplace print view. A null item shows nothing. Small devices
        // get a full detail activity; others get a dialog hosted by this fragment.
        WeeklyAdItemWrapper weeklyAdItem = adsFetcher.fetchItem(getTaltelinContext(), id);
        String screenName = weeklyAdTitle.toLowerCase().contains("market") ?
                "app:weeklyads:marketplace-printview" :
                "app:weeklyads:weeklyad-printview";
        WeeklyAdAnalytics weeklyAdAnalytics = new WeeklyAdAnalytics(
                -2,
                "Weekly Ad",
                screenName,
                "print view",
                mQuery,
                SearchType.DEEP_SEARCH);

        if (weeklyAdItem != null) {
            if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
                startActivity(WeeklyAdItemDetailActivity.buildItemDetailIntent(getActivity(),
                        weeklyAdItem, weeklyAdAnalytics));
            } else {
                WeeklyAdItemDetailDialogFragment weeklyAdItemDetailDialogFragment =
                        WeeklyAdItemDetailDialogFragment.buildFragmentFromWeeklyAdFeature(weeklyAdItem, weeklyAdAnalytics);
                weeklyAdItemDetailDialogFragment.showDialogInFragment(this);
            }
        }
    }

    @Override
    public void updateState(JSONArray jsonResponse) {
        // The full response is logged before mapping.
        if (jsonResponse != null) {
            Log.i(LOG_TAG, jsonResponse.toString());
        }

        // transform and cache the input supported by weekly ads
        tapAnnotations = MapFunctions.mapJSONArrayToTapAnnotation(jsonResponse);


        // update the presenter tap annotations and map them to weekly ad items and shopping list items
        presenter.updateTapAnnotations(tapAnnotations);
        // Mappings are pushed after the presenter holds the new annotations. Highlights are then
        // redrawn from them, with the query first as in onCreateView.
        updateMappings();

        if (StringUtils.isEmpty(mQuery)) {
            updateCategoryIdHighlightAnnotations();
        } else {
            updateQueryHighlightAnnotations();
        }
    }

    private boolean isAuthenticated() {
        return getTaltelinContext().getComponent(TaltelinUserManagerComponent.class)
                .isAuthenticated();
    }

    /**
     * Reads the active list's items on the calling thread. When the user is not authenticated, the
     * previous list, initially empty, is kept.
     */
    private void getShoppingListItems() {
        if (isAuthenticated()) {
            ShoppingListRepositoryImpl shoppingListRepository = new ShoppingListRepositoryImpl(getTaltelinContext(),
                    new ShoppingListDAO(getTaltelinContext()),
                    new ShoppingListItemDAO(getTaltelinContext()),
                    null);

            shoppingListItems = shoppingListRepository.fetchAllItemsInActiveList();
        }
    }

    /**
     * Sends the current weekly ad and shopping list items to the presenter; called after either
     * list may have changed.
     */
    private void updateMappings() {
        presenter.updateMappings(weeklyAdItems, shoppingListItems);
    }

    /**
     * The Handler is created when the fragment is constructed, so onChange runs on that thread's
     * looper.
     */
    private ContentObserver itemsContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // When no items have loaded yet, fetch them; getWeeklyAdItems updates mappings itself
            // if any arrive. Otherwise the cached items are remapped without a refetch.
            if (weeklyAdItems.isEmpty()) {
                checkForWeeklyAdItems();
            } else {
                updateMappings();
            }
        }
    };

    /**
     * A shopping list change reloads the active list's items before remapping.
     */
    private ContentObserver shoppingListItemsContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            getShoppingListItems();
            updateMappings();
        }
    };

    private void registerContentObserver() {
        ContentResolver contentResolver = getContext().getContentResolver();

        // notifyForDescendants is true, so changes to any URI under these roots also trigger the
        // observers.
        contentResolver.registerContentObserver(WeeklyAdItemsUriBuilder.buildWeeklyAdItemsUri(), true, itemsContentObserver);
        contentResolver.registerContentObserver(ShoppingListItemSQLSchema.Companion.buildShoppingListItemsUriForChange(), true,
                shoppingListItemsContentObserver);
    }

    private void unregisterContentObserver() {
        ContentResolver contentResolver = getContext().getContentResolver();

        contentResolver.unregisterContentObserver(itemsContentObserver);
        contentResolver.unregisterContentObserver(shoppingListItemsContentObserver);
    }
}
