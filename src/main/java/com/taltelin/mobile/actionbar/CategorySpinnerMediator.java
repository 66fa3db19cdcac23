/*
 * Puts a category spinner into the support action bar and keeps it in step with a cursor loaded
 * from a content URI. The constructor sets up the spinner and starts or restarts the loader, and
 * loaded cursors go to CategorySpinnerAdapter. Each load, resume, or show/hide call switches the
 * bar between a plain title and the spinner, depending on the row count. Selections update the
 * stored index and the adapter, then go to the listener passed in. The host must forward
 * onSaveInstanceState, onResume and onDestroy.
 */
package com.taltelin.mobile.actionbar;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NavigationSpinner;

@SuppressWarnings("deprecation")
public class CategorySpinnerMediator implements LoaderManager.LoaderCallbacks<Cursor>, ActionBar.OnNavigationListener {
	
	private CategorySpinnerAdapter adapter;
	private NavigationSpinner navSpinner;
	private ActionBar.OnNavigationListener listener;

	private AbstractFragmentActivity activity;
	private int alternateTitle;
	private int selectedNavigationItemIndex = 0;
	private int metaOptionCount = 1;	
	private Uri categoriesUri;
	
	private boolean showAlternateTitle = false;
	
	private static final String SELECTED_FILTER_INDEX_KEY = "SELECTED_FILTER_INDEX_KEY";
	/**
	 * Loader id in the activity's support LoaderManager, shared by every instance so that a
	 * recreated mediator finds the existing loader.
	 */
	private static final int LOADER_INDEX_KEY = 0x34A8;
	
	public CategorySpinnerMediator(AbstractFragmentActivity activity, 
								 ActionBar.OnNavigationListener listener,
								 int alternateTitle, 
								 Bundle savedInstanceState, 
								 int selectedAisle,
								 int metaOptionCount,
								 Uri categoriesUri,
								 CategorySpinnerCursorAdapter categorySpinnerCursorAdapter) {
		this.activity = activity;
		
		if (categoriesUri != null) {
			adapter = new CategorySpinnerAdapter(activity, categorySpinnerCursorAdapter);
			this.categoriesUri = categoriesUri;
			init(listener, alternateTitle, savedInstanceState, selectedAisle, metaOptionCount);

			// An existing loader is restarted so it loads again with this instance as its
			// callbacks; otherwise a new one is created.
			if (activity.getSupportLoaderManager().<Cursor>getLoader(LOADER_INDEX_KEY) != null) {
				activity.getSupportLoaderManager().restartLoader(LOADER_INDEX_KEY, null, this);
			} else {
				activity.getSupportLoaderManager().initLoader(LOADER_INDEX_KEY, null, this);
			}
		} else {
			// No categories: no adapter and no loader
			adapter = null;
			// With no adapter the item count is 0, so the bar stays in plain title mode.
			this.categoriesUri = null;
			init(listener, alternateTitle, savedInstanceState, selectedAisle, metaOptionCount);
		}
	}
	
