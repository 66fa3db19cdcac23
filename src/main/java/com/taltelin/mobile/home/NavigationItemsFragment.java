package com.taltelin.mobile.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.fragments.common.FeatureLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.service.WeeklyAdServiceEvent;

/**
 * Fragment showing the home navigation panes.
 *
 */
public class NavigationItemsFragment extends Fragment implements TaltelinContextProvider {

    // Fragment Tag.
    public static final String FRAGMENT_TAG = "NavigationItemsFragment";

    /**
     * Each item is looked up by a fixed numeric id once per fragment instance; the fields keep the
     * result as returned.
     */
    private final ApplicationNavigationItem mWeeklyAdNavItem = ApplicationNavigationFactory.getApplicationNavigationItemById(6);
    private final ApplicationNavigationItem mCouponsNavItem = ApplicationNavigationFactory.getApplicationNavigationItemById(7);
    private final ApplicationNavigationItem mPharmacyNavitem = ApplicationNavigationFactory.getApplicationNavigationItemById(17);
    private final ApplicationNavigationItem mListsNavItem = ApplicationNavigationFactory.getApplicationNavigationItemById(19);
    private final ApplicationNavigationItem mRewardsNavItem = ApplicationNavigationFactory.getApplicationNavigationItemById(9);
    private final ApplicationNavigationItem mStoresNavItem = ApplicationNavigationFactory.getApplicationNavigationItemById(10);
    /**
     * Containers for the various navigation items.
     */
    protected ViewGroup mWeeklyAdContainer;
    private ViewGroup mRewardsContainer;
    private ViewGroup mShoppingListContainer;
    private ViewGroup mStoresContainer;
    protected ViewGroup mCouponsContainer;
    private ViewGroup mRxContainer;

    /**
     * Indicator container for the number of Weekly Ad items, shown when there are some items
     * that have not yet been viewed.
     */
    private View circularIndicatorContainer;

    /**
     * Label view containing the number of unviewed Weekly Ad items.
     */
    private TextView circularNumberIndicator;

    /**
     * Both handlers run on the UI thread and touch views, so they are only registered while the
     * fragment is resumed.
     */
    private ServiceEventHandler NavigationItemsFragmentServiceHandler = new ServiceEventHandler() {
        // A persisted event can be delivered on register, so visibility is refreshed again after
        // onResume.
        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void handleBootstrapService(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent event) {
            setWidgetVisibility();
        }

        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void handleWeeklyAdService(final WeeklyAdServiceEvent event) {
            Log.d(FRAGMENT_TAG, "Calling setWeeklyAdNumber");
            // Delivered when weekly ad data changes, so the unviewed count is read again.
            setWeeklyAdNumber();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_navigation_pane_layout, container, false);
        // The containers are found before onResume uses them; setting handlers or visibility
        // earlier would fail on null fields.
        setupWidgets(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handlers and visibility are set on every resume, so bootstrap changes made while paused
        // show on return.
        setWidgetHandlers();
        setWidgetVisibility();
        setWeeklyAdNumber();
        // Registering after the direct refresh means events delivered on register overwrite the
        // state set here.
        NavigationItemsFragmentServiceHandler.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause matches the register call in onResume and stops updates to a
        // hidden view.
        NavigationItemsFragmentServiceHandler.unregister();
    }

    /**
     * Finds the appropriate widgets for use in this fragment.
     *
     * @param fragmentView The view.
     */
    protected void setupWidgets(View fragmentView) {
        mWeeklyAdContainer = (ViewGroup) fragmentView.findViewById(R.id.home_nav_circular_pane);
        mCouponsContainer = (ViewGroup) fragmentView.findViewById(R.id.home_nav_coupons_pane);
        mRxContainer = (ViewGroup) fragmentView.findViewById(R.id.home_nav_rx_pane);
        mShoppingListContainer = (ViewGroup) fragmentView.findViewById(R.id.home_nav_list_pane);
        mRewardsContainer = (ViewGroup) fragmentView.findViewById(R.id.home_nav_rewards_pane);
        mStoresContainer = (ViewGroup) fragmentView.findViewById(R.id.home_nav_stores_pane);

        circularIndicatorContainer = fragmentView.findViewById(R.id.home_nav_circular_pane_indicator);
        circularNumberIndicator = (TextView) fragmentView.findViewById(R.id.home_nav_circular_pane_indicator_text);
    }

    /**
     * Sets up the handlers for the various buttons in this view.
     */
    protected void setWidgetHandlers() {

        addFeatureLauncherOnClick(mWeeklyAdContainer, mWeeklyAdNavItem);
        addFeatureLauncherOnClick(mCouponsContainer, mCouponsNavItem);
        addFeatureLauncherOnClick(mRewardsContainer, mRewardsNavItem);
        addFeatureLauncherOnClick(mStoresContainer, mStoresNavItem);
        addFeatureLauncherOnClick(mRxContainer, mPharmacyNavitem);
        addFeatureLauncherOnClick(mShoppingListContainer, mListsNavItem);
    }

    /**
     * This attaches a feature launcher onClick listener to the given view.
     *
     * @param view           The view.
     * @param navigationItem The navigation item.
     */
    protected void addFeatureLauncherOnClick(View view, final ApplicationNavigationItem navigationItem) {
        // Replaces any listener set before, so calling this on each resume does not stack
        // listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, but clicks only come
                // from views shown while it is attached.
                FeatureLauncher.launch(getActivity(), getTaltelinContext(), navigationItem, true);
            }
        });
    }

    /**
     * This sets the initial visibilities of the widgets
     */
    protected void setWidgetVisibility() {
        // Pharmacy depends only on bootstrap
        final boolean isPharmacyEnabled = ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_FEATURE_ID);
        // Hidden views use GONE, so they take no space in the pane.
        mRxContainer.setVisibility(isPharmacyEnabled ? View.VISIBLE : View.GONE);


        // Weekly Ad shows in place of coupons when the PSC coupons feature is enabled.
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID)) {
            // Weekly Ad and Coupons are always shown one at a time, never both.
            mWeeklyAdContainer.setVisibility(View.VISIBLE);
            mCouponsContainer.setVisibility(View.GONE);
        } else {
            mWeeklyAdContainer.setVisibility(View.GONE);
            mCouponsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Displays the number of unviewed weekly ad items, or hide the number if the number is 0
     */
    private void setWeeklyAdNumber() {
        int unviewedWeeklyAdCount = 0;

        // Without a current shopping context the count stays 0
        StoreManagerComponent mStoreManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);
        // With no current shopping context the count is never read and stays 0.
        if(mStoreManagerComponent.getCurrentShoppingContext() != null) {
            unviewedWeeklyAdCount = WeeklyAdPreferences.getUnviewedWeeklyAdCount(getTaltelinContext());
        }
        // A count of 0 or less hides the badge; a count of 3, for example, shows it with the text
        // "3".
        if (unviewedWeeklyAdCount > 0) {
            circularIndicatorContainer.setVisibility(View.VISIBLE);
            circularNumberIndicator.setText(Integer.toString(unviewedWeeklyAdCount));
        } else {
            circularIndicatorContainer.setVisibility(View.GONE);
            // The text is reset to "0" so a hidden badge does not keep an old number.
            circularNumberIndicator.setText(String.valueOf(0));
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application context must implement TaltelinContextProvider, or this cast throws;
        // getContext is null once detached.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

}
