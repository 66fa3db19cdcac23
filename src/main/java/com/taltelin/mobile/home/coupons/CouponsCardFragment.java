/*
 * Shows up to three coupons that are not yet on the user's card in a home-screen list, with an
 * empty-state text and a View All button that opens the coupons feature. onResume refreshes the
 * repository, registers a service-event handler and a database content observer, and restarts two
 * cursor loaders: one reads the highest relevance rank and the other fills the adapter; onPause
 * removes the handler and the observer again. Swiping a coupon, possible only while the
 * home-screen-dismiss bootstrap feature is enabled, gives it a rank above that maximum and sends
 * it to an update intent service. Coupon actions raised in the adapter reach the contract methods
 * at the end, which add coupons, open details, start sign-in or post analytics.
 */
package com.taltelin.mobile.home.coupons;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.taltelin.fragments.common.FeatureLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.coupons.CouponViewDetailsEvent;
import com.taltelin.mobile.analytics.events.home.HomePageSwipeEvent;
import com.taltelin.mobile.analytics.events.home.HomePageViewAllCouponsEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.components.recyclerview.MinimizingKeyboardOnScrollListener;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUpdateIntentService;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract;
import com.taltelin.mobile.digitalcoupons.ui.CouponReminderSnackbar;
import com.taltelin.mobile.digitalcoupons.ui.SpecialOffer;
import com.taltelin.mobile.digitalcoupons.ui.adapter.CouponsAdapter;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponActionHelperPresenter;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponActionViewContract;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.home.components.HomeSwipeTouchCallback;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays the "Coupons" Card
 */