	protected void init(ActionBar.OnNavigationListener listener, int alternateTitle, Bundle savedInstanceState, int selectedAisle, int metaOptionCount) {
		this.alternateTitle = alternateTitle;
		this.listener = listener;
		this.selectedNavigationItemIndex = selectedAisle;
		this.metaOptionCount = metaOptionCount;
		// Runs after the arguments are stored, so a saved index overrides selectedAisle.
		restoreInstanceState(savedInstanceState);
		
		getSupportActionBar().setCustomView(R.layout.navigation_spinner);
		
		navSpinner = (NavigationSpinner) getSupportActionBar().getCustomView();
		
		if (navSpinner != null) {
		    setSpinnerSelection();
		}

		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_CUSTOM);
	}


	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(SELECTED_FILTER_INDEX_KEY, selectedNavigationItemIndex);
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			 selectedNavigationItemIndex = savedInstanceState.getInt(SELECTED_FILTER_INDEX_KEY);
		 }
	}

	public void onDestroy() {
		activity = null;
		if (adapter != null) {
			// Detaches the cursor from the adapter; the loader, not the adapter, owns it.
			adapter.swapCursor(null);
		}
		navSpinner = null;
		listener = null;
	}

	private void setSpinnerSelection() {

		
		navSpinner.setAdapter(adapter);
		// The old listener is removed while the stored index is applied, and a new one then routes
		// later selections to onNavigationItemSelected.
		navSpinner.setOnItemSelectedListener(null);
		navSpinner.setSelection(selectedNavigationItemIndex);
		navSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				onNavigationItemSelected(position, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(activity, categoriesUri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// adapter is non-null here, because the loader is started only when a URI was given.
		adapter.swapCursor(cursor);
		adjustActionBarForItemCount();
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		adapter.swapCursor(null);
	}

	public void onResume() {
		adjustActionBarForItemCount();
	}

	public void hideNavList() {
		showAlternateTitle = true;
		// A count of 0 always picks standard mode, and showAlternateTitle keeps it there until
		// showNavList.
		adjustActionBarForItemCount(0);
	}

	public void showNavList() {
		showAlternateTitle = false;
		adjustActionBarForItemCount();
	}
	
	private void adjustActionBarForItemCount() {
		adjustActionBarForItemCount(getItemCount());
	}
	
	private void adjustActionBarForItemCount(int itemCount) {
		if (shouldDisplayNavModeStandard(itemCount)) {
			setActionBarNavModeStandard();
		}
		else {
			setActionBarNavModeList();
		}
	}
	
	/**
	 * Example: with metaOptionCount 1, two rows give the plain title and three rows give the
	 * spinner.
	 */
	protected boolean shouldDisplayNavModeStandard(int itemCount) {
		// Standard mode when there is at most one item beyond the meta options, or the alternate title is forced
		return itemCount <= metaOptionCount + 1 || showAlternateTitle;
	}

	protected void setActionBarNavModeStandard() {
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		// A positive value is taken as a string resource id; 0 or less leaves the current title.
		if (alternateTitle > 0) {
			getSupportActionBar().setTitle(alternateTitle);
		}
	}

	protected void setActionBarNavModeList() {
		// Showing the custom view without DISPLAY_SHOW_TITLE puts the spinner where the title was.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
		
		if (alternateTitle > 0) {
			getSupportActionBar().setTitle(alternateTitle);
		}
	}



	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		selectedNavigationItemIndex = itemPosition;	
		if (adapter != null){
			// The adapter's closed view binds the row at selectedItem, so it is told about the
			// change and redrawn.
			adapter.setSelectedItem(itemPosition);
			adapter.notifyDataSetChanged();
		}
		// Returns false when there is no listener, for example after onDestroy.
		return listener != null && listener.onNavigationItemSelected(itemPosition, itemId);
	}
	
	public String getSelectedItemText() {
		return getSelectedItemText(selectedNavigationItemIndex);
	}

	public String getSelectedItemText(int itemPosition) {
		if (adapter != null) {
			return adapter.getItemText(itemPosition);
		} else {
			return null;
		}
	}
	
	public void setPositionForItemText(String itemText) {
		setPosition(findItemIndex(itemText));
	}
	
	public void setPosition(int index) {
		// Ignored when there is no adapter or the index is past the last row; without a spinner,
		// only the index is stored.
		if(adapter == null || index >= adapter.getCount()) return;
		selectedNavigationItemIndex = index;
		if (navSpinner != null) {
			navSpinner.setSelection(index);
			onNavigationItemSelected(index, adapter.getItemId(index));
		}
	}
	
	private int findItemIndex(String itemText) {
		final int count = getItemCount();
		for (int i = 0; i < count; i++) {
			String text = adapter.getItemText(i);
			if (text.equalsIgnoreCase(itemText)) {
				return i;
			}
		}
		// No match, or no rows, gives index 0; for example, an unknown text moves the spinner to
		// the first row.
		return 0;
	}
	
	public int getSelectedItemIndex() {
		return selectedNavigationItemIndex;
	}

	public int getItemCount() {
		if (adapter == null) {
			return 0;
		} else {
			return adapter.getCount();
		}
	}

	public ActionBar getSupportActionBar() {
		if (activity == null) {
			// Null once onDestroy has cleared the activity.
			return null;
		} else {
			return activity.getSupportActionBar();
		}
	}

}
