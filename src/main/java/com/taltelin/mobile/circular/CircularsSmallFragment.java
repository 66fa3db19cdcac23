/*
 * Shows the weekly ads for the shopping context's store as a swipeable carousel, loaded through a
 * cursor loader keyed on division and store number. Each finished load swaps the cursor into the
 * adapter, refreshes the title and date range, toggles the empty view, and jumps to a circular
 * passed in the arguments, opening its items once. Carousel, title and date clicks all go through
 * launchWeeklyAdItemsView, which hands the circular to the parent class. Pull-to-refresh asks the
 * hosting CircularsActivity to fetch again and is only enabled while the pager is idle. The
 * selected page is kept across recreation in the saved state bundle.
 */
package com.taltelin.mobile.circular;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.animation.ZoomOutPageTransformer;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.time.DateTimeUtil;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;
import com.taltelin.mobile.weeklyads.ui.view.component.WeeklyAdCarouselAdapter;

/**
 * Circulars small fragment contains the visual carousel of circulars.
 */
public class CircularsSmallFragment extends AbstractCircularsFragment implements
		LoaderManager.LoaderCallbacks<Cursor>,
		ViewPager.OnPageChangeListener,
		SwipeRefreshLayout.OnRefreshListener,
		WeeklyAdCarouselAdapter.WeeklyAdCarouselItemClickLister {
	/**
	 * Key used to store the currently selected page in the saved instance
	 * state bundle.
	 */
	private static final String EXTRA_SELECTED_PAGE =
			"CircularsSmallFragment.EXTRA_SELECTED_PAGE";

	/**
	 * The adapter for the weekly ads carousel.
	 */
	protected WeeklyAdCarouselAdapter carouselAdapter;

	/**
	 * The view pager.
	 */
	protected ViewPager pager;

	/**
	 * The view to tell the user that no weekly ads were found.
	 */
	protected View emptyView;

	/**
	 * the weekly ad title.
	 */
	protected TextView titleView;

	/**
	 * The weekly ad date range view.
	 */
	protected TextView dateRangeView;

	/**
	 * The view holding the weekly ad title and date range.
	 */
	protected View weeklyAdInformation;

	/**
	 * The index of the currently selected weekly ad.
	 */
	private int currentSelectedIndex;

	/**
	 * Contains weekly ad circular id if one was passed in the arguments.
	 */
	public static final String EXTRA_SELECTED_WEEKLY_AD = "selectedWeeklyAd";

	/**
	 * Contains weekly ad item id if one was passed in the arguments.
	 */
	public static final String EXTRA_SELECTED_WEEKLY_AD_ITEM =
		"selectedWeeklyAdItem";

	/**
	 * Contains weekly ad category id if one was passed in the arguments.
	 */
	public static final String EXTRA_SELECTED_WEEKLY_AD_CATEGORY =
			"selectedWeeklyAdCategory";

	/**
	 * The circular ID if one was passed.
	 */
	private long selectedWeeklyAd;

	/**
	 * The weekly ad item ID if one was passed.
	 */
	private long selectedWeeklyAdItem;

	/**
	 * The category Id if one was passed.
	 */
	private long selectedWeeklyAdCategoryId = -1;

	/**
	 * The swipe refresh layout.
	 */
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public String getAnalyticsFeatureName() {
		return "Weekly Ad";
	}

	@Override
	public String getAnalyticsPageName() {
		return "Ads Home";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is built in onCreate, before any view exists, and receives this fragment as
		// its item click listener; onCreateView then attaches it to each new pager.
		carouselAdapter = new WeeklyAdCarouselAdapter(getTaltelinContext(), this);
		final Bundle extras = getArguments();
		// Without arguments the ids keep their field defaults of 0 for circular and item and -1
		// for category. With arguments, missing
		// keys give 0 for circular and item and -1 for category, and -1 is what
		// launchWeeklyAdItemsView reads as no category.
		if (extras != null) {
			// get the weekly ad id and category id if they were passed in
			selectedWeeklyAd = extras.getLong(
					EXTRA_SELECTED_WEEKLY_AD, 0);
			selectedWeeklyAdItem = extras.getLong(
					EXTRA_SELECTED_WEEKLY_AD_ITEM, 0);
			selectedWeeklyAdCategoryId = extras.getLong(
					EXTRA_SELECTED_WEEKLY_AD_CATEGORY, -1);
		}
	}

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		swipeRefreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		emptyView = v.findViewById(com.taltelin.mobile.R.id.empty);
		pager = (ViewPager) v.findViewById(com.taltelin.mobile.R.id.weekly_ads_carousel);
		pager.setAdapter(carouselAdapter);
		pager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Keeps up to four pages on each side of the current one alive, so neighbours drawn into
		// view by the negative margin below stay built.
		pager.setOffscreenPageLimit(4);
		pager.addOnPageChangeListener(this);
		// The margin is negative, so adjacent pages overlap into the visible area. For example, a
		// 1080 px wide device that is not small gives (int)(1080 / 3.5) = 308 and a margin of
		// -308, which dpToPx then converts as dp.
		final int pageMargin = getPageMarginInDp();
		pager.setPageMargin(GUIUtil.dpToPx(inflater.getContext(), pageMargin));
		titleView = (TextView) v.findViewById(com.taltelin.mobile.R.id.weekly_ad_title);
		dateRangeView = (TextView) v.findViewById(com.taltelin.mobile.R.id.weekly_ad_date_range);

		// Only the index is restored here. The pager is moved to it in onResume.
		if (savedInstanceState != null) {
			currentSelectedIndex = savedInstanceState.getInt(
					EXTRA_SELECTED_PAGE, 0);
		} else {
			currentSelectedIndex = 0;
		}

		weeklyAdInformation = v.findViewById(com.taltelin.mobile.R.id.weekly_ad_information);

		return v;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the store header from the inherited shoppingContext once the view hierarchy
		// exists.
		super.setStoreHeader(shoppingContext);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the restored index, or the one recorded by launchWeeklyAdItemsView, so
		// returning to this screen lands on the same ad.
		pager.setCurrentItem(currentSelectedIndex);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Reads the pager rather than currentSelectedIndex, so swipes made since the last launch
		// are kept.
		outState.putInt(EXTRA_SELECTED_PAGE, pager.getCurrentItem());
	}

	/**
	 * Gets the page margin in dip.
	 * 
	 * @return The page margin in dip.
	 */
	private int getPageMarginInDp() {
		// Derives the margin from the screen width in pixels. For example, a small device 720 px
		// wide gives 720 / 6 = 120, returned as -120.
		final DisplayMetrics metrics = getActivity().getResources()
				.getDisplayMetrics();

		final int width = metrics.widthPixels;
		final int pageMargin;

		if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
			pageMargin = width / 6;
		} else {
			pageMargin = (int) (width / 3.5);
		}
		return pageMargin * -1;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0 is also what changeCircularStore restarts, so both paths share one loader.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
		// Requires shoppingContext with a non-null location and destination; the store comes from
		// it each time the loader is created or restarted.
		final Uri weeklyAdsUri = WeeklyAdsUriBuilder.buildWeeklyAdsUri(
				shoppingContext.getLocation().getDestination().getDivisionNumber(),
				shoppingContext.getLocation().getDestination().getStoreNumber());

		// No projection, selection or sort order is passed, so the provider's defaults decide the
		// columns and order.
		return new CursorLoader(getActivity(), weeklyAdsUri, null, null, null,
				null);
	}

	@Override
	public void onLoadFinished(final Loader<Cursor> loader,
			final Cursor data) {
		final int currentItem = pager.getCurrentItem();
		carouselAdapter.swapCursor(data);
		// Setting the adapter again after the swap makes the pager rebuild its pages from the new
		// cursor.
		pager.setAdapter(carouselAdapter);
		pager.setCurrentItem(currentItem, false);
		updateCurrentPageTitle();
		// Assumes a non-null cursor. A count of 0 swaps the carousel and its title block for the
		// empty view.
		showingViewsIfHasItems(data.getCount());
		// Runs last so that a requested circular overrides the page just chosen for the title.
		setSelectedIndexIfWeeklyAdIdIsProvided();
	}

	private void showingViewsIfHasItems(final int count) {
		if (count == 0) {
			emptyView.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
			weeklyAdInformation.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			pager.setVisibility(View.VISIBLE);
			weeklyAdInformation.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When a weekly ad id was passed in, search for it and set it as current
	 * index for the pager.
	 */
	private void setSelectedIndexIfWeeklyAdIdIsProvided() {

		// Linear scan for the requested circular id. On a match it moves the pager, opens that
		// ad's items and sets both ids to -1, so later loads after a refresh or store change do
		// not jump or open it again.
		if (carouselAdapter.getCount() > 0) {
			for (int i = 0; i < carouselAdapter.getCount(); i++) {
				final WeeklyAd ad = carouselAdapter.getItemAtPosition(i);
				if (ad != null && ad.getCircularId() == selectedWeeklyAd) {
					currentSelectedIndex = i;
					pager.setCurrentItem(currentSelectedIndex);
					launchWeeklyAdItemsView(ad);
					// reset the weekly ad details to restore the default
					// behavior
					selectedWeeklyAdCategoryId = -1;
					selectedWeeklyAd = -1;
				}
			}
		}
	}

	@Override
	public void onLoaderReset(final Loader<Cursor> loader) {
		// Drops the adapter's cursor so the loader can release it.
		carouselAdapter.swapCursor(null);
	}

	@Override
	public void onCarouselItemClicked(final WeeklyAd weeklyAd) {
		launchWeeklyAdItemsView(weeklyAd);
	}

	/**
	 * Launch Weekly ad items view fragment.
	 * 
	 * @param weeklyAd
	 *            Selected weekly Ad.
	 */
	private void launchWeeklyAdItemsView(final WeeklyAd weeklyAd) {

		if (weeklyAd != null) {
			final Long circularId = weeklyAd.getCircularId();
			// Records the visible page, which is passed to the parent and reapplied in onResume.
			currentSelectedIndex = pager.getCurrentItem();
			// -1 means no category was requested. Otherwise the circular opens straight into the
			// requested category. The flyer id is narrowed to int in both calls.
			if (selectedWeeklyAdCategoryId == -1) {
				super.circularSelected(circularId,
						(int) weeklyAd.getFlyerId(), currentSelectedIndex);
			} else {
				super.circularSelectedWithCategory(circularId,
						(int) weeklyAd.getFlyerId(), currentSelectedIndex,
						selectedWeeklyAdCategoryId);
			}
			// The new indicator is only cleared when the launched ad is the visible page. The page
			// view is looked up by a tag equal to its position, and if no view carries that tag
			// nothing is hidden.
			if (carouselAdapter.getItemAtPosition(currentSelectedIndex).equals(
					weeklyAd)) {
				final View v = pager.findViewWithTag(currentSelectedIndex);
				if (v != null) {
					v.findViewById(com.taltelin.mobile.R.id.weekly_ad_new_indicator)
							.setVisibility(View.GONE);
				}
			}
		}
	}

	private WeeklyAd getCurrentCircularInPager() {
		WeeklyAd ad;
		final int pos = pager.getCurrentItem();
		// May return null, which updateCurrentPageTitle checks for.
		ad = carouselAdapter.getItemAtPosition(pos);
		return ad;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// Refresh is allowed only while the pager is idle, so a drag or settle between pages
		// cannot start a pull-to-refresh.
		enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
	}

	/**
	 * Enable or disable the swipe refresh layout.
	 * 
	 * @param enabled
	 *            True if it should be enable false other wise.
	 */
	private void enableDisableSwipeRefresh(final boolean enabled) {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setEnabled(enabled);
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		updateCurrentPageTitle();
	}

	/**
	 * Called on page selection and after each load. The listeners capture the ad shown at that
	 * moment, so the title and date always reopen that ad.
	 */
	private void updateCurrentPageTitle() {
		final WeeklyAd weeklyAd = getCurrentCircularInPager();
		// With no ad at the current position, the views keep their earlier text and listeners.
		if (weeklyAd != null) {
			titleView.setText(weeklyAd.getTitle());
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					launchWeeklyAdItemsView(weeklyAd);
				}
			});
			dateRangeView.setText(DateTimeUtil.formatDateRange(
					weeklyAd.getStartDate(), weeklyAd.getEndDate()));
			dateRangeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					launchWeeklyAdItemsView(weeklyAd);
				}
			});
		}
	}

	/**
	 * Show the spinner progress bar.
	 */
	public void showProgress() {
		// The layout is null before onCreateView, and the checks skip calls that would not change
		// the refreshing state.
		if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(true);
		}
	}

	/**
	 * Hide the spinner progress bar.
	 */
	public void hideProgress() {
		if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onRefresh() {
		final FragmentActivity activity = getActivity();
		// Under any other host a refresh gesture triggers no fetch.
		if (activity instanceof CircularsActivity) {
			((CircularsActivity) activity).fetchCirculars(shoppingContext,
					false);
		}
	}

	public void changeCircularStore(final ShoppingContext shoppingContext) {
		// Replaces the inherited context before restarting, because onCreateLoader reads it to
		// build the store URI. Restarting loader 0 discards the old query.
		this.shoppingContext = shoppingContext;
		setStoreHeader(shoppingContext);
		getLoaderManager().restartLoader(0, null, this);
	}

}
