/*
 * Builds the home screen out of child fragments and switches it between a normal layout and an
 * in-store layout. onViewCreated fills the normal container with cards chosen by PSC config and
 * bootstrap features. onResume decides the display mode, hands it to the injected presenter and,
 * in normal mode, starts a search for the current store. That search runs through
 * InStoreIntentService, whose results come back to onReceiveResult and go on to the presenter; a
 * store found inside the geofence reaches onReceiveStoreResult, which opens the welcome screen and
 * flips the mode. A bootstrap event handler, live only between onResume and onPause, re-runs the
 * feature-dependent card setup while in normal mode.
 */
package com.taltelin.mobile.home;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.home.clicklist.view.ClickListScheduleFragment;
import com.taltelin.mobile.home.pickup.reminder.PickupReminderFragment;
import com.taltelin.mobile.home.storeindicator.view.StoreIndicatorFragment;
import com.taltelin.mobile.home.weeklyitems.WeeklyItemsFragment;
import com.taltelin.mobile.home.weeklyitems.ui.fragment.RepurchaseRegularsFragment;
import com.taltelin.mobile.instore.dagger.InStoreComponentProvider;
import com.taltelin.mobile.instore.service.InStoreIntentService;
import com.taltelin.mobile.instore.ui.controller.InStoreWelcomeActivity;
import com.taltelin.mobile.instore.ui.presenter.InStoreCurrentStoreContract;
import com.taltelin.mobile.instore.ui.presenter.InStoreCurrentStorePresenter;
import com.taltelin.mobile.instore.ui.view.InStoreHomeFragment;
import com.taltelin.mobile.instore.utils.InStorePreferences;
import com.taltelin.mobile.promotion.HeroFragment;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.app.PscConfigUtil;

import javax.inject.Inject;

/**
 * Fragment that extends the base fragment. This is the main fragment for the home layout.
 *
 */
