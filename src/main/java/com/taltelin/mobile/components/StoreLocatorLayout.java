package com.taltelin.mobile.components;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorComponentEvent;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.storelocator.StoreLocatorCurrentLocationClient;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.storelocator.list.StoreLocatorListAdapter;
import com.taltelin.mobile.storelocator.search.StoreLocatorSearch;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Compound view that searches for a location, typed or current, then lists nearby stores and
 * reports the tapped store to the listener. It is its own host for both the location client and
 * the search processor, so removeServiceHosts should be called before it goes away.
 */
public class StoreLocatorLayout extends 
FrameLayout 
implements 
TaltelinContextProvider,
StoreLocatorCurrentLocationClient.StoreLocatorCurrentLocationClientHost,
StoreLocatorSearch.StoreLocatorWebServiceProcessorHost
{
	private static final String LOG_TAG = "StoreLocatorLayout";

	private StoreLocatorCurrentLocationClient locationClient;
	private StoreLocatorSearch storeWebServiceProcessor;
	
	private StoreLocatorLayoutListener storeLocatorLayoutListener;

	private TaltelinStore selectedStore;
	private List<TaltelinStore> storesList;
	
	/**
	 * Stays null when the XML gives no filter attribute; it is passed to the search processor as
	 * is.
	 */
	private String[] storeFilterCriteria = null;
	private int maxStoreResults;
	private int listViewRowLayoutId;
	/**
	 * Set once a location search reaches the in-progress state, and never cleared, so
	 * startLocationSearch does its automatic search at most once per view.
	 */
	private boolean didAttemptCurrentLocationSearch;
	private AnalyticsEventInfo analyticsEventInfo;

	private ListView storesListView;
	private EditText searchField;
	private boolean bannerStoresOnly;
	private boolean includeCStores = false;
	private boolean includeUnknown = true;

	/**
	 * Indexed by the row layout attribute; the order here must match the values the attribute can
	 * take.
	 */
	private static final int[] layouts = 
	{
		R.layout.store_locator_store_details_container,
		R.layout.store_locator_map_popup_container,
		R.layout.store_locator_list_view_row_container_w_addr,
		R.layout.store_locator_list_view_row_container_w_hours
	};

	
	public StoreLocatorLayout(Context context) {
		super(context);
		listViewRowLayoutId = layouts[0];
		initLayout();
	}

	public StoreLocatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		getAttributes(context, attrs);
		initLayout();
	}
	
	
	/**
	 * The inner layout is inflated with attachToRoot false and added only outside edit mode, so
	 * the layout editor shows an empty frame and no listeners are wired.
	 */
	private void initLayout()
	{
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		final View view = inflater.inflate(R.layout.store_locator_component, this, false);

		if (!isInEditMode())
		{
			// Inflate the layout and add it to this view. Otherwise the component should be displayed empty.
			addView(view);
			
			wireUpSearchControls(view);
		}
	}

	public void setBannerStoreFilter(boolean bannerStoresOnly) {
		this.bannerStoresOnly = bannerStoresOnly;
	}
	
	public void setIncludeCStore(boolean includeCStores){
		this.includeCStores = includeCStores;
	}
	
	public void setIncludeUnknown(boolean includeUnknown){
		this.includeUnknown = includeUnknown;
	}
	
	/**
	 * Set view field values based on the values obtained from the XML declaration of this view
	 */
	private void getAttributes(Context context, AttributeSet attrs)
	{
		// Attributes are read by raw index, so the order of the StoreLocatorLayout styleable must
		// stay 0 max results, 1 row layout, 2 filter criteria.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StoreLocatorLayout);

		// index 2: comma separated store filter criteria
		String filterCriteria = a.getString(2);
		if (filterCriteria != null)
		{
			// "a,b" gives {"a","b"}; spaces around commas are kept.
			storeFilterCriteria = filterCriteria.split(",");
		}
		
		// index 1: position in the row layouts table
		int rowLayoutIndex = a.getInt(1, 0);
		// An index of 4 or more, or a negative one, throws ArrayIndexOutOfBoundsException while
		// the view is being constructed; a missing attribute picks the first layout.
		listViewRowLayoutId = layouts[rowLayoutIndex];
		
		// index 0: maximum number of store results
		maxStoreResults = a.getInt(0, 0);
		
		// The TypedArray must be recycled after use; reading it afterwards is not allowed.
		a.recycle();
	}
	
	public void startLocationSearch()
	{
		// Don't start a location search if one was already done.
		if (!didAttemptCurrentLocationSearch)
		{
			resolveCurrentLocationAndSearchForStores();
		}
	}
	
	public void setStoreSelectedEventListener(StoreLocatorLayoutListener storeLocatorLayoutListener)
	{
		this.storeLocatorLayoutListener = storeLocatorLayoutListener;
	}
	
	private void resolveCurrentLocationAndSearchForStores()
	{
		// Find the device's current location, will callback when done
		getLocationClient().findCurrentLocation();
	}
	
	/**
	 * Called on success from StoreLocatorCurrentLocationClient.locationFound
	 * 
	 * @param location
	 *            Location that was found
	 */
	private void searchForLatLongLocationWithLocation(Location location)
	{
		// Set text field to "Current Location" when display user chose "Current Location".
		searchField.setText("" + getContext().getResources().getString(R.string.current_location));
		
		// Reset the selection (for long text) and clear the last focused view.
		searchField.setSelection(searchField.getText().length());
		// The text is set to the current location label so the focus listener can recognise it and
		// clear it when the user taps the field again.
		searchField.setSelected(false);
		
		// A fresh Location carrying only latitude and longitude is passed on.
		Location chosenLocation = new Location(location.getLatitude(), location.getLongitude());
		
		// Search for the taltelin store nearest to this lat / long location
		getStoreWebServiceProcessor().performStoreSearchByLocationAsyncTask(chosenLocation, bannerStoresOnly, includeCStores);
	}

	/**
     * Process the results of the location search.  Either the location was unique and we want
     * to search for a store nearest to it, or we had multiple choices of locations so we have
     * to let the user choose location. If we have no results, the let user know.
     * 
     * @param aResults - The results of the location search
     */
    private void processSearchResults(List<SimilarAddress> aResults)
    {     
        // An empty list shows the not-found alert. A null list would throw here, and it would
        // already have thrown in the log call inside searchForLocationComplete.
        if (aResults.size() > 0)
        {
            searchForStoreByLatLongLocation(aResults);
        }
        else // location list had no results
        {
            displayLocationNotFoundAlert();
        }
    }

    /**
     * Let the user choose if there is more than one location, otherwise search for stores
     * near the single location found.
     * 
     * @param locationResults
     */
    private void searchForStoreByLatLongLocation(List<SimilarAddress> locationResults)
    {
        if (locationResults.size() > 1) // we found multiple locations with a similar name, let the user choose
        {
            // display dialog for user to choose the location of their choice
            displayLocationChoicesToUser(locationResults);
        }
        else // only one location found
        {            
            // The list holds exactly one entry here, because processSearchResults only calls this
            // method with a non-empty list.
            SimilarAddress location = locationResults.get(0); // first and only entry in our location list
            
            // A match on the whole country is treated as no location found.
            if (location.getName().equalsIgnoreCase("United States"))
            {
                displayLocationNotFoundAlert();
            }
            else // go ahead and search by lat long
            {
                // Pull out lat, long and search
                Location chosenLocation = new Location(location.getLocation().getLatitude(), location.getLocation().getLongitude());
                
                // Search for the taltelin store nearest to this chosen lat / long location
				getStoreWebServiceProcessor().performStoreSearchByLocationAsyncTask(chosenLocation, bannerStoresOnly, includeCStores);
            }
        }
    }
    
    private void displayLocationNotFoundAlert()
    {
        // Location not found, create and display an alert dialog
        new AlertDialog.Builder(getContext()).setMessage(R.string.store_locator_no_long_lat_found)
                .setTitle(R.string.store_locator_no_long_lat_found_title)
                .setCancelable(true)
                .setNegativeButton(R.string.common_ok, null)
                .create()
                .show();
    }
    
    private void displayLocationChoicesToUser(List<SimilarAddress> similarAddresses)
    {
        AlertDialog.Builder dialogBuilder = buildAlertDialogForMultipleLocation(similarAddresses);
        AlertDialog chooseLocationDialog = dialogBuilder.create();
        
        chooseLocationDialog.show();
    }
    
    /**
     * Process the store list results.  Drops unknown-banner stores if they are excluded and
     * populates the List View with the store data. If we have no results, the let user know.
     * 
     * @param storesResults
     */
    private void processStoreListResults(List<TaltelinStore> storesResults, boolean isGeoLocationList)
    {
	    // Analytics are posted only for results that came back from a web search
	    // (isGeoLocationList), not for lists supplied through setStoresList.
	    if (analyticsEventInfo != null){
	    	if (isGeoLocationList){
		    	new StoreLocatorComponentEvent(
		                analyticsEventInfo, 
		                "geolocation", 
		                storesResults.size()).post();
	    	}
	    }
    	
		// Removing items changes the input list itself, and a caller of setStoresList sees the
		// change. The i-- step keeps the next element from being skipped after a removal; an
		// unmodifiable list would throw here.
		if (!includeUnknown) {
			for (int i = 0; i < storesResults.size(); i++) {
				if (storesResults.get(i).getBannerKey()
						.equals(Banners.UNKNOWN.getBannerKey())) {
					storesResults.remove(i);
					i--;
				}
			}
		}
		
        // When every store was filtered out, storesList and the adapter keep their earlier
        // contents and only a message is shown.
        if (storesResults.size() > 0)
        {
        	this.storesList = storesResults;
			updateListViewWithData(this.storesList);
        }
        else // store list had no results
        {
			GUIUtil.displayMessage(getContext(), R.string.store_locator_no_stores_found);
        }       
    }
    
    /**
     * Construct an Alert Dialog for multiple location choices
     */
    private AlertDialog.Builder buildAlertDialogForMultipleLocation(final List<SimilarAddress> locations)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] dialogChoices = createDialogOptions(locations);

        builder.setTitle(R.string.store_locator_search_choose_location_text);
        
        builder.setItems(dialogChoices, new DialogInterface.OnClickListener() 
        {
            // which is an index into dialogChoices, which was built in the same order as
            // locations, so it picks the matching address.
            public void onClick(DialogInterface dialog, int which) 
            {
            	// The 'which' argument contains the index position
                // of the selected item
                SimilarAddress location = locations.get(which);
                Location chosenLocation = new Location(location.getLocation().getLatitude(), location.getLocation().getLongitude());
                
                // Search for the taltelin store nearest to this chosen lat / long location
				getStoreWebServiceProcessor().performStoreSearchByLocationAsyncTask(chosenLocation, bannerStoresOnly, includeCStores);
            }
        });

        return builder;
    }
    
    /**
     * Take a list of SimilarAddresses and Create Strings out of them for
     * display on a Dialog.
     * 
     * @param locations - List of locations to create dialog options from
     * @return A String array to display in a dialog
     */
    private String[] createDialogOptions(List<SimilarAddress> locations)
    {
        String[] options = new String[locations.size()];
        
        for (int index = 0; index < locations.size(); index++)
        {
            options[index] = locations.get(index).getName();
        }
        
        return options;
    }

    /**
     * Progress is hidden first, then the location client is told to stop.
     */
    public void handleCancelSearchForCurrentLocation()
	{
		hideProgress();
		getLocationClient().handleCancelSearchForCurrentLocation();
	}
	
    public void handleLocationSearchError(int errorResId) {
		hideProgress();
		
		// 0 means no resource, so the progress dialog is hidden without any message.
		if (errorResId != 0)
		{
			GUIUtil.displayMessage(getContext(), errorResId);
		}
	}
    
    /**
	 * Binds data to the list view by constructing a new adapter with the data passed in.
	 * 
	 * @param listData - list containing new data to be bound to the adapter
	 */
	public void updateListViewWithData(List<TaltelinStore> listData)
	{
        StoreLocatorListAdapter adapter = new StoreLocatorListAdapter(getContext(), listViewRowLayoutId, listData, analyticsEventInfo);
        storesListView.setAdapter(adapter);
	}

	private void wireUpSearchControls(View view)
	{
		searchField = (EditText) view.findViewById(R.id.store_search_text);
        searchField.setOnKeyListener(new OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                 // Returning false lets the EditText handle the key normally; the search runs on
                 // key up, so one Enter press searches once.
                 if(event.getAction() == KeyEvent.ACTION_DOWN)
                 {
                     return false; // Only act once the key is released
                 }

                 if (keyCode != KeyEvent.KEYCODE_ENTER) {
                     return false;
                 }   

                 searchForLocation(v, searchField.getText().toString());
                   
                 return false;
            }
        });
        
        searchField.setOnFocusChangeListener(new OnFocusChangeListener()
        {
        	@Override
        	public void onFocusChange(View v, boolean hasFocus)
        	{
        		if(hasFocus) // if the view is currently focused, look to clear field
        		{
        			// Clears only the current location label, so typed text is kept when the field
        			// regains focus.
        			if(searchField.getText().toString().equalsIgnoreCase(getContext().getResources().getString(R.string.current_location)))
            		{
        				searchField.setText("");
            		}
        		}
        	}
       	});
        
        ImageButton button = (ImageButton) view.findViewById(R.id.store_search_button);
        button.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v) {
                 // Search button was pressed, start the search
                searchForLocation(v, searchField.getText().toString());
                 
            }
        });

        storesListView = (ListView) view.findViewById(android.R.id.list);
        
        storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
                // position indexes storesList, which must be the same list the adapter holds;
                // processStoreListResults sets both together.
                selectedStore = storesList.get(position);
                
                if (analyticsEventInfo != null)
                {
                    new StoreLocatorComponentEvent(
                            analyticsEventInfo, 
                            selectedStore).post();
                }
                
                if (storeLocatorLayoutListener != null)
                {
                	storeLocatorLayoutListener.storeSelected(selectedStore);
                }
            }
        });
        
        // The empty view is looked up from this layout after the inflated view has been added.
        storesListView.setEmptyView(findViewById(android.R.id.empty));  // Set the empty default text
	}
	
	/**
	 * Perform the geocoding search or set up the current location query to find the closest location
	 * @param v view that triggered the search
	 * @param searchValue text entered by the user
	 */
	private void searchForLocation(View v, String searchValue)
	{
		GUIUtil.hideSoftKeyboard(v);
		
		// Text is cleaned before validation, so input made only of special characters counts as
		// empty.
		searchValue = StringUtil.trimFrontAndRearSpecChars(searchValue);
		searchValue = StringUtil.replaceSpecCharForAddress(searchValue);
		
		// check if the search query is valid or not
        if(!validSearchQuery(searchValue))
        {
        	GUIUtil.displayMessage(getContext(), R.string.store_locator_no_search_value_entered_text);
            return;
        }
        else if(searchValue.equalsIgnoreCase(getContext().getResources().getString(R.string.current_location)))
        {
        	resolveCurrentLocationAndSearchForStores(); // search for current location
        }
        else // search for the text entered in the locations.
        {
            // This will give the user the locations that match the value they entered.
            getStoreWebServiceProcessor().performLocationsSearchAsyncTask(searchValue);
        }
	}
	
	/**
     * Check if value entered in the search field is valid or not.
     * 
     * @return true if the value is not empty. Else false
     */
    private boolean validSearchQuery(String valueToCheck)
	{
		if (!StringUtils.isEmpty(valueToCheck))
		{
			return true;
		}
		
		return false;
	}

    // *************************************************************************************
    // Overrides from StoreLocatorCurrentLocationClient
    // *************************************************************************************
    
	/**
	 * Displays a progress dialog while we are searching for the current location.
	 * 
	 * @param messageResId
	 */
	public void currentLocationSearchInProgress(int messageResId)
	{
		didAttemptCurrentLocationSearch = true;
        // Cancelling this dialog cancels the device location search through the location client.
        showProgress(getContext(), getContext().getString(messageResId), new DialogInterface.OnCancelListener() 
        {
			public void onCancel(DialogInterface dialog) {
				handleCancelSearchForCurrentLocation();
			}
		});
	}
	
	/**
	 * Hide the progress dialog and if need be notify the listener.
	 * 
	 * @param notify
	 */
	public void currentLocationSearchCanceled(boolean notify) 
	{
		hideProgress();
		if (notify && storeLocatorLayoutListener != null)
		{
			storeLocatorLayoutListener.handleCurrentLocationFail(this);
		}
	}

	/**
	 * Call back method from StoreLocatorCurrentLocationClient when the location for the current device has been found
	 */
	public void currentLocationFound(Location currentLocation)
	{
        Log.d(LOG_TAG, "Current Location Found: " + currentLocation.toString());
		hideProgress();
		searchForLatLongLocationWithLocation(currentLocation);
	}

	//Progress
	private ProgressDialog progressDialog;

	/**
	 * @param context
	 *            Context this dialog is being displayed from
	 * @param message
	 *            Localized string to be displayed as the message of this progress dialog
	 * @param cancelListener
	 *            Listener that handles the event when the user tries to cancel the operation, can be null for no cancel option.
	 */
	private void showProgress(Context context, String message, DialogInterface.OnCancelListener cancelListener)
	{
		// The dialog is reused while it is showing, and a new one is created after hideProgress
		// has cleared it.
		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(context);
		}

		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// A null listener makes the dialog non-cancelable, so the user cannot dismiss it.
		if (cancelListener == null)
		{
			progressDialog.setCancelable(false);
		}
		else
		{
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(cancelListener);
		}

		progressDialog.show();
	}

	/**
	 * Dismisses the progress dialog.
	 */
	protected void hideProgress()
	{
		if (progressDialog != null)
		{
			// Dismiss can throw if the window has already gone, for example after the activity
			// ended; the error is only logged, so the field is still cleared.
			try
			{
				progressDialog.dismiss();
			}
			catch (Exception e)
			{
				Log.v(getClass().getSimpleName(), "Error dismissing progress dialog", e);
			}

			progressDialog = null;
		}
	}
	
	// *************************************************************************************
    // Overrides from StoreLocatorWebServiceProcessor 
    // *************************************************************************************

	/**
	 * Display a progress dialog responding to location search in progress.
	 */
    @Override
    public void searchForLocationInProgress()
    {
        showProgress(getContext(), getContext().getString(R.string.store_locator_searching_for_locations_text), null);
        // Marks the automatic search as attempted as soon as any location search starts.
        didAttemptCurrentLocationSearch = true;
    }
    
    /**
     * Dismiss the progress dialog when there is an error searching for a location.
     */
    @Override
    public void searchForLocationError()
    {
        hideProgress();
    }
    
    /**
     * Dismiss the progress dialog and process the location search results when those are 
     * available.
     */
    @Override
    public void searchForLocationComplete(List<SimilarAddress> locationResults)
    {
        Log.d(LOG_TAG, "Location Search results count " + locationResults.size());
        hideProgress();
    
        processSearchResults(locationResults);
    }
    
    /**
     * Display a progress dialog responding to store search in progress.
     */
    @Override
    public void searchForStoreInProgress()
    {
        showProgress(getContext(), getContext().getString(R.string.store_locator_loading_stores_text), null);
    }
    
    /**
     * Dismiss the progress dialog and process the store list results when those are 
     * available.
     */
    @Override
    public void searchForStoreComplete(List<TaltelinStore> storeListResults)
    {
        Log.d(LOG_TAG, "Store list results count " + storeListResults.size());
        hideProgress();
        
        processStoreListResults(storeListResults, true);
    }
	
	
	// *************************************************************************************
	// Getters and Setters
	// *************************************************************************************
	
	public TaltelinStore getSelectedStore() {
		return selectedStore;
	}

	public List<TaltelinStore> getStoresList() {
		return storesList;
	}
	
	/**
	 * The list goes through the same filtering as search results, and storesList is replaced
	 * only if stores remain after filtering.
	 */
	public void setStoresList(List<TaltelinStore> storesList) {
		processStoreListResults(storesList, false);
	}

	public StoreLocatorCurrentLocationClient getLocationClient() {
		if (locationClient == null)
		{
			// The application context is used so the client holds no reference to the activity.
			// analyticsEventInfo is captured on creation, so it has to be set before the first
			// call.
			this.locationClient = new StoreLocatorCurrentLocationClient(getContext().getApplicationContext(), this, analyticsEventInfo);
		}
		return locationClient;
	}

	/**
	 * Created lazily with the max results and filters read from XML at construction. Settings
	 * changed after the first call are not applied to it.
	 */
	public StoreLocatorSearch getStoreWebServiceProcessor() {
		if (storeWebServiceProcessor == null)
		{
			this.storeWebServiceProcessor = new StoreLocatorSearch(getTaltelinContext(), analyticsEventInfo);
			
			this.storeWebServiceProcessor.setMaxStoreResults(maxStoreResults);
			this.storeWebServiceProcessor.setStoreFilters(storeFilterCriteria);
			
			// this component itself is the service host
			this.storeWebServiceProcessor.host = this;
		}

		return storeWebServiceProcessor;
	}
	
	public void removeServiceHosts()
	{
		if (this.storeWebServiceProcessor != null) 
		{
			this.storeWebServiceProcessor.host = null;
		}
		
		if(this.locationClient != null) 
		{
			this.locationClient.host = null;
		}
	}

	public AnalyticsEventInfo getAnalyticsEventInfo() {
		return analyticsEventInfo;
	}

	public void setAnalyticsEventInfo(AnalyticsEventInfo analyticsEventInfo) {
		this.analyticsEventInfo = analyticsEventInfo;
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// The application object must implement TaltelinContextProvider, otherwise this throws
		// ClassCastException.
		return ((TaltelinContextProvider)getContext().getApplicationContext()).getTaltelinContext();
	}
}
