/*
 * Hosts a delivery-address flow that opens on one of four screens (new address, edit address,
 * autocomplete search, saved-address list), picked by an integer action code in the launch intent.
 * Each navigateTo method records the current action, retitles the toolbar, and shows its fragment.
 * The first fragment replaces the container and later ones are pushed on the back stack. The
 * action, selected address and checkout flag survive recreation through the saved-state bundle.
 * Search-view typing reaches the suggestion fragment after a 500 ms debounce on a shared Handler.
 * The flow ends by handing an intent back to the caller through setResult and finish.
 */
package com.taltelin.mobile.addressmanagement.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.AutoCompleteSuggestionsFragment;
import com.taltelin.mobile.addressmanagement.ui.autocomplete.MapFragment;
import com.taltelin.mobile.addressmanagement.ui.input.AddressListFragment;
import com.taltelin.mobile.addressmanagement.ui.input.DeliveryAddressInputFragment;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodFragment;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Activity for managing delivery addresses
 *
 */
public class AddressManagementActivity extends AbstractFragmentActivity implements
    SearchView.OnQueryTextListener, AddressManagementContract {

    /**
     * Key shared by the launch intent and the saved-state bundle. Its value must be one of the
     * four action codes below, or assignToolbar throws.
     */
    public static final String EXTRA_ACTION = "mAction";
    private static final String EXTRA_CONTACT_INFO = "contactInfo";
    private static final String EXTRA_FROM_CHECKOUT = "FROM_CHECKOUT";

    private static final int ACTION_ADD_NEW_ADDRESS = 1001;
    private static final int ACTION_EDIT_ADDRESS = 1002;
    public static final int ACTION_ADD_NEW_AUTO_COMPLETE = 1003;
    private static final int ACTION_ADDRESS_LIST = 1004;

    private AutoCompleteSuggestionsFragment suggestionFragment;
    private DeliveryAddress deliveryContactInfo;
    private DeliveryAddressInputFragment inputFragment;
    private MapFragment mapFragment;
    /**
     * True until the first screen is shown. It decides whether a navigation replaces the container
     * or is pushed onto the back stack.
     */
    private boolean mFirstFragment = true;
    private SearchView searchView;
    /**
     * Set only by buildIntentToAddressList. It is passed on to the list and map fragments.
     */
    private boolean fromCheckout = false;


    /**
     * @return intent to add a new address
     */
    public static Intent buildIntentToAddNewAddress(Context context) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra(EXTRA_ACTION, ACTION_ADD_NEW_ADDRESS);
        return intent;
    }

    /**
     * @return Intent to add new address
     */
    public static Intent buildIntentToAddNewAddressAutoComplete(Context context) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra(EXTRA_ACTION, ACTION_ADD_NEW_AUTO_COMPLETE);
        return intent;
    }

    /**
     * @return intent to show list of saved addresses
     */
    public static Intent buildIntentToAddressList(Context context, boolean fromCheckout) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra(EXTRA_FROM_CHECKOUT, fromCheckout);
        intent.putExtra(EXTRA_ACTION, ACTION_ADDRESS_LIST);
        return intent;
    }

    /**
     * @return Intent to edit address
     */
    public static Intent buildIntentToEditAddress(Context context,
                                                  DeliveryAddress contactInfo) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra(EXTRA_ACTION, ACTION_EDIT_ADDRESS);
        intent.putExtra(EXTRA_CONTACT_INFO, contactInfo);
        return intent;
    }

    private int mAction;
    private Runnable mRunnable;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.address_management);
        searchView = (SearchView) findViewById(R.id.places_searchView);

        // On a fresh start the state comes from the intent extras and the first screen is loaded.
        // Without extras mAction stays 0, so assignToolbar below throws.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mAction = extras.getInt(AddressManagementActivity.EXTRA_ACTION);
                deliveryContactInfo =
                    (DeliveryAddress) (extras.containsKey(EXTRA_CONTACT_INFO) ? extras
                        .get(EXTRA_CONTACT_INFO) : null);
                fromCheckout = extras.getBoolean(EXTRA_FROM_CHECKOUT, false);
                loadFragment();
            }
        } else {
            mAction = savedInstanceState.getInt(AddressManagementActivity.EXTRA_ACTION);
            deliveryContactInfo = (DeliveryAddress) savedInstanceState.get(EXTRA_CONTACT_INFO);
            fromCheckout = savedInstanceState.getBoolean(EXTRA_FROM_CHECKOUT, false);
            // The fragment manager restores the shown fragments itself, so later navigations must
            // push onto the back stack rather than replace what was restored.
            mFirstFragment = false;
            // The tag must match the one navigateToAutoSuggest uses. Finding the fragment lets the
            // query listener be reattached below.
            suggestionFragment = (AutoCompleteSuggestionsFragment) getSupportFragmentManager()
                .findFragmentByTag("GoogleAddressFragment");
        }

        assignToolbar();
        hideActionBar();
        // The handler is created last, and query callbacks use it. The search listener is only
        // attached by navigateToAutoSuggest or below, so no text event can arrive before this line.
        mHandler = new Handler();
        if (suggestionFragment != null) {
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A pending debounced search is dropped so it cannot run after the activity is gone.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in hideActionBar acts as the back key. The item still goes to
        // super, whose return value is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(AddressManagementActivity.EXTRA_ACTION, mAction);
        // putParcelable relies on DeliveryAddress being Parcelable. A null selection is stored as
        // null and read back as null in onCreate.
        outState.putParcelable(EXTRA_CONTACT_INFO, deliveryContactInfo);
        outState.putBoolean(EXTRA_FROM_CHECKOUT, fromCheckout);
    }

    @Override
    public void clearSearchView() {
        // Only a visible search view is cleared. A null query with submit false empties the text
        // without firing onQueryTextSubmit.
        if (searchView != null && searchView.getVisibility() == View.VISIBLE) {
            searchView.setQuery(null, false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void showSearchView() {
        if (searchView != null) {
            searchView.setVisibility(View.VISIBLE);
            searchView.requestFocus();
            GUIUtil.showSoftKeyboard(searchView);
        }
    }

    @Override
    public void hideSearchView() {
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToOrderMethodNoValidation(@Nullable DeliveryDetailsResponse detailsResponse) {
        // The result carries the address last given to selectAddress, or the one from the launch
        // intent if none was selected.
        setResult(RESULT_OK,
            (OrderMethodFragment.buildIntentAddressValidated(deliveryContactInfo, detailsResponse)));
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Cancels any pending debounced search so a stale partial query cannot run after the deep
        // search.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (suggestionFragment != null) {
            suggestionFragment.deepSearch(query);
        }
        GUIUtil.hideSoftKeyboard(searchView);
        // Returning true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // Example: typing "a" then "b" within 500 ms cancels the "a" search, so only "ab" is
        // searched, 500 ms after the last keystroke.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        // Debounce: search only after typing pauses
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (suggestionFragment != null) {
                    suggestionFragment.search(newText);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 500);
        return true;
    }

    /**
     * Shows the toolbar's up arrow and hides the home icon. Pressing the arrow goes through
     * onOptionsItemSelected to onBackPressed.
     */
    private void hideActionBar() {
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Runs again on every navigation so the title follows the current screen. Any action outside
     * the four codes throws before the toolbar is installed.
     */
    private void assignToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        switch (mAction) {
        case ACTION_ADD_NEW_ADDRESS:
        case ACTION_ADD_NEW_AUTO_COMPLETE:
            // Add New Address
            toolbar.setTitle(R.string.delivery_address_add);
            break;
        case ACTION_EDIT_ADDRESS:
            // Edit Address
            toolbar.setTitle(R.string.delivery_address_edit);
            break;
        case ACTION_ADDRESS_LIST:
            toolbar.setTitle(R.string.delivery_address_choose);
            break;
        default:
            throw new UnsupportedOperationException("Activity received unknown intent.");
        }
        setSupportActionBar(toolbar);
    }

    /**
     * Called only on a fresh start, to show the screen named by the launch action.
     */
    public void loadFragment() {
        switch (mAction) {
        case ACTION_ADD_NEW_ADDRESS:
            navigateToAddNewAddressFragment();
        break;
        case ACTION_EDIT_ADDRESS:
            navigateToEditAddress(deliveryContactInfo);
        break;
        case ACTION_ADD_NEW_AUTO_COMPLETE:
            navigateToAutoSuggest();
        break;
        case ACTION_ADDRESS_LIST:
            navigateToAddressList();
        break;
        default:
            throw new UnsupportedOperationException("Activity received unknown intent.");
        }
    }

    @Override
    public void selectAddress(DeliveryAddress address) {
        // This is the address later returned by the navigateToOrderMethodNoValidation methods and
        // passed to the address list.
        this.deliveryContactInfo = address;
    }

    @Nullable
    public ShoppingContext getContext() {
        // Reads the checkout shopping context from the app's store component. The annotation
        // allows a null result.
        return getTaltelinContext().getComponent(StoreManagerComponent.class)
            .getCheckoutShoppingContext();
    }

    @Override
    public void navigateToEditAddress(DeliveryAddress address) {
        // The action is updated so that a saved state restores with the matching title.
        mAction = ACTION_EDIT_ADDRESS;
        assignToolbar();

        // The fragment gets DeliveryAddress.build(address) rather than the argument itself.
        inputFragment =
            DeliveryAddressInputFragment.buildFragmentWithInput(DeliveryAddress.build(address));
        if (mFirstFragment) {
            mFirstFragment = false;
            FragmentHelper.replaceFragmentInActivity(this, inputFragment,
                "DeliveryAddressInputFragment");
        } else {
            FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
                getSupportFragmentManager(), inputFragment, "DeliveryAddressInputFragment");
        }
    }

    @Override
    public void navigateToAutoSuggest() {
        mAction = ACTION_ADD_NEW_AUTO_COMPLETE;
        assignToolbar();
        // The listener is attached only here or on restore, so the search view stays silent on the
        // other screens.
        searchView.setOnQueryTextListener(this);
        // The field is replaced so debounced and submitted searches reach the newly shown
        // suggestion fragment.
        suggestionFragment = AutoCompleteSuggestionsFragment.buildFragment();
        if (mFirstFragment) {
            FragmentHelper.replaceFragmentInActivity(this, suggestionFragment,
                "GoogleAddressFragment");
            mFirstFragment = false;
        } else {
            FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
                getSupportFragmentManager(), suggestionFragment,
                "GoogleAddressFragment");
        }
    }

    @Override
    public void navigateToOrderMethodNoValidation() {
        // Same as the overload below but without delivery details.
        setResult(RESULT_OK, (OrderMethodFragment.buildIntentAddressValidated(deliveryContactInfo)));
        finish();
    }

    @Override
    public void navigateToOrderMethodChangeToPickUp() {
        // Tells the caller to switch the order to pickup, with no address attached.
        setResult(RESULT_OK, OrderMethodFragment.buildIntentChangeToPickUp());
        finish();
    }

    @Override
    public void navigateToMapFragment(DeliveryAddress address, Location location) {
        // Map screens are always pushed onto the back stack. They leave mAction, the title and
        // mFirstFragment unchanged.
        mapFragment = MapFragment.buildFragment(address, location, fromCheckout);
        FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
            getSupportFragmentManager(), mapFragment, "MapFragment");
    }

    @Override
    public void navigateToMapFragment(DeliveryAddress address, Location location,
                                      DeliveryAddress selectedAddress) {
        mapFragment = MapFragment.buildFragment(address, location, selectedAddress, fromCheckout);
        FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
            getSupportFragmentManager(), mapFragment, "MapFragment");
    }

    @Override
    public void navigateToAddNewAddressFragment() {
        mAction = ACTION_ADD_NEW_ADDRESS;
        assignToolbar();

        inputFragment = DeliveryAddressInputFragment.buildFragment();
        if (mFirstFragment) {
            FragmentHelper.replaceFragmentInActivity(this, inputFragment,
                "DeliveryAddressInputFragment");
            mFirstFragment = false;
        } else {
            FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
                getSupportFragmentManager(), inputFragment, "DeliveryAddressInputFragment");
        }
    }

    @Override
    public void navigateToAddressList() {
        mAction = ACTION_ADDRESS_LIST;
        assignToolbar();

        // The list gets the current selection and the checkout flag.
        AddressListFragment fragment =
            AddressListFragment.buildFragment(deliveryContactInfo, fromCheckout);
        if (mFirstFragment) {
            FragmentHelper.replaceFragmentInActivity(this, fragment, "ADDRESS_LIST");
            mFirstFragment = false;
        } else {
            FragmentHelper.addNewFragmentToBackStack(R.id.content_container,
                getSupportFragmentManager(), fragment, "ADDRESS_LIST");
        }
    }
}