public class CouponsCardFragment extends Fragment
    implements LoaderManager.LoaderCallbacks<Cursor>, TaltelinContextProvider, CouponActionHelperAnalyticsContract, CouponActionViewContract,
    HomeSwipeTouchCallback.Listner {

    /**
     * Tag to identify this fragment.
     */
    public static final String FRAGMENT_TAG = "CouponTagCardFragment";

    /**
     * Identifier for the loader to get coupons
     */
    private static final int LOADER_GET_COUPON = 0;

    /**
     * Identifier for the loader to get the max relevance rank
     */
    private static final int LOADER_MAX_RANK = 1;

    /**
     * Push notification opt-in helper.
     */
    @Inject
    PushNotificationOnboardingDisplayHelper mPushOnboardingDisplayHelper;

    /**
     * Coupon repository object.
     */
    @Inject
    CouponRepository couponRepository;

    /**
     * Text that provides the messaging in the ribbon. Depends on whether the user is signed in.
     */
    @BindView(R.id.home_coupon_pager_title)
    TextView ribbonText;

    /**
     * View displaying Coupon list
     */
    @BindView(R.id.coupon_list)
    public RecyclerView couponListRecyclerView;

    /**
     * View All button.
     */
    @BindView(R.id.home_coupons_view_all)
    public View viewAllCoupons;

    /**
     * Layout displaying no coupons text.
     */
    @BindView(R.id.home_coupons_no_text)
    public LinearLayout couponsNoText;

    /**
     * Coupons shown on the card
     */
    private List<Coupon> coupons;

    /**
     * Single-column vertical staggered grid, created in onCreate so it already exists when
     * setupRecyclerView attaches it to each new view.
     */
    private StaggeredGridLayoutManager mLayoutManager;

    /**
     * Created in onCreate before any view exists and kept across view re-creation; it stays empty
     * until onLoadFinished refreshes it, and the service handler and hideOrShowViews both read it.
     */
    private CouponsAdapter adapter;

    /**
     * Navigation target for the View All button, looked up by id once when the fragment object is
     * constructed.
     */
    private final ApplicationNavigationItem mCouponsNavItem =
        ApplicationNavigationFactory.getApplicationNavigationItemById(7);

    /**
     * Built in setupRecyclerView with this fragment as swipe listener, but it only reacts to
     * swipes once configureSwipeControls attaches it to the list.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * We handle responding to coupon modification actions (like when we add them to
     * coupon card)
     */
    private ServiceEventHandler couponsPagerFragmentServiceHandler = new ServiceEventHandler() {

        // Runs on the UI thread whenever bootstrap features change: it reapplies the sign-in
        // dependent ribbon text, redraws the coupons and checks again whether swiping should be
        // attached.
        @HandleService(RunOnUiThread = true, PersistEvent = true)
        public void handleBootstrapServiceEvent(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent event) {
            updateRibbonText();
            adapter.notifyDataSetChanged();
            configureSwipeControls();
        }

        // Handles coupon service results in three passes: a successful Modify whose coupon reports
        // it is not on the card may trigger the push opt-in prompt; any error whose message is not
        // the technical-difficulties text shows a toast and ends handling; what remains either
        // shows the added snackbar or, for non-Modify errors, shows the technical-difficulties
        // message.
        @HandleService(RunOnUiThread = true)
        public void handleCouponServiceEvent(CouponServiceEvent couponServiceEvent) {
            if (couponServiceEvent.getCouponServiceType() == CouponServiceEvent.CouponServiceType.Modify) {
                if (couponServiceEvent.getType() == ServiceEvent.ServiceResponseType.Success) {
                    if (couponServiceEvent.getCoupon().isPresent()
                        && !couponServiceEvent.getCoupon().get().isAddedToCard()) {
                        // The helper decides itself whether the opt-in prompt appears; this call
                        // only gives it the context and the activity.
                        mPushOnboardingDisplayHelper.displayConditionally(getTaltelinContext(), getActivity());
                    }
                }
            }
            // The toast is tagged with the home coupons screen and the coupons error constant for
            // error analytics, and the return keeps the later branches from showing a second
            // message for the same error.
            if (couponServiceEvent.getType() == ServiceEvent.ServiceResponseType.Error
                && !ExceptionHandlerUtil.responseIsTechnicalDifficultiesMessage(couponServiceEvent.getError().getErrorMessage())) {
                ErrorMessenger.from(getTaltelinContext())
                    .showToast(getActivity(), couponServiceEvent.getError().getErrorMessage(), "home coupons", "home",
                        ErrorEventConstants.COUPONS);
                return;
            }
            if (couponServiceEvent.getCouponServiceType() == CouponServiceEvent.CouponServiceType.Modify) {
                if (couponServiceEvent.getType() == ServiceEvent.ServiceResponseType.Success && couponServiceEvent
                    .getCoupon().isPresent() && !couponServiceEvent.getCoupon()
                    .get().isAddedToCard()) {
                    // The snackbar is anchored to this fragment's root view, so it appears over
                    // the home card.
                    CouponReminderSnackbar.showAdded(getView());
                }
            }
            else if (couponServiceEvent.getType() == ServiceEvent.ServiceResponseType.Error && couponServiceEvent
                .getError()
                != null) {
                // Only reached for non-Modify errors carrying the technical-difficulties message,
                // because every other error already returned at the toast; a Modify error with
                // that message shows nothing.
                if (ExceptionHandlerUtil.responseIsTechnicalDifficultiesMessage(
                    couponServiceEvent.getError().getErrorMessage())) {
                    GUIUtil.displayMessage(getActivity(), couponServiceEvent.getError().getErrorMessage());
                }
            }
        }
    };

    /**
     * The max relevance rank of all existing coupons.
     */
    private int maxRelevanceRank = 0;

    /**
     * Content observer so that we can react to changes to the coupons database.
     */
    private ContentObserver couponContentObserver;

    /**
     * Unbinder to manage ButterKnife
     */
    private Unbinder unbinder;

    /**
     * Dependencies are injected first so couponRepository and the push helper exist before
     * onResume and the handlers use them; the presenter is then attached to this fragment as its
     * view, so coupon actions from the adapter come back to the contract methods below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnboardingDIProvider.getInstance().getDagger().inject(this);

        CouponActionHelperPresenter couponActionHelperPresenter =
            new CouponActionHelperPresenter<>(getTaltelinContext());
        couponActionHelperPresenter.attachView(this);
        // The adapter receives the presenter and this fragment; it lives as long as the fragment,
        // not the view, so loaded coupons survive view re-creation.
        adapter = new CouponsAdapter(getTaltelinContext(), couponActionHelperPresenter, false, true,
            "home", false, CouponsCardFragment.this, true);
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout manager move items between spans to close gaps left after items change.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
    }

    /**
     * Every resume restarts both loaders, so the list and the maximum rank are queried again even
     * when initLoader in onActivityCreated already produced a result.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Re grab coupons.
        couponRepository.refreshCoupons();

        couponsPagerFragmentServiceHandler.register();

        // A new observer is created on each resume and dropped in onPause; its Handler uses the
        // main thread's looper because onResume runs there, so onChange and the loader restart run
        // on the UI thread.
        couponContentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // A change notification can arrive after the fragment has lost its context; the
                // reload is skipped then.
                if (getContext() != null) {
                    restartLoader();
                }
            }
        };
        // With notifyForDescendants false only notifications for exactly this URI trigger a
        // reload, not changes reported on URIs beneath it.
        getContext().getContentResolver().registerContentObserver(CouponContentUri.CONTENT_URI_COUPON_DATABASE,
            false, couponContentObserver);

        // The maximum rank is only reloaded here; the content observer restarts just the coupons
        // loader, so onItemSwipe keeps counting up from its own field between resumes.
        getLoaderManager().restartLoader(LOADER_MAX_RANK, null, this);
        getLoaderManager().restartLoader(LOADER_GET_COUPON, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume; the observer passed to unregisterContentObserver must be the same
        // instance registered there, so it is cleared only after unregistering.
        couponsPagerFragmentServiceHandler.unregister();

        getContext().getContentResolver().unregisterContentObserver(couponContentObserver);

        // We add and remove the content observer to limit it to only listening for changes when viewing the
        // Fragment.
        couponContentObserver = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader starts the coupons loader or reconnects to the one that already exists, so a
        // result can arrive before the first onResume restarts it.
        addLoader();
    }

    private void addLoader() {
        getLoaderManager().initLoader(LOADER_GET_COUPON, null, this);
    }

    /**
     * restartLoader discards the current cursor and queries again, which is what makes database
     * changes reported to the observer show on the card; initLoader would only hand back the
     * existing result.
     */
    private void restartLoader() {
        getLoaderManager().restartLoader(LOADER_GET_COUPON, null, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_card_coupons, container, false);

        // Binding has to come before setupRecyclerView and configureSwipeControls, because both
        // use the bound couponListRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        configureSwipeControls();

        return view;
    }

    private void setupRecyclerView() {
        // Declares that adapter changes never change the list's own size, so RecyclerView skips a
        // full layout pass for them.
        couponListRecyclerView.setHasFixedSize(true);
        couponListRecyclerView.setAdapter(adapter);
        couponListRecyclerView.addOnScrollListener(new MinimizingKeyboardOnScrollListener());
        couponListRecyclerView.setLayoutManager(mLayoutManager);
        ItemTouchHelper.Callback callback = new HomeSwipeTouchCallback(this);
        // The helper is only created here; it handles no swipes until configureSwipeControls
        // attaches it.
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so ribbonText is bound; the text is set again whenever
        // bootstrap features change.
        updateRibbonText();

        viewAllCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HomePageViewAllCouponsEvent(getTaltelinContext()).post();
                FeatureLauncher.launch(getActivity(), getTaltelinContext(), mCouponsNavItem);
            }
        });

        // Sets the first visibility from whatever the adapter already holds, which is nothing
        // until the first load finishes.
        hideOrShowViews();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Visibility is refreshed before the query starts; the selection keeps every row whose
        // addedToCard is not 1, sorted by the first order in COUPON_SORT_ORDER_BY.
        if (id == LOADER_GET_COUPON) {
            hideOrShowViews();
            // Coupons not yet added to the card
            return new CursorLoader(getActivity(), CouponContentUri.CONTENT_URI_MULTIPLE_CATEGORY, null,
                "addedToCard <> 1 ", null,
                Coupon.COUPON_SORT_ORDER_BY.get(0));
        }
        else if (id == LOADER_MAX_RANK) {
            // Only the rank column is read, sorted from highest to lowest, so the first row holds
            // the maximum.
            return new CursorLoader(getActivity(),
                CouponContentUri.CONTENT_URI_COUPONS,
                new String[] {"couponRelevanceRank"}, null, null,
                "couponRelevanceRank DESC");
        }
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == LOADER_GET_COUPON) {
            // A fresh list replaces the previous one on every load; onItemSwipe later reads
            // coupons from this list by the swiped position.
            coupons = new ArrayList<>();
            // An empty or null cursor empties the adapter, so the empty-state text shows.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A row that cannot be read is logged with a dump of the whole cursor and
                    // skipped instead of failing the load; dumpCursor restores the cursor
                    // position, so the loop goes on from the failing row, e.g. if row two throws,
                    // rows one, three and four fill the card.
                    try {
                        Coupon coupon = Coupon.READER.readFromCursor(cursor);
                        // The database row id comes from the _id column and is set on the coupon
                        // in addition to what READER reads.
                        coupon.setRowId(CursorHelper.getLong(cursor, "_id"));
                        coupons.add(coupon);
                    }
                    catch (IllegalArgumentException e) {
                        StringBuilder dumpBuilder = new StringBuilder();
                        DatabaseUtils.dumpCursor(cursor, dumpBuilder);
                        Crashlytics.logException(new IllegalArgumentException(
                            "column does not exist - cursor dump: " + dumpBuilder.toString(), e));
                    }
                }
                // The card shows at most three coupons
                while (coupons.size() < 3 && cursor.moveToNext());
            }

            // The adapter is refreshed before visibility is recomputed, because hideOrShowViews
            // decides emptiness from the adapter's item count.
            adapter.refresh(coupons);
            hideOrShowViews();
        }
        else if (loader.getId() == LOADER_MAX_RANK) {
            // With no rows maxRelevanceRank keeps its previous value, which is 0 before any rank
            // has loaded.
            if (cursor != null && cursor.moveToFirst()) {
                int rank = CursorHelper.getInt(cursor, "couponRelevanceRank");
                maxRelevanceRank = rank;
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Only visibility is recomputed here; the adapter keeps the coupons it already holds.
        hideOrShowViews();
    }

    /**
     * Hide or show views based on whether the adapter is populated.
     */
    public void hideOrShowViews() {
        boolean emptyLayout;
        // A missing adapter counts as empty, so the empty-state layout shows.
        if (adapter == null || adapter.getItemCount() <= 0) {
            emptyLayout = true;
        }
        else {
            emptyLayout = false;
        }

        // The bound views are null before onCreateView and after onDestroyView unbinds them, so
        // visibility is not touched then; viewAllCoupons is bound and cleared together with the
        // two checked views.
        if (couponsNoText != null && couponListRecyclerView != null) {
            // The empty-state text uses INVISIBLE and keeps its space, while the button and the
            // list use GONE and take none.
            couponsNoText.setVisibility(emptyLayout ? View.VISIBLE : View.INVISIBLE);
            viewAllCoupons.setVisibility(emptyLayout ? View.GONE : View.VISIBLE);
            couponListRecyclerView.setVisibility(emptyLayout ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Control if swiping is enabled based on the bootstrap feature.
     */
    private void configureSwipeControls() {
        // Swiping is attached only while the feature is enabled; this method never detaches the
        // helper.
        if (ConfigurationClient
            .isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.HOME_SCREEN_DISMISS)) {
            itemTouchHelper.attachToRecyclerView(couponListRecyclerView);
        }
    }

    /**
     * Sets ribbon text based on authentication status.
     */
    public void updateRibbonText() {
        // The content description is only set for signed-in users; the signed-out branch changes
        // only the text.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            ribbonText.setText(R.string.home_coupons_ribbon_text_auth);
            ribbonText.setContentDescription(
                getResources().getString(R.string.home_coupons_ribbon_text_auth_accesibility));
        }
        else {
            ribbonText.setText(R.string.home_coupons_ribbon_text_unauth);
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the application context to implement TaltelinContextProvider; a detached fragment
        // has no context and this call fails.
        return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound view fields, which hideOrShowViews checks for; it must run only
        // once per onCreateView binding.
        unbinder.unbind();
    }

    @Override
    public void onItemSwipe(int position) {
        // The position is a list position and indexes the coupons list built in onLoadFinished.
        Coupon coupon = coupons.get(position);

        // Incrementing the field gives consecutive swipes distinct ranks without waiting for the
        // max-rank loader, e.g. maximum 12 gives the first swiped coupon 13 and the next 14.
        maxRelevanceRank++;

        coupon.setRelevanceRank(maxRelevanceRank);

        // The selection matches the coupon's database row by couponId, and the update intent
        // carries no selection arguments.
        String selectionWhereCouponId = "couponId='" + coupon.getId() + "'";

        Intent couponUpdateIntentService = CouponUpdateIntentService
            .buildCouponUpdateIntent(getContext(), coupon, selectionWhereCouponId, null);
        getContext().startService(couponUpdateIntentService);

        // The swipe analytics event records which list position was swiped on the home coupons
        // card.
        new HomePageSwipeEvent(getTaltelinContext(), "coupons home", position).post();
    }

    @Override
    public void onAfterCouponRemoval(Coupon coupon, int itemPosition) {
        //no op on home
    }

    @Override
    public CouponAnalytics buildCouponAnalytics(int position) {
        // Home-screen coupons are reported without search data, using the list position and the
        // home page names.
        return CouponAnalytics
            .buildCouponAnalyticWithoutSearch(position, "home", "app:home");
    }

    @Override
    public void sendOnViewAllQualifyingProducts(int position, Coupon coupon) {
        //not logged on home
    }

    @Override
    public void sendOnShowCouponDetailAnalytics(int position, Coupon coupon) {
        // Detail views are reported with the same home analytics that buildCouponAnalytics gives
        // for the tapped position.
        new CouponViewDetailsEvent(getTaltelinContext(), coupon, buildCouponAnalytics(position)).post();
    }

    @Override
    public Optional<Coupon> getCoupon(TaltelinContext kontext, String couponId) {
        // Reads the coupon with this id from the coupon content provider through the fragment's
        // content resolver.
        return new CouponRetriever().fetchCoupon(kontext, getContext().getContentResolver(), couponId);
    }

    @Override
    public void signIn(TaltelinContext kontext) {
        // The breadcrumb is the class name text of the hosting activity.
        Intent signInIntent = LoginToApplicationActivity.IntentBuilder.builder(kontext)
            .withBreadCrumbClass(getActivity().getClass().toString()).create();
        getContext().startActivity(signInIntent);
    }


    @Override
    public void registerCard() {
        // Opens the loyalty link options screen, passing CouponsTabActivity as the class argument.
        startActivity(LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(getActivity(),
            CouponsTabActivity.class, true));
    }

    @Override
    public void showSpecialCouponDialog(TaltelinContext kontext) {
        SpecialOffer.buildSpecialOfferDialog(getContext(), kontext).show();
    }

    @Override
    public void onCouponAdd(TaltelinContext kontext, Coupon coupon, CouponAnalytics couponAnalytics) {
        // The added announcement for accessibility is made before the repository is asked to add
        // the coupon.
        AccessibilityUtil.announcement(getView(), getContext().getString(R.string.accessibility_coupon_added));
        couponRepository.addCouponToCard(coupon, couponAnalytics);
    }

    @Override
    public void showCouponDetailActivity(Coupon kouponData, String origin, CouponAnalytics couponAnalytics) {
        // The cast needs the fragment's context to be the hosting FragmentActivity, which the
        // transition start requires.
        CouponDetailActivity
            .startWithTransition((FragmentActivity) getContext(),
                CouponDetailActivity.buildIntent(getContext(), kouponData, couponAnalytics, origin));
    }

    @Override
    public void showErrorToast() {
        // Shows the general coupon detail error text as a plain message.
        GUIUtil.displayMessage(getContext(),
            this.getContext().getResources().getString(R.string.coupon_detail_general_error_message));
    }
}
