/*
 * Shows one store's details in a dialog fragment with no title bar, with a quick-view header,
 * detail sections and action buttons. The factories pack the store, a show-buttons flag and
 * analytics info into the arguments bundle. onCreate reads them back, falling back to
 * StoreLocatorCache when the bundle yields no store, and onCreateView binds the views with
 * ButterKnife and fills the header. On every resume the injected presenter is attached with this
 * view, the root view and the store, given the two button flags, and asked to set up the store
 * data; the overridden StoreDetailsContract.View methods below are the hooks it receives. Store
 * changes go through the store manager component or SetAsMyStoreAction, then update the button,
 * the customer profile, the popular-items cache and analytics.
 */
package com.taltelin.mobile.storelocator.details;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorPhoneLink;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorQuickViewButtons;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorSetPreferredStoreEvent;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.components.NonFocusingScrollView;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Department;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.StoreFeatures;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.store.utils.HoursUtils;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.StoreLocatorCache;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.StoreUtil;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * A fragment that show details about a
 * store that a user can set as their
 * preferred store.
 *
 */
public class ShowStoreDetailsFragment extends AbstractDialogFragment 
	implements SetAsMyStoreAction.SetAsMyStoreActionHost, StoreDetailsContract.View {

    public static final String DETAILS_TAG = "details";

    /**
     * Argument key that only buildStoreDetailsFragmentFromProfile sets (to true); onCreate reads
     * it with Bundle.getBoolean, so fragments from the other factories get false.
     */
    private static final String EXTRA_FROM_PROFILE = "FromProfile";

    /**
     * The factories assign this field directly, but onCreateDialog and onCreate read it again from
     * the arguments, so the value also survives when the system recreates the fragment; null makes
     * the analytics getters fall back to "Store Locator" and 0.
     */
    private AnalyticsEventInfo analyticsEventInfo;

    /**
     * Taken from the arguments in onCreate, or from the locator cache when the bundle yields none;
     * every display method and click listener here dereferences it without a null check.
     */
    private TaltelinStore store;

    /**
     * Created in onCreate with this fragment as its host, then resumed and paused together with
     * the fragment.
     */
    private SetAsMyStoreAction storeSetter;

    /**
     * True only for fragments built by buildStoreDetailsFragmentFromProfile; passed on to the
     * presenter on each resume.
     */
    private boolean showPreferredStoreButton;

    /**
     * Defaults to true when the arguments lack the key.
     */
    private boolean showButtons;

    /**
     * Assigned in displayServicesAvailableAtStore before it adds any rows; addServicesRowToView
     * dereferences it, so that method needs this set first.
     */
    private LayoutInflater storeServicesRowInflater;

    /**
     * -1 unless the four-argument factory sets a list position; reported in the preferred-store
     * analytics event.
     */
    private int itemIndex = -1;

    /**
     * Looked up with findViewById in onCreateView rather than bound, so it is null when the layout
     * has no such id; setUpOpenText checks for that.
     */
    private TextView quickViewOpenClosed;

    private TextView storeOpenClosed;
    
    /**
     * Fetched from the component in onCreate and passed to the customer-profile service in
     * refreshUserProfile.
     */
    private FakeHandler fakeHandler;
    
    /**
     * Filled by the inject call in onCreate; onResume skips all presenter setup while it is still
     * null.
     */
    @Inject public StoreDetailsContract.Presenter storeDetailsPresenter;

    /**
     * Injected alongside the presenter; used only to reset the earliest timeslot after the
     * preferred store changes.
     */
    @Inject
    ClickListManager clickListManager;
    
    /**
     * Creates a store details fragment for a given store.
     * 
     * @param store the store to show.
     * @param showButtons flag for showing the buttons.
     * @param analyticsEventInfo the data to populate logging event.
     * @return ShowStoreDetailsFragment fragment to launch.
     */
    public static ShowStoreDetailsFragment buildStoreDetailsFragment(
            TaltelinStore store, 
            boolean showButtons,
            AnalyticsEventInfo analyticsEventInfo) {

        ShowStoreDetailsFragment fragment = new ShowStoreDetailsFragment();
        Bundle b = new Bundle();
        // The store writes its own fields into the bundle; onCreate restores it with
        // TaltelinStore.readFromBundle.
        store.persistIntoBundle(b);
        // onCreate reads this key with a default of true.
        b.putBoolean("storelocator.showbuttons", showButtons);
        b.putParcelable("storelocator.analytics.setup", analyticsEventInfo);
        fragment.setArguments(b);
        fragment.analyticsEventInfo = analyticsEventInfo;
        
        return fragment;
    }

    /**
     * Creates a store details fragment for a given store.
     * 
     * @param store
     *            the store that is being processed.
     * @param showButtons
     *            flag for showing the buttons.
     * @param analyticsEventInfo
     *            the data to populate logging event.
     * @param index
     *            current position of where the store is in the list.
     * @return ShowStoreDetailsFragment fragment to launch.
     */
    public static ShowStoreDetailsFragment buildStoreDetailsFragment(
            TaltelinStore store, 
            boolean showButtons,
            AnalyticsEventInfo analyticsEventInfo, 
            int index) {
        // The index is stored only in the field, not in the bundle, so a fragment the system
        // recreates from its arguments reports -1.
        ShowStoreDetailsFragment fragment = buildStoreDetailsFragment(store,
                showButtons, analyticsEventInfo);
        fragment.setItemIndex(index);
        return fragment;
    }

    /**
     * Creates a show store dialog with an ability to set a store
     * as a preferred store.
     * 
     * @param store the store to show.
     * @param showButtons flag for showing the buttons.
     * @param analyticsEventInfo the data to populate logging event.
     * @return ShowStoreDetailsFragment fragment to launch.
     */
    public static ShowStoreDetailsFragment buildStoreDetailsFragmentFromProfile(
            TaltelinStore store, 
            boolean showButtons,
            AnalyticsEventInfo analyticsEventInfo) {

        // Same bundle as buildStoreDetailsFragment plus EXTRA_FROM_PROFILE set to true, which
        // turns on showPreferredStoreButton; itemIndex stays at -1.
        ShowStoreDetailsFragment fragment = new ShowStoreDetailsFragment();
        Bundle b = new Bundle();
        store.persistIntoBundle(b);
        b.putBoolean(EXTRA_FROM_PROFILE, true);
        b.putBoolean("storelocator.showbuttons", showButtons);
        b.putParcelable("storelocator.analytics.setup", analyticsEventInfo);
        fragment.analyticsEventInfo = analyticsEventInfo;
        fragment.setArguments(b);
        
        return fragment;
    }

    /**
     * Create the dialog that'll display this fragment without a title.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Reads the same argument key that onCreate reads, so the field holds the bundle's value
        // whichever of the two runs last.
        analyticsEventInfo = getArguments().getParcelable(
                "storelocator.analytics.setup");

        Dialog d = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog's content is set, which
        // DialogFragment does later, so the dialog appears without a title bar.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return d;
    }

    /**
     * Order matters: injection here must finish before onResume uses the presenter, and the store
     * must be resolved before onCreateView reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        storeSetter = new SetAsMyStoreAction();
        storeSetter.setHostActivity(this);
        // Fills storeDetailsPresenter and clickListManager from the store-locator component.
        StoreLocatorComponentProvider.INSTANCE.getComponent().inject(this);

        Bundle arguments = getArguments();

        analyticsEventInfo =
                (AnalyticsEventInfo)
                arguments.getParcelable("storelocator.analytics.setup");
        showPreferredStoreButton = arguments.getBoolean(EXTRA_FROM_PROFILE);
        // Missing key means the buttons are shown.
        showButtons = arguments.getBoolean("storelocator.showbuttons", true);
        store = TaltelinStore.readFromBundle(arguments);

        // if the bundle can't produce a store, fall back to the cached one.
        if (store == null) {
            // Falls back to a shared static field; if that is also null, the later view code has
            // no store to show.
            store = StoreLocatorCache.storeCurrentlyBeingProcessed;
        }
        
        fakeHandler = getTaltelinContext().getComponent(FakeHandler.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated without attaching to the container; this root is also what every setUp* helper
        // and setOnClickListenerInFieldIfExists search, so those need onCreateView to have run.
        storeDetailView = (NonFocusingScrollView) inflater.inflate(
                R.layout.store_locator_store_details_container, container, false);

        // Every @BindView field in this class stays null until this bind runs.
        ButterKnife.bind(this, storeDetailView);

        // The tab tag comes from the host activity's TabLayout; an empty string, returned when
        // there is none, takes the non-fuel branches.
        if (getStoreTypeTabTag().equals("FUEL_TAB")) {
            storeTypeIcon.setImageDrawable(StoreLocatorHelper.getDrawableListIcon(
                    store.storeType, getContext(), /* isFuelList*/ true));
            // For these two fuel store types the general information block is hidden; other fuel
            // types keep it.
            if (store.storeType == StoreType.BP || store.storeType == StoreType.SHELL) {
                LinearLayout generalInformation = (LinearLayout) storeDetailView
                        .findViewById(R.id.general_Information);
                if (generalInformation != null) {
                    generalInformation.setVisibility(View.GONE);
                }
            }
        } else if (store.isWalgreensStore()) {
            storeTypeIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_walgreens_logo_vector));
        } else {
            storeTypeIcon.setImageDrawable(StoreLocatorHelper.getDrawableListIcon(
                    store.storeType, getContext(), /* isFuelList*/ false));
        }

        // Starting label; updateSetAsMyStoreIsShopToStore and updateSetAsMyStoreIsPreferredStore
        // later swap it for the currently-shopping text.
        setAsMyStoreText.setText(R.string.store_locator_shop_this_store);

        setPickupTypeText();

        // The same isInPharmacy test chooses the vanity name over the store title here and the
        // pharmacy phone over the store phone below.
        if (StoreLocatorHelper.isInPharmacy(store)) {
            quickViewStoreName.setText(store.getVanityName());
        } else {
            quickViewStoreName.setText(StoreUtil.getStoreTitle(store));
        }

        if (!StoreLocatorHelper.isInPharmacy(store)) {
            quickViewStorePhone.setText(store.getStorePhoneNumber());
        } else {
            quickViewStorePhone.setText(store.getPharmacyPhoneNumber());
        }

        // The telephony check is passed so IntentUtil can build a suitable intent on devices that
        // cannot dial; the number is chosen again at click time with the pharmacy test, and the
        // analytics event is posted after the activity starts.
        quickViewStorePhone.setOnClickListener(v -> {
            final Intent callIntent = IntentUtil
                    .buildIntentForDialingPhoneNumber(getContext().getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_TELEPHONY),
                    StoreLocatorHelper.isInPharmacy(store) ?
                            store.getPharmacyPhoneNumber() :
                            store.getStorePhoneNumber());
            v.getContext().startActivity(callIntent);

            new StoreLocatorPhoneLink(
                    getTaltelinContext(), store)
                    .post();
        });

        quickViewStreetAddress.setText(store.getAddress().getStreetAddress());
        quickViewAddress2.setText(AddressUtils.formatCityStateZip(store.getAddress()));

        // Both open/closed labels are looked up by id rather than bound, so either may be null if
        // the layout lacks it.
        quickViewOpenClosed = (TextView) storeDetailView
                .findViewById(R.id.quick_view_store_open_closed);
        storeOpenClosed = (TextView) storeDetailView
                .findViewById(R.id.store_open_closed);

        // The GUIUtil helper is used because the FAQ field may not exist in this layout.
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.faq_text1,
                getString(R.string.faq_footer_text_store_locator));

        return storeDetailView;
    }

    // updates the view based on the type of fulfillment
    // possibilities elvetro, locker.  Default is elvetro
    private void setPickupTypeText() {
        // Locker pickup wins whenever the store offers it; every other store shows the default
        // pickup label.
        if (store.isLockerPickupAvailable()) {
            pickupType.setText(R.string.locker_pickup);
        } else {
            pickupType.setText(R.string.elvetro_pickup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // resume listening to click
        if (getActivity() instanceof AbstractMenuFragmentActivity) {
            // The set-store action is resumed only when the host activity is an
            // AbstractMenuFragmentActivity; onPause pauses it in every case.
            storeSetter.onResume((AbstractMenuFragmentActivity) getActivity());
        }

        if (storeDetailsPresenter != null) {
            // Runs on every resume, so the view is re-attached and rebuilt each time the fragment
            // comes back; both flags are passed before setupStoreData so they are in place when
            // data setup runs.
            storeDetailsPresenter.attachView(this, storeDetailView, store);
            storeDetailsPresenter.shouldShowPreferredStoreButton(showPreferredStoreButton);
            storeDetailsPresenter.shouldShowButtons(showButtons);

            storeDetailsPresenter.setupStoreData();
        }
    }

    @Override
    public void onPause() {
        // The set-store action is paused right after the superclass pause, undoing the resume done
        // in onResume.
        super.onPause();

        // stop listening to click
        storeSetter.onPause();
    }

    @Override
    public void addServicesRowToView(String serviceText1String, String serviceText2String) {
        // Inflated with a null parent, so the row's layout_* attributes are not applied until
        // addView gives it default parameters; each call appends, so callers clear
        // storeServicesRowRoot first.
        LinearLayout storeServicesRow = (LinearLayout) storeServicesRowInflater.inflate(
                        R.layout.store_locator_store_service_row, null);
        TextView serviceText1 = (TextView) storeServicesRow.findViewById(R.id.service_text_1);
        TextView serviceText2 = (TextView) storeServicesRow.findViewById(R.id.service_text_2);
        serviceText1.setText(serviceText1String);
        serviceText1.setTextColor(getResources().getColor(R.color.material_grey_black_1000));
        serviceText2.setText(serviceText2String);
        serviceText2.setTextColor(getResources().getColor(R.color.material_grey_black_1000));
        storeServicesRowRoot.addView(storeServicesRow);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On back, an open navigation drawer is closed first and the key is consumed; otherwise
        // this fragment is popped if the back stack has entries, else the whole activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The cast assumes the host is an AbstractMenuFragmentActivity.
            AbstractMenuFragmentActivity activity = (AbstractMenuFragmentActivity) getActivity();

            // close drawer before letting this leave.
            if (activity != null && activity.isNavigationDrawerOpen()) {
                activity.closeNavigationDrawer();
                return true;
            }
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                FragmentHelper.finishFragment(this);
            } else {
                getActivity().finish();
            }

            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getAnalyticsFeatureName() {

        // Without analytics info the feature name defaults to the store-locator name.
        if (analyticsEventInfo == null) {
            return "Store Locator";
        }
        return analyticsEventInfo.getFeatureName();
    }

    @Override
    public int getAnalyticsSuite() {

        // Without analytics info the suite defaults to 0.
        if (analyticsEventInfo == null) {
            return 0;
        }
        return (analyticsEventInfo.getAnalyticsConfig());
    }

    /**
     * Lists the store's departments, sorted, two per row.
     * 
     * @param v the view holding the services container
     * @param store store
     */
    @Override
    public void displayServicesAvailableAtStore(View v, TaltelinStore store) {
        // Iterate through the departments and display each one.

        if (store.getStoreDepartments().isEmpty()) {
            (v.findViewById(R.id.store_services_container)).setVisibility(View.GONE);
            // With no departments at all the whole services container is hidden and no rows are
            // built.
            return;
        }

        List<String> serviceStrings = new ArrayList<String>();

        // Null departments are skipped; a department's display text is used when present,
        // otherwise its name.
        for (Department d : store.getStoreDepartments()) {
            if (d == null) {
                continue;
            }
            if (d.getDisplayText() != null) {
                serviceStrings.add(d.getDisplayText());
            } else {
                serviceStrings.add(d.getName());
            }
        }
        // Sorted by String natural order, which is case-sensitive, so uppercase entries come
        // before lowercase ones.
        Collections.sort(serviceStrings);
        int numberOfServices = serviceStrings.size();

        // The inflater is created here because addServicesRowToView depends on it.
        storeServicesRowInflater = LayoutInflater.from(getActivity());

        // Clearing first keeps rows from doubling when the presenter's setup runs again on a later
        // resume.
        storeServicesRowRoot.removeAllViews();
        String serviceText1, serviceText2;
        // Walks the sorted list two at a time; with five names A to E the rows are (A, B), (C, D)
        // and (E, " "), so an odd count pads the last row with a blank.
        for (int i = 0; i < numberOfServices; i = i + 2) {

            serviceText1 = serviceStrings.get(i);
            if (i + 1 >= numberOfServices) {
                serviceText2 = " ";
            } else {
                serviceText2 = serviceStrings.get(i + 1);
            }
            addServicesRowToView(serviceText1, serviceText2);
        }
        // A blank row is always appended after the pairs; if every department was null, it is the
        // only row.
        addServicesRowToView(" ", " ");
    }

    
    @Override
    public void setViewSaleItemsVisible(TaltelinStore store) {
        // The button is made visible before its click listener is set.
        setViewSaleItemsVisibility(View.VISIBLE);

        // The click posts the sale-items event, opens the sale items screen for a temporary
        // shopping context built from this store, and finishes the host activity.
        viewSaleItems.setOnClickListener(v -> {
            new StoreLocatorQuickViewButtons(
                    getTaltelinContext(),
                    "sale items",
                    StoreLocatorHelper.isInPharmacy(store))
                    .post();

            Intent yellowTagDiscountStoreIntent = YellowTagItemsActivity
                    .buildYellowTagIntentForStore(getActivity(),
                            ShoppingContextUtils.buildTempShoppingContext(store));

            getActivity().startActivity(yellowTagDiscountStoreIntent);
            getActivity().finish();
        });
    }

    @Override
    public void updatePopularItemsCache(TaltelinStore store) {
        // A null store is ignored; otherwise the item-cache service is started with the store's
        // division, store number and banner key.
        if (store != null) {
            Intent intent = ItemCacheIntentService.buildGetItemsIntent(
                    getActivity(), store.getDivisionNumber(),
                    store.getStoreNumber(), store.getBannerKey(),
                    getTaltelinContext().getComponent(FakeHandler.class));
            getActivity().startService(intent);
        }
    }

    /**
     * Private class to handle when the driving directions link is clicked on
     * the store details page.
     */
    private class DirectionsLinkClickListener implements View.OnClickListener {

        /**
         * Builds a driving-directions intent from the five address parts and the primary colour;
         * it reads the fragment's store field, and the same class backs both the detail link and
         * the quick-view button.
         */
        @Override
        public void onClick(View v) {
            final Intent intent = IntentUtil.buildIntentForDrivingDirectionsToLocation(
                    store.getAddress().getStreetAddress(),
                    store.getAddress().getAddressLine2(),
                    store.getAddress().getCity(),
                    store.getAddress().getState(),
                    store.getAddress().getPostalCode(),
                    getResources().getColor(R.color.colorPrimary)
            );
            startActivity(intent);

                // The directions event is posted after the activity is started.
                new StoreLocatorQuickViewButtons(
                        getTaltelinContext(),
                        "directions",
                        StoreLocatorHelper.isInPharmacy(store))
                        .post();

        }
    }

    @Override
    public void updateDirectionsView(TaltelinStore store) {
        // The store argument is not read; the listener uses the fragment's own store field.
        getDirections.setOnClickListener(new DirectionsLinkClickListener());
    }

    // directions button - quick view version
    @BindView(R.id.quick_view_directions_button) LinearLayout directionsButton;

    @Override
    public void updateDirectionsButton(TaltelinStore store) {
        directionsButton.setOnClickListener(new DirectionsLinkClickListener());
    }

    // set up view weekly ad button
    @BindView(R.id.quick_view_weeklyad_button) LinearLayout viewWeeklyAd;


    @Override
    public void updateViewWeeklyAd(TaltelinStore store) {
        // A tap records the store as the shopping store and opens its weekly ad, then queues a
        // popular-items fetch for the same store and posts the analytics event.
        viewWeeklyAd.setOnClickListener(v -> {
            onViewWeeklyAd(store);
            updatePopularItemsCache(store);
            
            new StoreLocatorQuickViewButtons(
                    getTaltelinContext(),
                    "weekly ad",
                    StoreLocatorHelper.isInPharmacy(store))
                    .post();
            
        });
    }

    // set up yellow tag button
    @BindView(R.id.quick_view_sale_items_button) LinearLayout viewSaleItems;

    // view set as my store
    @BindView(R.id.quick_view_preferred_store_text) TextView setAsMyStoreText;
    @BindView(R.id.set_my_store) ImageView setAsMyStoreIcon;

    // the set as my store view button
    @BindView(R.id.quick_view_preferred_store_button) LinearLayout setAsMyStore;

    @Override
    public void updateSetAsMyStore(TaltelinStore store) {
        // Tapping sets the shopping context with elvetro fulfilment and the store's postal code;
        // a failure only shows a message, and an error code is ignored.
        setAsMyStore.setOnClickListener(v -> getTaltelinContext().getComponent(StoreManagerComponent.class)
                .updateCurrentShoppingContext(
                        store,
                        FulfillmentType.ELVETRO.toString(),
                        store.getAddress().postalCode,
                        new StoreManagerComponent.UpdateShoppingContextCallback() {
                            @Override
                            public void onFailure() {
                                GUIUtil.displayMessage(getTaltelinContext().getApplicationContext(),
                                        R.string.store_locator_update_shopping_store_error);
                            }

                            @Override
                            public void onSuccess() {
                                // On success the presenter is told first, then the button switches
                                // to the currently-shopping state and the customer profile is
                                // refreshed.
                                storeDetailsPresenter.shoppingAtStoreUpdated();
                                updateSetAsMyStoreIsShopToStore();
                            }

                            @Override
                            public void onErrorCode() {}
                        }));
    }

    // pickup and delivery callouts
    @BindView(R.id.pickup_icon_callout) RelativeLayout pickupCallout;
    @BindView(R.id.delivery_callout) RelativeLayout deliveryCallout;
    // pickup type label
    @BindView(R.id.pick_up_text) TextView pickupType;

    @Override
    public void updateSetAsMyStoreIsShopToStore() {
        // The old tint is cleared before the checkmark is set and tinted again; unlike
        // updateSetAsMyStoreIsPreferredStore, this also refreshes the customer profile.
        this.setAsMyStoreIcon.clearColorFilter();
        this.setAsMyStoreIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_preferred_checkmark_icon));
        this.setAsMyStoreIcon.setColorFilter(
                getResources().getColor(R.color.material_grey_A100));
        this.setAsMyStoreText.setText(R.string.store_locator_currently_shopping);

        refreshUserProfile();
    }

    @Override
    public void setPickupCalloutVisibility(int visibility) {
        // The visibility setters take a View visibility constant; they use bound views, so they
        // need onCreateView to have run.
        pickupCallout.setVisibility(visibility);
    }

    @Override
    public void setDeliveryCalloutVisiblity(int visibility) {
        deliveryCallout.setVisibility(visibility);
    }

    @Override
    public void setViewWeeklyAdVisibility(int visiblity) {
        viewWeeklyAd.setVisibility(visiblity);
    }

    @Override
    public void setViewSaleItemsVisibility(int visibility) {
        viewSaleItems.setVisibility(visibility);
    }

    @Override
    public void setSetAsMyStoreVisibility(int visibility) {
        setAsMyStore.setVisibility(visibility);
    }

    @Override
    public void updateSetAsMyStoreIsPreferredStore() {
        // update button text
        this.setAsMyStoreIcon.clearColorFilter();
        // Same icon, tint and label as updateSetAsMyStoreIsShopToStore, without the profile
        // refresh; preferredStoreUpdated does its own refresh.
        this.setAsMyStoreIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_preferred_checkmark_icon));
        this.setAsMyStoreIcon.setColorFilter(
                getResources().getColor(R.color.material_grey_A100));
        this.setAsMyStoreText.setText(R.string.store_locator_currently_shopping);
    }

    @Override
    public void updateViewAnalyticsEvent(TaltelinStore store) {
        // Only forwards to updateViewWithStoreInformation; nothing is posted to analytics here.
        updateViewWithStoreInformation(store);
    }

    /**
     * Fills the detail sections with the store's information and wires up the phone links.
     */
    public void updateViewWithStoreInformation(TaltelinStore store) {

        // Order matters: the general and pharmacy sections set text and hide empty phone areas,
        // then setUpAccessiblity replaces content descriptions and can hide the store phone area
        // again.
        setUpGeneralSection(store);
        setUpOpenText(store);
        setUpPharmacySection(store);
        setUpAccessiblity(store);

        // Checked once and captured by both phone listeners below.
        final boolean hasPhoneFeature = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        // This store-phone listener always dials the store number, whereas the quick-view phone in
        // onCreateView picks the number with the pharmacy test.
        setOnClickListenerInFieldIfExists(R.id.store_details_store_phone_area,
                v -> {
            final Intent callIntent = IntentUtil
                .buildIntentForDialingPhoneNumber(hasPhoneFeature, store.getStorePhoneNumber());
                    v.getContext().startActivity(callIntent);

                    new StoreLocatorPhoneLink(
                            getTaltelinContext(), store)
                            .post();
        });

        setOnClickListenerInFieldIfExists(R.id.store_details_pharmacy_phone_area,
                v -> {
            final Intent callIntent = IntentUtil
                    .buildIntentForDialingPhoneNumber(hasPhoneFeature,
                            store.getPharmacyPhoneNumber());
                    v.getContext().startActivity(callIntent);

                    new StoreLocatorPhoneLink(
                            getTaltelinContext(), store)
                            .post();
        });
    }

    // add accessibility for store
    public void setUpAccessiblity(TaltelinStore store) {
        // A present phone number gets a spoken description built from the trimmed, standard-format
        // number; a null one hides the whole store phone area.
        if (store.getStorePhoneNumber() != null) {
            storePhoneArea.setContentDescription("phone . "
                    + GeneralUtil.setPhoneNumberToStandardFormat(
                            store.getStorePhoneNumber().trim()) + ". Button . ");
        } else {
            storePhoneArea.setVisibility(View.GONE);
        }

        getDirections.setContentDescription("address . "
        + AccessibilityUtil.formatAddress(store.getAddress())
                + ". Button. ");

        storeNumber.setContentDescription("store number . "
                + store.getStoreNumber() + ". ");

        // A null pharmacy number leaves that area's description unchanged here;
        // setUpPharmacySection has already decided its visibility.
        if (store.getPharmacyPhoneNumber() != null) {
            pharmacyPhoneArea.setContentDescription("phone . "
                    + GeneralUtil.setPhoneNumberToStandardFormat(
                            store.getPharmacyPhoneNumber().trim()) + ". Button . ");
        }

        // remove any entries with no store hours
        List<Hours> openHours = HoursUtils.removeEmptyEntries(store.getStoreHours());

        final String accessibilityTextForStoreHours =
                HoursUtils.createAccessibilityTextForHours(getContext(), openHours, true);

        // Hours with no entries still give the root whatever text HoursUtils builds for an empty
        // list.
        storeHoursLayoutRoot.setContentDescription(accessibilityTextForStoreHours);

        List<Hours> pharmacyHours = HoursUtils.removeEmptyEntries(store.getPharmacyHours());

        final String accessibilityTextForPharmacyHours =
                HoursUtils.createAccessibilityTextForHours(getContext(), pharmacyHours, true);

        pharmacyHoursArea.setContentDescription(accessibilityTextForPharmacyHours);

        // The spoken text comes from the store's service features, a separate list from the
        // departments shown in displayServicesAvailableAtStore; for features "ATM" and "Deli" it
        // reads "ATM. Deli. ".
        if (store.getStoreServices() != null && store.getStoreServices().size() > 0) {
            StringBuffer accessText = new StringBuffer();
            
            for (StoreFeatures f : store.getStoreServices()) {
                if (f != null) {
                    accessText.append(f.getDisplayText() + ". ");
                }
            }
            
            // The description is set only when at least one non-null feature added text.
            if (accessText.length() > 0) {
                storeServicesRowRoot.setContentDescription(accessText.toString());
            }
        }
    }

    private void setOnClickListenerInFieldIfExists(
            int viewId,
            View.OnClickListener listener) {

        // Absent ids are silently skipped, so layouts without a phone area still work.
        View iv = storeDetailView.findViewById(viewId);
        if (iv != null) {
            iv.setOnClickListener(listener);
        }
    }

    /**
     * Only the four-argument factory calls this; the value is not saved in the arguments.
     */
    public void setItemIndex(int storeIndex) {
        itemIndex = storeIndex;
    }

    /**
     * Get the tab tag of the selected tab
     * Used for determining whether or not this store is being viewed from the fuel tab
     */
    private String getStoreTypeTabTag() {
        // Reads the selected tab's tag from the host activity's TabLayout and casts it to String;
        // without a TabLayout it returns an empty string, which never equals "FUEL_TAB".
        TabLayout storeTypeTab = (TabLayout) getActivity().findViewById(R.id.tab_layout);

        if (storeTypeTab != null) {

            return (String) storeTypeTab.getTabAt(
                    storeTypeTab.getSelectedTabPosition()).getTag();
        }
        return "";
    }

    @Override
    public void displayStoreHours(List<Hours> storeHours) {

        // A null or empty list hides the store hours container instead of drawing rows.
        if (storeHours == null || storeHours.isEmpty()) {
            LinearLayout storeHoursContainer = (LinearLayout)
                    getView().findViewById(R.id.store_details_store_hours);

            if (storeHoursContainer != null) {
                storeHoursContainer.setVisibility(View.GONE);
            }
            return;
        }

        // The view check comes before the bound layout is cleared and refilled.
        if (getView() == null) {
            return;
        }

        // Rows are rebuilt from scratch on each call; a day range "Mon-Fri" with open hours
        // "8AM-9PM" becomes the row "Mon-Fri 8AM-9PM".
        storeHoursLayoutRoot.removeAllViews();
        for (Hours hours : storeHours) {

            LinearLayout hourRowLayout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.store_locator_store_hours, null);
            TextView hourText = (TextView) hourRowLayout
                    .findViewById(R.id.store_locator_store_details_hour);

            hourText.setText(hours.getDayRange() + " " + hours.getOpenHours());
            hourText.setTextColor(getResources().getColor(R.color.material_grey_black_1000));

            storeHoursLayoutRoot.addView(hourRowLayout);
        }
    }

    /**
     * The store is saved as the shopping store before the circulars screen opens with a temporary
     * shopping context for the same store.
     */
    public void onViewWeeklyAd(TaltelinStore store) {

        // save this context.
        getTaltelinContext().getComponent(StoreManagerComponent.class).setShoppingAtStore(store);

        startActivity(CircularsActivity.buildCircularsForStoreIntent(
                getActivity(),
                ShoppingContextUtils.buildTempShoppingContext(store)));
    }

    /**
     * Hands the store to SetAsMyStoreAction, then sets the saved weekly ads to null so they are
     * fetched again.
     */
    public void onSetStoreRequested(View v, TaltelinStore store) {

        storeSetter.onSetAsMyStore(store);
        // clear weekly ads so it will retrieve on the next starting activity
        WeeklyAdPreferences.setCurrentWeeklyAds(getTaltelinContext(), null);
    }

    /**
     * Order: mark the button, cache the fragment's store as preferred, refresh the profile,
     * prefetch popular items, reset the earliest timeslot with TriggerUpdate, and post the event
     * with itemIndex and whether the fuel tab is selected.
     */
    @Override
    public void preferredStoreUpdated() {
        updateSetAsMyStoreIsPreferredStore();
        
        // cache this as the new preferred store
        getTaltelinContext().getComponent(StoreManagerComponent.class).setPreferredStore(store);
        refreshUserProfile();
        
        // prefetch popular items
        updatePopularItemsCache(store);

        clickListManager.resetEarliestTimeslot(FulfillmentOptionCacheFactory.CacheActionEnum.TriggerUpdate);
        
        new StoreLocatorSetPreferredStoreEvent(getTaltelinContext(), itemIndex,
            store.getDivisionAndStoreNumber(), getStoreTypeTabTag().equals("FUEL_TAB"))
            .post();
    }
    
    /**
     * Starts the profile service through the application context, with the FakeHandler fetched in
     * onCreate.
     */
    private void refreshUserProfile() {
        getTaltelinContext().getApplicationContext().startService(
                CustomerProfileIntentService.buildGetCustomerProfileIntent(
                        getTaltelinContext().getApplicationContext(), fakeHandler));
    }

    @Override
    public String getAnalyticsPageName() {
        // Fixed page name used for analytics regardless of the analytics info passed in.
        return "app:stores:detail";
    }

    /**
     * Start and error callbacks from SetAsMyStoreAction do nothing here.
     */
    @Override
    public void onSetStoreActionStart() {}

    @Override
    public void onSetStoreActionComplete() {

        // A completed set-store action tells the presenter the shopping store has changed.
        storeDetailsPresenter.shoppingAtStoreUpdated();
    }

    @Override
    public void onSetStoreActionError() {}

    /**
     * Sets up the Pharmacy Hours, if applicable.
     */

    @Override
    public void displayPharmacyHours(List<Hours> pharmacyHours) {
        // Store Hours - Pharmacy

        if (pharmacyHours == null || pharmacyHours.isEmpty()) {
            // An empty or null list hides the pharmacy hours section, but only when the root view
            // exists.
            if (getView() != null) {
                getView().findViewById(R.id.store_details_pharmacy_hours)
                        .setVisibility(View.GONE);
            }
        } else {

            // Without a root view nothing is drawn; otherwise the rows are rebuilt like store
            // hours, one "dayRange openHours" row per entry.
            if (getView() == null) {
                return;
            }

            pharmacyHoursArea.removeAllViews();
            for (Hours hours : pharmacyHours) {

                LinearLayout hourRowLayout = (LinearLayout)
                        getLayoutInflater().inflate(R.layout.store_locator_store_hours, null);
                TextView hourText = (TextView) hourRowLayout
                        .findViewById(R.id.store_locator_store_details_hour);

                hourText.setText(hours.getDayRange() + " " + hours.getOpenHours());
                hourText.setTextColor(
                        getResources().getColor(R.color.material_grey_black_1000));

                pharmacyHoursArea.addView(hourRowLayout);
            }
        }
    }

    /**
     * Sets up the General Section portion which includes Store Number,
     * Store Name, and Store Address
     *
     * @param store store
     */
    public void setUpGeneralSection(TaltelinStore store) {
        // Store name
        if (StoreLocatorHelper.isInPharmacy(store)) {
            // The same isInPharmacy test as the quick-view header chooses the vanity name or the
            // store title; all writes here go through GUIUtil so missing fields are skipped.
            GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_vanityname,
                    store.getVanityName());
        } else {
            GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_vanityname,
                    StoreUtil.getStoreTitle(store));

        }
        // Store number
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_number,
                store.getStoreNumber());

        // Address - street line 1
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_address1,
                store.getAddress().getStreetAddress());

        // Address - street line 2
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_address2,
                store.getAddress().getAddressLine2());

        // Address - city, state and zip
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_citystatezip,
                AddressUtils.formatCityStateZip(store.getAddress()));

        // General Information Section Phone number
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_phone,
                store.getStorePhoneNumber());
        // Hides the store phone area when GUIUtil judges the number empty.
        GUIUtil.hideViewsIfFieldEmpty(storeDetailView, store.getStorePhoneNumber(),
                R.id.store_details_store_phone_area);
    }

    /**
     * Sets up the open time displayed at the top of the view - Not needing to scroll
     *
     * @param store store
     */
    public void setUpOpenText(TaltelinStore store) {
        // Outside pharmacy mode the text is shown only when both status and text exist and the
        // status is "Open" or "Closed", in any case; for "OPEN" with text "Open until 9pm" both
        // labels show that text in the open colour, while "Closed" keeps the layout's colour.
        if (!StoreLocatorHelper.isInPharmacy(store)) {
            if (store.getStoreOpenStatus() != null && store.getStoreOpenText() != null
                    && (store.getStoreOpenStatus().equalsIgnoreCase("Open") || store.getStoreOpenStatus()
                            .equalsIgnoreCase("Closed"))) {
                if (storeOpenClosed != null) {
                    storeOpenClosed.setText(store.getStoreOpenText());
                    storeOpenClosed.setVisibility(View.VISIBLE);
                    if (store.getStoreOpenStatus().equalsIgnoreCase("Open")) {
                        storeOpenClosed.setTextColor(
                                getResources().getColor(R.color.storesOpen));
                    }
                }
                if (quickViewOpenClosed != null) {
                    quickViewOpenClosed.setText(store.getStoreOpenText());
                    if (store.getStoreOpenStatus().equalsIgnoreCase("Open")) {
                        quickViewOpenClosed.setTextColor(
                                getResources().getColor(R.color.storesOpen));
                    }
                }
            } else {
                // Any other status hides the detailed label and clears its text; the quick-view
                // label is left as it was.
                if (storeOpenClosed != null) {
                    storeOpenClosed.setText("");
                    storeOpenClosed.setVisibility(View.GONE);
                }
            }
        } else {
            // In pharmacy mode only the quick-view label is set, to the pharmacy open text; the
            // detailed label is not touched.
            if (quickViewOpenClosed != null) {
                quickViewOpenClosed.setText(store.getPharmacyOpenText());
                // A missing pharmacy open status leaves the layout colour, as "Closed" does.
                if ("Open".equalsIgnoreCase(store.getPharmacyOpenStatus())) {
                    quickViewOpenClosed.setTextColor((getResources()
                            .getColor(R.color.storesOpen)));
                }
            }
        }
    }

    /**
     * Sets up the Pharmacy subsection including the phone number,
     * pharmacy header and if the Pharmacy is open/closed
     *
     * @param store store
     */
    @SuppressWarnings("checkstyle:npathcomplexity")
    public void setUpPharmacySection(TaltelinStore store) {
        // Store Information Section - Pharmacy
        GUIUtil.setTextInFieldIfExists(storeDetailView, R.id.store_pharmacy_phone,
                store.getPharmacyPhoneNumber());
        // The pharmacy phone area is hidden when GUIUtil judges the number empty.
        GUIUtil.hideViewsIfFieldEmpty(storeDetailView, store.getPharmacyPhoneNumber(),
                R.id.store_details_pharmacy_phone_area);

        // If the store has a pharmacy, show the Pharmacy header
        GUIUtil.hideViewsConditionally(storeDetailView,
                (!store.hasPharmacy() ||
                 store.getBannerKey() == Banners.UNKNOWN.getBannerKey()),
                R.id.store_details_pharmacy_container);

        // The header shows only when status and text are both non-blank, the status is "Open" or
        // "Closed", and the banner key is not UNKNOWN's.
        TextView pharmacyText = (TextView) storeDetailView
                .findViewById(R.id.map_info_pharmacy_header);
        if (pharmacyText != null) {
            if (StringUtil.isNullOrBlank(store.getPharmacyOpenStatus()) ||
                    StringUtil.isNullOrBlank(store.getPharmacyOpenText()) ||
                    (!store.getPharmacyOpenStatus()
                        .equalsIgnoreCase("Open") &&
                    !store.getPharmacyOpenStatus()
                            .equalsIgnoreCase("Closed")) ||
                    store.getBannerKey().equals(Banners.UNKNOWN.getBannerKey())) {
                pharmacyText.setVisibility(View.GONE);
            } else {
                pharmacyText.setVisibility(View.VISIBLE);
            }
        }

        TextView pharmacyOpenText = (TextView) storeDetailView
                .findViewById(R.id.pharmacy_open_closed);
        if (pharmacyOpenText != null) {
            // Shown only for a store with a pharmacy, a known banner, non-null status and text,
            // and a status of "Open" or "Closed"; unlike setUpOpenText, this sets an explicit
            // closed colour.
            if (store.hasPharmacy() &&
                    store.getBannerKey() != Banners.UNKNOWN.getBannerKey() &&
                    store.getPharmacyOpenStatus() != null &&
                    store.getPharmacyOpenText() != null &&
                    (store.getPharmacyOpenStatus().equalsIgnoreCase("Open") ||
                            store.getPharmacyOpenStatus()
                            .equalsIgnoreCase("Closed"))) {
                pharmacyOpenText.setVisibility(View.VISIBLE);
                pharmacyOpenText.setText(store.getPharmacyOpenText());
                if (store.getPharmacyOpenStatus().equalsIgnoreCase("Open")) {
                    pharmacyOpenText.setTextColor(
                            getResources().getColor(R.color.storesOpen));
                } else {
                    pharmacyOpenText.setTextColor(
                            getResources().getColor(R.color.storesClosed));
                }
            } else {
                pharmacyOpenText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives a directions listener in updateDirectionsView and an address description in
     * setUpAccessiblity.
     */
    @BindView(R.id.store_details_get_directions) View getDirections;

    /**
     * Tapping dials the store; setUpAccessiblity hides it when the store phone is null.
     */
    @BindView(R.id.store_details_store_phone_area) View storePhoneArea;

    @BindView(R.id.store_details_pharmacy_phone_area) View pharmacyPhoneArea;

    /**
     * Holds one inflated row per store-hours entry and carries the spoken hours description.
     */
    @BindView(R.id.store_details_store_hours_area) LinearLayout storeHoursLayoutRoot;

    @BindView(R.id.store_number) TextView storeNumber;

    /**
     * Holds the pharmacy hours rows and their spoken description.
     */
    @BindView(R.id.store_details_pharmacy_hours_area) LinearLayout pharmacyHoursArea;

    /**
     * Parent of the two-column department rows; it also carries the spoken description of store
     * features.
     */
    @BindView(R.id.store_details_store_services_information)
            LinearLayout storeServicesRowRoot;

    /**
     * Root inflated in onCreateView; the helpers that search by id and moveToTop need it set.
     */
    private NonFocusingScrollView storeDetailView;

    @BindView(R.id.storeTypeIcon) ImageView storeTypeIcon;

    @BindView(R.id.quick_view_store_name) TextView quickViewStoreName;

    @BindView(R.id.quick_view_store_phone) TextView quickViewStorePhone;

    @BindView(R.id.quick_view_store_address_line) TextView quickViewStreetAddress;

    @BindView(R.id.quick_view_store_address_line2) TextView quickViewAddress2;

    /**
     * Brings the scroll view back to the top of the details; the zero-velocity fling is issued
     * before the smooth scroll to (0, 0).
     */
    @Override
    public void moveToTop() {
        storeDetailView.fling(0);
        storeDetailView.smoothScrollTo(0, 0);
        
    }

}