public class HomeFragment extends AbstractFragment
  implements InStoreCurrentStoreContract.View,
             DetachableResultsReceiver.Receiver {

  private static final String LOG_TAG = HomeFragment.class.getSimpleName();
  public static final String FRAGMENT_TAG = "HomeFragment";
  /**
   * Request code checked in onActivityResult; a successful result carrying it retries the current
   * store search.
   */
  private static final int REQUEST_CHECK_SETTINGS = 0x41;

  @BindView(R.id.home_fragment_layout)
  LinearLayout homeFragmentLayout;

  @BindView(R.id.home_normal_fragments_container)
  LinearLayout homeFragmentsContainer;

  @BindView(R.id.home_in_store_container)
  FrameLayout inStoreContainer;

  @Inject
  @VisibleForTesting
  public InStoreCurrentStorePresenter inStoreCurrentStorePresenter;

  @Inject
  public InStorePreferences inStorePreferences;

  private View view;
  /**
   * Store used to build the in-store fragment. It is set from a store result, restored through the
   * presenter when null, and cleared in onPause while in store.
   */
  private TaltelinStore currentStore;
  /**
   * Starts as NORMAL. It is recomputed on every resume by determineDisplayMode and set to IN_STORE
   * by onReceiveStoreResult, which also makes later store results be ignored.
   */
  private DisplayMode displayMode = DisplayMode.NORMAL;
  /**
   * Duration in milliseconds passed to LayoutTransition.setDuration in onCreateView.
   */
  private final int TRANSITON_DURATION = 500;
  /**
   * Replaced on each getCurrentLocation call and handed back to the presenter with the user's
   * location, so the later store lookup also reports to this fragment.
   */
  private DetachableResultsReceiver resultsReceiver;

  /**
   * Card containers indexed by position 1 to 3; index 0 holds 0 so that a position number can
   * index the array directly.
   */
  private static final int[] mCardFragments = { 0,
    R.id.home_card_1_container,
    R.id.home_card_2_container,
    R.id.home_card_3_container
  };

  /**
   * Constructor for Home Fragment.
   */
  public HomeFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching to container, because the fragment manager attaches the returned
    // view itself.
    view = inflater.inflate(R.layout.home_fragment, container, false);
    ButterKnife.bind(this, view);

    // The layout's own transition is reused when it has one. A freshly created one is configured
    // here and attached to the layout.
    LayoutTransition transition = homeFragmentLayout.getLayoutTransition();

    if (transition == null) {
      transition = new LayoutTransition();
    }

    transition.enableTransitionType(LayoutTransition.CHANGING);
    transition.setDuration(TRANSITON_DURATION);
    homeFragmentLayout.setLayoutTransition(transition);


    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection happens in onCreate, before onResume and onPause use the presenter and
    // preferences.
    InStoreComponentProvider.INSTANCE.getComponent().inject(this);
  }

  @Override
  public void onPause() {
    // Unregistering first stops bootstrap events from changing children while paused; the
    // presenter's store search is then stopped.
    HomeFragmentServiceHandler.unregister();
    stopFindCurrentTaltelinStore();
    if (inStorePreferences.isInStore()) {
      // force current store to be re-captured so InStore mode can be restored when coming back
      // to home.
      currentStore = null;
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered before the mode is decided so bootstrap events are received for the whole resumed
    // period; the presenter is given this view before it is asked to show the mode.
    HomeFragmentServiceHandler.register();
    inStoreCurrentStorePresenter.attachView(this);

    determineDisplayMode();
    inStoreCurrentStorePresenter.showViewsForDisplayMode(displayMode);

    // Only normal mode re-applies the yellow tag card against its current PSC flag and starts
    // looking for the current store; in-store mode skips both.
    if (displayMode == DisplayMode.NORMAL) {
      handleCardFragment("YellowTagCardFragment",
          PscConfigUtil.pscYellowTagsEnabled(getTaltelinContext()));
      startFindCurrentTaltelinStore();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each add method first looks up its tag, so running this sequence again after the view is
    // re-created does not stack duplicates of children still attached.
    addClicklistFragments();
    addCheckoutBootstrapFragments();
    addPscPagerFragmentsToHomeFragment();
    addHeroFragmentToHomeFragment();
    addMyWeeklyItemsFragmentToHomeFragment();
    addPickupReminderFragment();
  }

  /**
   * In-store mode needs both the PSC flag and the in-store preference, plus a valid session. An
   * expired session clears the in-store prefs and falls back to normal mode. The Taltelin Pay button
   * is hidden first and shown again only in valid in-store mode. host is null if the context is
   * not a FragmentHost, and this call would then throw.
   */
  @VisibleForTesting
  public void determineDisplayMode() {
    host.hideTaltelinPayButton();
    // Example: PSC in-store flag on and preference in store but session invalid, so the prefs are
    // cleared, the in-store nav items are reset and the mode becomes NORMAL.
    if (PscConfigUtil.pscInStoreModeEnabled(getTaltelinContext()) && inStorePreferences.isInStore()) {
      if (inStorePreferences.getInStoreSessionValid()) {
        if (isTaltelinPayFeatureEnabled()) {
          host.showTaltelinPayButton();
        }
        displayMode = DisplayMode.IN_STORE;
      } else {
        inStorePreferences.clearInStoreSessionPrefs();
        // Acts only if an InStoreHomeFragment is currently attached.
        randomizeInStoreNavItems();
        displayMode = DisplayMode.NORMAL;
      }
    } else {
      displayMode = DisplayMode.NORMAL;
    }
  }

  @VisibleForTesting
  public DisplayMode getDisplayMode() {
    return displayMode;
  }

  /**
   * Cart checkout chooses between two mutually exclusive sets: schedule plus store indicator, or
   * dashboard. The removed tags must match the tags the add methods use.
   */
  private void addCheckoutBootstrapFragments() {
    if (isCartCheckoutBootstrapFeatureEnabled()) {
      addClickListScheduleFragmentToHomeFragment();
      addStoreIndicatorFragment();
      removeFragmentFromHome("DashboardFragmentTag");
    } else {
      addDashboardToHomeFragment();
      removeFragmentFromHome("ClickListScheduleFragment", "StoreIndicatorFragmentTag");
    }
  }

  /**
   * Adds or removes the pickup reminder by the purchase history feature, so a feature turned off
   * later by a bootstrap event removes it.
   */
  private void addPickupReminderFragment() {
    if (isPurchaseHistoryBootstrapFeatureEnabled()) {
      addPickupReminderFragmentToHomeFragment();
    } else {
      removeFragmentFromHome("PickupReminderFragment");
    }
  }

  private void addClicklistFragments() {
    if (isCartCheckoutBootstrapFeatureEnabled()) {
      addClickListScheduleFragmentToHomeFragment();
    }
  }

  /**
   * Each tag is looked up through the activity. Tags with no attached fragment are skipped, and
   * each removal is its own committed transaction.
   */
  private void removeFragmentFromHome(String... fragmentTags) {
    for (String tag : fragmentTags) {
      Fragment fragment = FragmentHelper.getFragmentByTag(getActivity(), tag);
      if (fragment != null) {
        getFragmentManager().beginTransaction().remove(fragment).commit();
      }
    }
  }

  private boolean isCartCheckoutBootstrapFeatureEnabled() {
    return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
        BootstrapFeatureWrapper.BootstrapFeature.CART_CHECKOUT);
  }

  private boolean isPurchaseHistoryBootstrapFeatureEnabled() {
    return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
        BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE);
  }

  private boolean isWeeklyCollectionBootstrapFeatureEnabled() {
    return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
        BootstrapFeatureWrapper.BootstrapFeature.WEEKLY_COLLECTION_ITEMS);
  }

  private boolean isTaltelinPayFeatureEnabled() {
    return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
        BootstrapFeatureWrapper.BootstrapFeature.TALTELIN_PAY);
  }

  /**
   * Unlike the other checks, this reads a feature toggle rather than a bootstrap feature.
   */
  private boolean isRepurchaseRegularsFeatureEnabled() {
    return ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
        FeatureSet.FeatureToggle.FEATURE_TOGGLE_REPURCHASE_REGULARS);
  }

  /**
   * The weekly ad goes to the circulars container, the other three cards to numbered card
   * containers chosen by PSC config.
   */
  private void addPscPagerFragmentsToHomeFragment() {
    handleCardFragment("CouponTagCardFragment",
        PscConfigUtil.pscCouponsEnabled(getTaltelinContext()));
    handleCardFragment("FavoritesTagCardFragment",
        PscConfigUtil.pscStartMyListEnabled(getTaltelinContext()));
    handleCardFragment("YellowTagCardFragment",
        PscConfigUtil.pscYellowTagsEnabled(getTaltelinContext()));
    handleCardFragment("WeeklyAdPagerFragment",
        PscConfigUtil.pscWeeklyAdEnabled(getTaltelinContext()));
  }

  /**
   * Reconciles one tagged card with its PSC flag and the slot it should occupy. Example: the
   * coupon card under config A belongs in card 3. If it is found in card 1, it is removed and a
   * new one is put in card 3. If its flag is off, it is only removed. If it is already in card 3
   * with the flag on, nothing changes.
   */
  protected void handleCardFragment(String fragmentTag, boolean pscFeatureEnabled) {
    int fragmentId = determineFragmentPositionId(fragmentTag);

    // A zero id means the tag has no slot, so nothing is touched.
    if (fragmentId == 0) {
      return;
    }

    Fragment tagCardFragment = getFragmentManager().findFragmentByTag(
        fragmentTag);

    // A missing fragment counts as id 0, which never equals a slot id, so a missing enabled card
    // is treated as moved and gets added.
    int previousFragmentId = tagCardFragment == null ? 0 : tagCardFragment.getId();
    boolean fragmentPositionChanged = previousFragmentId != fragmentId;

    if (previousFragmentId != 0 && (!pscFeatureEnabled || fragmentPositionChanged)) {

      // Fragment is currently on screen but does not belong or the position has changed...
      getFragmentManager().beginTransaction().remove(tagCardFragment).commit();
    }

    if (pscFeatureEnabled && fragmentPositionChanged) {

      //fragmentId != 0 is already guaranteed by the first if statement in the method.
      Fragment fragment = new HomePageCardProvider().getFragment(fragmentTag);
      // replace also clears any other fragment in the target slot, such as a card placed there
      // under an earlier config.
      getFragmentManager().beginTransaction().replace(fragmentId, fragment, fragmentTag).commit();
    }
  }

  /**
   * Added only when no fragment carries the tag yet; replace empties the container first.
   */
  private void addPickupReminderFragmentToHomeFragment() {
    PickupReminderFragment pickupReminderFragment = (PickupReminderFragment) getFragmentManager()
        .findFragmentByTag("PickupReminderFragment");
    if (pickupReminderFragment == null) {
      pickupReminderFragment = new PickupReminderFragment();
      getFragmentManager().beginTransaction()
          .replace(R.id.home_pickup_reminder_container, pickupReminderFragment, "PickupReminderFragment")
          .commit();
    }
  }

  private void addClickListScheduleFragmentToHomeFragment() {
    ClickListScheduleFragment clickListScheduleFragment = (ClickListScheduleFragment) getFragmentManager()
        .findFragmentByTag("ClickListScheduleFragment");
    if (clickListScheduleFragment == null) {
      clickListScheduleFragment = new ClickListScheduleFragment();
      getFragmentManager().beginTransaction().replace(R.id.home_clicklist_scheduler_container,
          clickListScheduleFragment, "ClickListScheduleFragment").commit();
    }
  }

  private void addMyWeeklyItemsFragmentToHomeFragment() {
    // With the feature off, this returns without removing a weekly fragment that is already
    // attached.
    if (!isWeeklyCollectionBootstrapFeatureEnabled()) { return; }

    // Both variants share my_weekly_items_container, so replace swaps one for the other when the
    // toggle changes.
    if (isRepurchaseRegularsFeatureEnabled()) {

      RepurchaseRegularsFragment repurchaseRegularsFragment =
          (RepurchaseRegularsFragment) getFragmentManager()
          .findFragmentByTag("RepurchaseRegularsFragment");
      if (repurchaseRegularsFragment == null) {
        repurchaseRegularsFragment = new RepurchaseRegularsFragment();
        getFragmentManager().beginTransaction()
            .replace(R.id.my_weekly_items_container, repurchaseRegularsFragment, "RepurchaseRegularsFragment")
            .commit();
      }
    } else {
      WeeklyItemsFragment weeklyItemsFragment = (WeeklyItemsFragment) getFragmentManager()
          .findFragmentByTag("WeeklyItemsFragment");
      if (weeklyItemsFragment == null) {
        weeklyItemsFragment = new WeeklyItemsFragment();
        getFragmentManager().beginTransaction()
            .replace(R.id.my_weekly_items_container, weeklyItemsFragment, "WeeklyItemsFragment")
            .commit();
      }
    }
  }

  /**
   * Maps a card tag to its container id. The weekly ad always gets the circulars container. The
   * other three take positions 1 to 3 from the first matching PSC config, and the default uses
   * config C's order. Each config is a permutation, so the three cards never share a slot.
   * Example: config D gives favorites position 3, which maps to home_card_3_container. Unknown
   * tags throw IllegalArgumentException.
   */
  protected int determineFragmentPositionId(final String fragmentTag) {

    if (fragmentTag.equals("WeeklyAdPagerFragment")) {
      return R.id.home_circulars_container;
    }

    int couponPosition;
    int favoritesPosition;
    int yellowTagPosition;

    if (PscConfigUtil.pscConfigA(getTaltelinContext())) {
      couponPosition = 3;
      favoritesPosition = 1;
      yellowTagPosition = 2;
    } else if (PscConfigUtil.pscConfigB(getTaltelinContext())) {
      couponPosition = 2;
      favoritesPosition = 1;
      yellowTagPosition = 3;
    } else if (PscConfigUtil.pscConfigC(getTaltelinContext())) {
      couponPosition = 3;
      favoritesPosition = 2;
      yellowTagPosition = 1;
    } else if (PscConfigUtil.pscConfigD(getTaltelinContext())) {
      couponPosition = 2;
      favoritesPosition = 3;
      yellowTagPosition = 1;
    } else if (PscConfigUtil.pscConfigE(getTaltelinContext())) {
      couponPosition = 1;
      favoritesPosition = 2;
      yellowTagPosition = 3;
    } else if (PscConfigUtil.pscConfigF(getTaltelinContext())) {
      couponPosition = 1;
      favoritesPosition = 3;
      yellowTagPosition = 2;
    } else {
      couponPosition = 3;
      favoritesPosition = 2;
      yellowTagPosition = 1;
    }

    int fragmentId = View.NO_ID;

    switch (fragmentTag) {
      case "CouponTagCardFragment":
        fragmentId = mCardFragments[couponPosition];
        break;
      case "FavoritesTagCardFragment":
        fragmentId = mCardFragments[favoritesPosition];
        break;
      case "YellowTagCardFragment":
        fragmentId = mCardFragments[yellowTagPosition];
        break;
      default:
        throw new IllegalArgumentException("Unable to find pager fragment with tag <"
            + fragmentTag + ">");
    }

    return fragmentId;
  }

  /**
   * Same look-up-then-replace pattern, for the navigation items.
   */
  private void addNavigationFragmentToHomeFragment() {
    NavigationItemsFragment navigationItemsFragment = (NavigationItemsFragment) getFragmentManager()
        .findFragmentByTag(NavigationItemsFragment.FRAGMENT_TAG);
    if (navigationItemsFragment == null) {
      navigationItemsFragment = new NavigationItemsFragment();
      getFragmentManager().beginTransaction()
          .replace(R.id.home_navigation_container, navigationItemsFragment, NavigationItemsFragment.FRAGMENT_TAG)
          .commit();
    }
  }

  private void addHeroFragmentToHomeFragment() {
    HeroFragment heroFragment = (HeroFragment) getFragmentManager().findFragmentByTag(
        "HeroFragmentTag");
    if (heroFragment == null) {
      heroFragment = new HeroFragment();
      getFragmentManager().beginTransaction()
          .replace(R.id.home_hero_container, heroFragment, "HeroFragmentTag")
          .commit();
    }
  }

  private void addDashboardToHomeFragment() {
    DashboardFragment dashboardFragment = (DashboardFragment) getFragmentManager()
        .findFragmentByTag("DashboardFragmentTag");
    if (dashboardFragment == null) {
      dashboardFragment = new DashboardFragment();
      getFragmentManager().beginTransaction()
          .replace(R.id.home_dashboard_container, dashboardFragment, "DashboardFragmentTag")
          .commit();
    }
  }

  private void addStoreIndicatorFragment() {
    StoreIndicatorFragment storeIndicatorFragment = (StoreIndicatorFragment) getFragmentManager()
        .findFragmentByTag("StoreIndicatorFragmentTag");
    if (storeIndicatorFragment == null) {
      storeIndicatorFragment = new StoreIndicatorFragment();
      getFragmentManager().beginTransaction().replace(R.id.home_store_indicator_container,
          storeIndicatorFragment, "StoreIndicatorFragmentTag").commit();
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only this request code with RESULT_OK retries the store search; any other result just goes
    // to the superclass.
    if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
      if (inStoreCurrentStorePresenter != null) {
        inStoreCurrentStorePresenter.attemptToFindCurrentTaltelinStore();
      }
    }
  }

  /**
   * Forwards the change only to an attached dashboard. When cart checkout has removed the
   * dashboard, this does nothing.
   */
  public void onAuthenticationChanged() {
    DashboardFragment fragment =
        (DashboardFragment) getFragmentManager().findFragmentByTag("DashboardFragmentTag");
    if (fragment != null) {
      fragment.onAuthenticationChanged();
    }
  }

  @VisibleForTesting
  public void startFindCurrentTaltelinStore() {
    if (inStoreCurrentStorePresenter != null) {
      inStoreCurrentStorePresenter.attemptToFindCurrentTaltelinStore();
    }
  }

  @VisibleForTesting
  public void stopFindCurrentTaltelinStore() {
    if (inStoreCurrentStorePresenter != null) {
      inStoreCurrentStorePresenter.stop();
    }
  }

  @Override
  public void showInStoreMode() {
    // With the PSC in-store flag off this changes nothing, so the normal container stays visible.
    if (PscConfigUtil.pscInStoreModeEnabled(getTaltelinContext())) {
      // currentStore is null after an onPause taken while in store, so it is restored through the
      // presenter before the in-store fragment is built.
      if (currentStore == null) {
        currentStore = inStoreCurrentStorePresenter.restoreCurrentStoreIfNeeded();
      }
      InStoreHomeFragment inStoreHomeFragment = (InStoreHomeFragment) getFragmentManager().findFragmentByTag(
          "InStoreHomeFragment");
      // An in-store fragment that is already attached is kept, so the store it was built with is
      // not replaced here.
      if (inStoreHomeFragment == null) {
        inStoreHomeFragment = InStoreHomeFragment.buildInStoreHomeFragment(currentStore);
        getFragmentManager().beginTransaction()
            .replace(R.id.home_in_store_container, inStoreHomeFragment, "InStoreHomeFragment")
            .commit();
      }
      homeFragmentsContainer.setVisibility(View.GONE);
      inStoreContainer.setVisibility(View.VISIBLE);
      updateHeroFragmentMode(true);
    }
  }

  public void randomizeInStoreNavItems() {
    InStoreHomeFragment inStoreHomeFragment = (InStoreHomeFragment) getFragmentManager().findFragmentByTag(
        "InStoreHomeFragment");
    if (inStoreHomeFragment != null) {
      inStoreHomeFragment.randomizeNavItemsOrRestore();
    }
  }

  @Override
  public void showNormalMode() {
    homeFragmentsContainer.setVisibility(View.VISIBLE);
    inStoreContainer.setVisibility(View.GONE);
    updateHeroFragmentMode(false);
  }

  /**
   * Replaces the hero's arguments with a bundle holding only the InStoreMode flag; with no hero
   * attached there is no update.
   */
  private void updateHeroFragmentMode(boolean inStoreMode) {
    HeroFragment heroFragment = (HeroFragment) getFragmentManager().findFragmentByTag(
        "HeroFragmentTag");
    if (heroFragment != null) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("InStoreMode", inStoreMode);
      heroFragment.setArguments(bundle);
    }

  }

  @Override
  public void getCurrentLocation() {
    // new Handler() binds to the calling thread's looper, so results are delivered on that thread.
    // The service request is built with the application context rather than the fragment's.
    resultsReceiver = new DetachableResultsReceiver(new Handler());
    resultsReceiver.setReceiver(this);
    Intent intent = InStoreIntentService.buildGetLocationIntent(getTaltelinContext().getApplicationContext(),
        resultsReceiver);
    InStoreIntentService.enqueueWork(getTaltelinContext().getApplicationContext(), intent);
  }

  @Override
  public void onReceiveResult(final int resultCode, final Bundle resultData) {
    // Results are ignored once the presenter has stopped, or when the code is anything but
    // SUCCESS. If both keys are present, the store branch wins.
    if (inStoreCurrentStorePresenter.isRunning() && resultCode == InStoreIntentService.SUCCESS) {
      if (resultData != null && resultData.containsKey("results")) {
        // A store outside the geofence is dropped without telling the presenter.
        boolean withinGeoFence = resultData.getBoolean("within_geo_fence");
        if (withinGeoFence) {
          TaltelinStore taltelinStore = resultData.getParcelable("results");
          inStoreCurrentStorePresenter.onReceiveTaltelinStore(taltelinStore);
        }
      } else if (resultData != null && resultData.containsKey("locationResults")) {
        Location location = resultData.getParcelable("locationResults");
        if (location != null) {
          // Coordinates go to the presenter as strings together with the same receiver, so the
          // store lookup result arrives back in this method.
          String latitude = String.valueOf(location.getLatitude());
          String longitude = String.valueOf(location.getLongitude());
          inStoreCurrentStorePresenter.onReceiveUserLocation(latitude, longitude, resultsReceiver);
        }
      }
    }
  }

  @Override
  public void onReceiveStoreResult(final TaltelinStore taltelinStore) {
    // Only the first store found in normal mode opens the welcome screen. Switching to IN_STORE
    // here turns later results into no-ops until the next resume recomputes the mode.
    if (displayMode == DisplayMode.NORMAL) {
      getContext().startActivity(InStoreWelcomeActivity.buildTaltelinStoreIntent(getContext(), taltelinStore));
      currentStore = taltelinStore;
      displayMode = DisplayMode.IN_STORE;
    }
  }

  @Override
  public void onLocationAuthError() {
    // unused
  }

  @Override
  public void onLocationDisabledError() {
    // unused
  }

  @Override
  public void onStoreResultError() {
    // unused
  }

  /**
   * Runs on the UI thread and refreshes only the feature-dependent cards, and only in normal mode;
   * the hero is left untouched.
   */
  private final ServiceEventHandler HomeFragmentServiceHandler = new ServiceEventHandler() {
    @HandleService(RunOnUiThread = true)
    public void handleBootstrapEvent(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent bootstrapEvent) {
      if (displayMode == DisplayMode.NORMAL) {
        addPscPagerFragmentsToHomeFragment();
        addCheckoutBootstrapFragments();
        addPickupReminderFragment();
        addMyWeeklyItemsFragmentToHomeFragment();
      }
    }
  };

  /**
   * display modes of the home screen.
   */
  public enum DisplayMode {
    NORMAL, IN_STORE
  }

  /**
   * Host that shows or hides the Taltelin Pay button.
   */
  interface FragmentHost {
    void showTaltelinPayButton();

    void hideTaltelinPayButton();
  }

  /**
   * Set in onAttach only when the context implements FragmentHost; otherwise it stays null.
   */
  private FragmentHost host;

  @Override
  public String getAnalyticsPageName() {
    return "app:home";
  }

  @Override
  public String getAnalyticsFeatureName() {
    return "home";
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    if (context instanceof FragmentHost) {
      host = (FragmentHost)context;
    }
  }
}
