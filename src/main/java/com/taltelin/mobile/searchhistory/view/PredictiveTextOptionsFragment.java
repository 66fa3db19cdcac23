/*
 * Android fragment for the search landing screen, showing shortcut options, previous searches and
 * a child category filter fragment. onAttach takes the activity as host, onCreate injects the
 * presenter through the host's component and builds the previous-search adapter, and onCreateView
 * inflates and binds the layout. onViewCreated passes store number, weekly collection flag and
 * device size to the presenter before attaching itself, which makes the presenter load categories.
 * onActivityCreated starts a cursor loader over usual items; onLoadFinished passes the favorites
 * result and host flags to the presenter and refreshes the options. Option clicks go through the
 * presenter and come back as tryLaunchingScan or launchFavorites, which delegate to the host.
 */
package com.taltelin.mobile.searchhistory.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.home.search.PredictiveOptionsHost;
import com.taltelin.mobile.home.search.PreviousSearchAdapter;
import com.taltelin.mobile.home.search.dagger.BaseComponent;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.search.category.model.Category;
import com.taltelin.mobile.search.category.ui.CategoryClickListener;
import com.taltelin.mobile.search.category.ui.CategoryFilterFragment;
import com.taltelin.mobile.searchhistory.OptionItem;
import com.taltelin.mobile.searchhistory.SearchHistoryContract;
import com.taltelin.mobile.searchhistory.presenter.SearchHistoryPresenterImpl;
import com.taltelin.mobile.shoppinglist.domain.ItemSource;
import com.taltelin.mobile.shoppinglist.search.OptionItemAdapter;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.CollectionUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Displays predictive text options allowing the customer to select a current option.
 *
 */

