package com.taltelin.mobile.shoppinglist.aislefeedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.shoppinglist.AisleFeedbackEvent;
import com.taltelin.mobile.analytics.events.shoppinglist.AisleLocationFeedbackEvent;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.RegexInputFilter;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * This fragment is used to display the form where the user can provide feedback on the aisle
 * location of a shopping list item.
 *
 */
public class AisleFeedbackFragment extends AbstractDialogFragment implements
AdapterView.OnItemSelectedListener {
	/**
	 * The TAG for logging.
	 */
	public static final String LOG_TAG = AisleFeedbackFragment.class.getSimpleName();
	
	/**
	 * The {@link ProductLocation} to save in the bundle.
	 */
	public static final String EXTRA_SELECTED_LOCATION = "selectedAisleLocation";
	
	/**
	 * The possible {@link ProductLocation} 
	 */
	public static final String EXTRA_LOCATIONS = "aisleLocations";
	
	/**
	 * The {@link EnrichedProduct}) to save in the bundle. 
	 */
	public static final String EXTRA_PRODUCT = "product";
	
	/**
	 * The reason the feedback was submitted.  This parameter index is needed for the spinner.
	 */
	public static final String EXTRA_REASON = "cannotFindReason";

	/**
	 * Container for the radio group of aisle locations.
	 */
	private ArrayList<ProductLocation> aisleLocations;
	
	/**
	 * The product to provide feedback for.
	 */
	private EnrichedProduct product;
	
	/**
	 * The user-selected aisle location.
	 */
	private ProductLocation selectedAisleLocation;
	
	/**
	 * The text area where the user can enter feedback.
	 */
	private MultiLineEditTextWithCharCount aisleFeedback;
	
	/**
	 * The submit button used to post the feedback form.
	 */
	private Button submitFeedbackButton;
	
	/**
	 * The {@link ShoppingContext} of the fragment.
	 */
	private ShoppingContext shoppingContext;
	
	/**
	 * This is a flag used to determine if this fragment is going to be shown as a dialog or a 
	 * normal fragment.
	 */ 
	private boolean isDialog;
	
	/**
	 * Keeps track of the reason chosen in the spinner
	 */
	private int cannotFindReasonIndex = 0;
	
	/**
	 * The handle to the fragment host.
	 */
	private AisleFeedbackFragmentHost host;
	
	/**
	 * Host interface.
	 */
	public interface AisleFeedbackFragmentHost {
	    /**
	     * This event is fired off when the host should submit the data.
	     * 
	     * @param upc the upc 
	     * @param divisionNumber the division number
	     * @param storeNumber the store number
	     * @param aisleNumber the aisle number
	     * @param aisleLocationFeedback the aisle feedback
	     * @param reasonCode the reason code
	     */
	    void onAisleFeedbackSubmit(String upc,
	            String divisionNumber,
	            String storeNumber,
	            String aisleNumber,
	            String aisleLocationFeedback,
	            String reasonCode);
	}
	
	/**
	 * Builds a new instance of the fragment.
	 * @param aisleLocations the aisleLocations to select from
	 * @param product the product to provide feedback for
	 * @return an instance of the fragment with state contained within a bundle.
	 */
	public static AisleFeedbackFragment buildFragment(ArrayList<ProductLocation> aisleLocations,
	        EnrichedProduct product) {
	    AisleFeedbackFragment fragment = new AisleFeedbackFragment();
	    Bundle bundle = new Bundle();
	    bundle.putParcelableArrayList(
	            EXTRA_LOCATIONS,
	            aisleLocations);
	    bundle.putParcelable(EXTRA_PRODUCT, product);
	    fragment.setArguments(bundle);
		return fragment;	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    Log.v(LOG_TAG, "onCreate has been invoked");
	    if (savedInstanceState != null) {
    	    // On recreation the saved state takes precedence over the arguments, so the user's
    	    // chosen aisle and reason survive a rotation.
    	    aisleLocations = savedInstanceState.getParcelableArrayList(
    	            AisleFeedbackFragment.EXTRA_LOCATIONS);
    	    product = savedInstanceState.getParcelable(AisleFeedbackFragment.EXTRA_PRODUCT);
    	    selectedAisleLocation = savedInstanceState.getParcelable(
    	            AisleFeedbackFragment.EXTRA_SELECTED_LOCATION);
    	    // The reason index defaults to 0, the first spinner entry, when the key is absent.
    	    cannotFindReasonIndex = savedInstanceState.getInt(EXTRA_REASON);
	    } else {
    	    // On a first creation, the arguments set by buildFragment are the only source; no
    	    // aisle or reason has been chosen yet.
    	    aisleLocations = getArguments().getParcelableArrayList(
    	            AisleFeedbackFragment.EXTRA_LOCATIONS);
    	    product = getArguments().getParcelable(AisleFeedbackFragment.EXTRA_PRODUCT);
	    }
	    // The fields are read before super.onCreate, so they are already set before the base class
	    // runs its own creation logic.
	    super.onCreate(savedInstanceState);
	    // The store shown and submitted is always the elvetro shopping context, looked up fresh
	    // on each creation rather than saved in the bundle.
	    shoppingContext = getTaltelinContext().getComponent(
                StoreManagerComponent.class).getElvetroShoppingContext();
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
    	// The keys written here must match the ones read back in onCreate, or the selection is
    	// lost on recreation.
    	super.onSaveInstanceState(outState);
    	outState.putParcelableArrayList(
    	        AisleFeedbackFragment.EXTRA_LOCATIONS,
    	        aisleLocations);
    	outState.putParcelable(AisleFeedbackFragment.EXTRA_PRODUCT, product);
    	outState.putParcelable(AisleFeedbackFragment.EXTRA_SELECTED_LOCATION,
    	        selectedAisleLocation);
    	outState.putInt(EXTRA_REASON, cannotFindReasonIndex);
    }
	
	@Override
	
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, 
            final Bundle savedInstanceState) {
	    View theView = inflater.inflate(R.layout.multiple_shopping_list_aisle_feedback, container,
	            false);

    	submitFeedbackButton = (Button) theView.findViewById(R.id.aisle_feedback_submit);
    	TextView storeMessageView = (TextView) theView.findViewById(R.id.aisle_feedback_store_msg_id);
    	
    	RadioGroup aisleLocationGroup = (RadioGroup) theView
    	        .findViewById(R.id.aisle_location_group);
    	
    	//dynamically add radio buttons for each aisle location
    	if (aisleLocationGroup != null && aisleLocations != null) {
        	// The loop index becomes the radio button id, so ids run 0 to size minus 1 within the
        	// group.
        	for (int i = 0; i < aisleLocations.size(); i++) {
        	    buildAisleLocationRadioButton(i, aisleLocationGroup, aisleLocations.get(i));
        	}
    	}
    	
    	// configure spinner
    	Spinner spinner = (Spinner) theView.findViewById(R.id.cannot_find_reason_id);
    	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
    	        R.array.cannot_find_reason_array, android.R.layout.simple_spinner_item);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinner.setAdapter(adapter);
    	// Because the listener is set after the adapter, the spinner's initial selection also
    	// reaches onItemSelected and resets the index to the shown position.
    	spinner.setOnItemSelectedListener(this);

    	TextView titleView = (TextView) theView.findViewById(R.id.aisle_feedback_title_id);
    	// isDialog is only set in onCreateDialog, which the dialog fragment machinery calls before
    	// onCreateView; the in-layout title shows only when no activity title bar is available.
    	if (!isDialog) {
    	    titleView.setVisibility(View.GONE);
    	} else {
    	    titleView.setVisibility(View.VISIBLE);
    	}
    	
    	aisleFeedback = (MultiLineEditTextWithCharCount) theView
    	        .findViewById(R.id.aisle_location_feedback);
    	int maxLength = getResources().getInteger(R.integer.aisle_location_feedback_text_max_length);
    	
    	submitFeedbackButton.setOnClickListener(new View.OnClickListener() {
    	    /**
    	     * {@inheritDoc}
    	     */
    	    @Override
    	    public void onClick(View v) {
    	        handleSubmitTap();
    	    }
    	});
    	// Characters outside the regex are rejected as typed, and the length cap comes from a
    	// resource so the layout's character count and this limit stay in step.
    	aisleFeedback.setFilters(new InputFilter[] {
    	        new RegexInputFilter("[a-zA-Z0-9 \"\'<,>;:!@#$%^&*()_\\-+=\\[\\]\\{\\}.?/]+"),
    	        new InputFilter.LengthFilter(maxLength) });

        // setup store text
    	if (aisleLocations.size() > 1) {
			storeMessageView.setText(Html.fromHtml(String.format(getResources().getString(
	        R.string.multiple_shopping_aisle_feedback_store_multi),
	        // shopping context
	        "<b>" + shoppingContext.getLocation().getDestination().getStore().getBannerKey() + "</b>",
	        // street address
	        "<b>"
	                + shoppingContext.getLocation().getDestination().getStore().getAddress()
	                        .getStreetAddress() + "</b>")));
    	} else {
        	storeMessageView.setText(Html.fromHtml(String.format(getResources().getString(
        	        R.string.multiple_shopping_aisle_feedback_store),
        	        // shopping context
        	        "<b>" + shoppingContext.getLocation().getDestination().getStore().getBannerKey() + "</b>",
        	        // street address
        	        "<b>"
        	                + shoppingContext.getLocation().getDestination().getStore().getAddress()
        	                        .getStreetAddress() + "</b>")));
    	}
    	
    	// The submit button starts disabled unless a radio button was pre-checked, either because
    	// only one aisle exists or because a restored selection matched.
    	validateAllFields();
    	
        return theView;
    }
	
	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
	    // Setting the flag here is what makes the title visible; as a plain fragment this method
	    // is not called and the flag stays false.
	    isDialog = true;
	    Dialog dialog = new Dialog(getActivity(), R.style.Buckyball_DialogFragmentStyle);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // The hosting activity must implement AisleFeedbackFragmentHost, otherwise this cast
	    // throws when the fragment is attached.
	    host = (AisleFeedbackFragmentHost) activity;
	}
	
	/**
	 * Handles the logic for when the submit button is tapped and analytics.
	 */
	private void handleSubmitTap() {
	    new AisleLocationFeedbackEvent(aisleLocations).post();
        // fire analytics
        Resources resources = getResources();
        String[] reasonsDescriptions = resources
                .getStringArray(R.array.cannot_find_reason_array);
        // The description and code arrays are both indexed by the spinner position, so the two
        // resource arrays must list their entries in the same order.
        new AisleFeedbackEvent(reasonsDescriptions[cannotFindReasonIndex], product)
                .send(getTaltelinContext());
        String[] reasonCodes = resources.getStringArray(R.array.cannot_find_reason_code_array);
        // Only reachable once the button is enabled, which requires selectedAisleLocation to be
        // non-null.
        host.onAisleFeedbackSubmit(
                selectedAisleLocation.getUpc(),
                shoppingContext.getLocation().getDestination().getDivisionNumber(),
                shoppingContext.getLocation().getDestination().getStoreNumber(),
                selectedAisleLocation.getAisleNumber(),
                aisleFeedback.getText().toString(),
                reasonCodes[cannotFindReasonIndex]);
	}
    
    @Override
    public String getAnalyticsPageName() {
        return "Aisle Location Feedback";
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "list details";
    }
	
	/**
	 * Enables the submit button when an aisle location is selected.
	 */
	private void validateAllFields() {
		if (selectedAisleLocation != null) {
		    submitFeedbackButton.setEnabled(true);
		} else {
    	    submitFeedbackButton.setEnabled(false);
    	}
    }
	
	/**
	 * Dynamically builds the aisles as radio buttons as they are added from data returned from the
	 * api.
	 * @param i the iterator to set the Ids with
	 * @param radioGroup the group to add the buttons to
	 * @param location the aisle location to display, and return if selected.
	 */
	private void buildAisleLocationRadioButton(final int i, final RadioGroup radioGroup,
	        final ProductLocation location) {
		RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).
		        inflate(R.layout.multiple_shopping_list_aisle_location_radio_button,
		                radioGroup, false);
        button.setId(i);
        
        // A single location is selected automatically; otherwise a restored selection is matched
        // by description, so two aisles with the same description would both match and the last
        // one wins.
        if (aisleLocations.size() == 1 || (selectedAisleLocation != null 
                && location.getAisleDescription().equals(selectedAisleLocation
                        .getAisleDescription()))) {
            selectedAisleLocation = location;
            button.setChecked(true);
            validateAllFields();
        }
        
        button.setText(location.getAisleDescription());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is tracked through each button's click listener rather than the
                // group's checked id.
                selectedAisleLocation = location;
                validateAllFields();
            }
        });
        
        radioGroup.addView(button);
    }

	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored so it can be saved across recreation and used to index the reason arrays on
        // submit.
        cannotFindReasonIndex = position;
    }
	
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