public class PredictiveTextOptionsFragment extends AbstractFragment
		implements LoaderManager.LoaderCallbacks<Cursor>,
		PredictiveOptionsHost,
		CategoryClickListener,
		SearchHistoryContract.View,
		OptionItemClickListener {

	/**
	 * Argument key under which getInstance stores the store number and onViewCreated reads it
	 * back.
	 */
	private static final String DIVISON_STORE_NUMBER = "DIVISON_STORE_NUMBER";

	public static final String PREDICTIVE_TEXT_OPTIONS_FRAGMENT = "PredictiveTextOptionsFragment";

	/**
	 * Used to log debug messages.
	 */
	public static final String LOG_TAG = PredictiveTextOptionsFragment.class.getSimpleName();
	/**
	 * Matched in onRequestPermissionsResult to recognise the camera request made by
	 * tryLaunchingScan.
	 */
	private static final int REQUEST_CAMERA_CODE = 1;

	/**
	 * Id of the loader that checks for existing favorites.
	 */
	public static final int LOADER_INDEX_ID = 99;

	/**
	 * Set by the members injector during the inject call in onCreate; null before that.
	 */
	@Inject
	SearchHistoryContract.Presenter presenter;

	/**
	 * Created in onCreateView and released in onDestroyView, clearing the bound view fields.
	 */
	Unbinder unbinder;

	/**
	 * The attaching activity, cast in onAttach; a context not implementing the host interface
	 * throws ClassCastException there.
	 */
	private PredictiveTextOptionsFragmentHost host;

	/**
	 * The predictive option adapter for the list.
	 */
	private OptionItemAdapter adapter;
	/**
	 * Built once in onCreate, so it outlives the view; each onCreateView hands the same instance
	 * to a new recycler.
	 */
	private PreviousSearchAdapter previousSearchesAdapter;

	/**
	 * RecyclerView to hold our options list.  This RecyclerView lists the options for the customer to
	 * choose from.
	 */
	@BindView(R.id.predictive_options)
	RecyclerView predictiveOptionsListView;

	@BindView(R.id.category_list)
	FrameLayout categoryLayout;

    @BindView(R.id.home_search_previous_searches_recycler)
    RecyclerView previousSearchesRecycler;

	/**
	 * Read from arguments in onViewCreated and passed to each category fragment built in
	 * attachCategoryListFragment.
	 */
	private String divisionStoreNumber;

	/**
	 * Keeps the store number in the arguments bundle rather than a field, so it is still available
	 * when the fragment is recreated.
	 */
	public static PredictiveTextOptionsFragment getInstance(String divisionStoreNumber) {

		PredictiveTextOptionsFragment fragment = new PredictiveTextOptionsFragment();
		Bundle args = new Bundle();
		args.putString(DIVISON_STORE_NUMBER, divisionStoreNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean isPreviousSearchVisible() {
		// True whenever the fragment is added, even while hidden.
		return isAdded();
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, copies the current history into a new list so searches made while
        // hidden appear.
        if (!hidden) {
            previousSearchesAdapter.setPreviousSearches(CollectionUtil.newArrayList(presenter.getSearchHistory()));
            previousSearchesAdapter.notifyDataSetChanged();
        }
    }

    @Override
	public void onCategoryClick(@NotNull String categoryId, @NotNull String categoryName, int position) {
			// Forwards the id and name to the host; the position is dropped.
			host.onCategoryClick(categoryId, categoryName);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Log.v(LOG_TAG, "onCreateLoader invoked");
		// Selects cached items whose itemSource equals Usuals case-insensitively, since both sides
		// are uppercased (a stored "usuals" matches), ordered by itemCache._id.
		Uri uri = Item.buildUriForItems();
		String selection = "upper(itemSource) = ?";

		String[] selectionArgs = {ItemSource.Usuals.toString().toUpperCase()};
		String sort = "itemCache._id";
		return new CursorLoader(this.getContext(), uri, null, selection, selectionArgs, sort);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// intentionally left blank
	}


	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Favorites exist only if the cursor is non-null and has at least one row; a null or empty
		// cursor gives false.
		boolean hasFavorites = false;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				hasFavorites = true;
			}
		}
		Log.v(LOG_TAG, "onLoadFinished setting FAVORITES_OPTION.visible per if favorites exist for customer to:" + hasFavorites);
		// All flags must be set before getOptionItems, which reads them at call time; the weekly
		// collection flag was already set in onViewCreated.
		presenter.setHasFavorites(hasFavorites);
		presenter.setFromShoppingList(host.isFromShoppingList());
		presenter.setFromModifyOrderFlow(host.isFromModifyOrderFlow());
		Log.v(LOG_TAG, "onLoadFinished invoking adapter.notifyDataSetChanged()");
		// The option adapter receives its items only here, so the options list stays unfilled
		// until the loader delivers.
		adapter.setOptionItems(presenter.getOptionItems());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(LOG_TAG, "onActivityCreated calling getLoadManager");
		// A fixed loader id lets initLoader reuse an existing loader across recreation, and
		// results come back to this fragment's callbacks.
		this.getLoaderManager().initLoader(LOADER_INDEX_ID, null, this);
	}

	@Override
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Expects the arguments bundle set by getInstance.
		divisionStoreNumber = getArguments().getString(DIVISON_STORE_NUMBER);
		// These setters must precede attachView, because attaching triggers the presenter's
		// category load, which reads the store number and small-device flag.
		presenter.setFromWeeklyCollection(host.isFromWeeklyCollection());
		presenter.setDivisionStoreNumber(divisionStoreNumber);
		presenter.setSmallDevice(isSmallDevice());
		((SearchHistoryPresenterImpl) presenter).attachView(this);
	}

	@Override
	public void onDetach() {
		// Detaches the presenter from this view once the fragment leaves its activity.
		super.onDetach();
		((SearchHistoryPresenterImpl) presenter).detachView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must precede attachAdapter, which reads history from the presenter; host is
		// already set because onAttach runs before onCreate.
		this.host.getComponent().inject(this);
		attachAdapter();
		setHasOptionsMenu(true);
	}

    public void attachAdapter() {
        // A tapped previous search goes to the host, then the soft keyboard is hidden using this
        // fragment's root view.
        previousSearchesAdapter = new PreviousSearchAdapter(presenter.getSearchHistory(), new PreviousSearchAdapter.PreviousSearchClickListener() {
            @Override
            public void onClickPreviousSearchItem(@NonNull String search) {
                host.onPreviousSearchClicked(search);
                GUIUtil.hideSoftKeyboard(getView());
            }
        });

    }

	@Override
	public void onDestroyView() {
		// Unbinding before super clears the bound view fields while the view hierarchy is torn
		// down.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
												 ViewGroup container,
												 Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		View view = inflater.inflate(R.layout.predictive_options, container, false);
		unbinder = ButterKnife.bind(this, view);
		// A new option adapter is made per view; onLoadFinished fills whichever instance is
		// current.
		adapter = new OptionItemAdapter(this);
		Log.v(LOG_TAG, "onCreateView calling setListAdapter");


		predictiveOptionsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		predictiveOptionsListView.setNestedScrollingEnabled(false);
		predictiveOptionsListView.setAdapter(adapter);

		predictiveOptionsListView.setNestedScrollingEnabled(false);

		previousSearchesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		previousSearchesRecycler.setNestedScrollingEnabled(false);
		// Reuses the adapter built in onCreate, so history survives view recreation.
		previousSearchesRecycler.setAdapter(previousSearchesAdapter);

		return view;
	}

	/**
	 * Forwards the clicked option to the presenter.
	 *
	 * @param optionItem The clicked option.
	 */
	@Override
	public void onItemClick(OptionItem optionItem) {
		// The presenter decides between scan and favorites and calls back tryLaunchingScan or
		// launchFavorites.
		presenter.onItemClick(optionItem);
	}

	/**
	 * Called when the fragment is visible to the user.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}


	/**
	 * Attaches the host.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.host = (PredictiveTextOptionsFragmentHost) context;
	}

	@Override
	public void updateActionBar() { /*intentionally left blank*/ }

	/**
	 * Method will check if the camera permission is enabled or not.
	 * If enabled scanner will come up.
	 */
	@Override
	public void tryLaunchingScan() {
		// With camera permission the host launches the scanner at once; otherwise a request is
		// made and the result arrives in onRequestPermissionsResult.
		if (PermissionUtil.checkPermissionsGranted(getActivity(), Manifest.permission.CAMERA)) {
			this.host.launchScan();
		} else {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
		}
	}

	@Override
	public void launchFavorites() {
		this.host.launchFavorites();
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "list details";
	}

	@Override
	public String getAnalyticsPageName() {
		return "List Add Landing";
	}

	private boolean isSmallDevice() {
		return LayoutTypeSpecifications.isThisDeviceSmall(getContext());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_CODE) {
			// An empty result array, as on a cancelled request, counts as denial and shows the
			// camera snackbar.
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				this.host.launchScan();
			} else {
				PermissionUtil.showSnackForCamera(getContext(), getActivity(),
						getActivity().findViewById(android.R.id.content), R.color.colorAccent);
			}
		}
		// super is called for every request code, not only the camera request.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void displayPrimarySearchCategories(List<Category> primaryCategories) {
		// Called by the presenter while attaching, only when there is at least one primary
		// category.
		attachCategoryListFragment(primaryCategories);
	}

	private void attachCategoryListFragment(List<Category> categories) {
		CategoryFilterFragment categoryFragment = CategoryFilterFragment.buildFragment(categories, divisionStoreNumber);
		categoryFragment.setCategoryClickListener(this);
		// replace swaps out any earlier category fragment in the container instead of stacking a
		// second one.
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.category_list, categoryFragment)
				.commit();
	}

	public void setCategoryVisibility(int visibility) {
		categoryLayout.setVisibility(visibility);
	}

	/**
	 * Host/activity must implement this interface.
	 */
	public interface PredictiveTextOptionsFragmentHost {

		void onCategoryClick(String categoryName, String categoryId);

		void onPreviousSearchClicked(String previousSearch);

		/**
		 * Called either directly when camera permission is already held or after it is granted.
		 */
		void launchScan();

		void launchFavorites();

		/**
		 * Will get the boolean value of the flag per which
		 * App will know if we have come from ShoppingList Page.
		 *
		 * @return boolean
		 */
		boolean isFromShoppingList();


		boolean isFromWeeklyCollection();

        boolean isFromModifyOrderFlow();

        /**
         * Supplies the component that onCreate uses to inject the presenter.
         */
        BaseComponent getComponent();
	}
}
