/*
 * Runs a multi-step account registration wizard in one activity, with an injected presenter that
 * decides which step to show and when to move on. Each load method records the current step in
 * registrationStep, swaps in that step's fragment by tag, and sets the search bar and bottom
 * action for it. Everything the user enters is collected in one CreateAccount object, which is
 * saved and restored with the step number and address query across recreation. Address and store
 * searches come in through a debounced search listener, and checks such as email and loyalty
 * availability run in RegistrationIntentService, whose results come back through onReceiveResult.
 * onCreate must run before any view call, because it injects the presenter, binds the views and
 * creates the receiver.
 */
package com.taltelin.mobile.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.components.bottom_bar.BottomBar;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.registration.account_info.AccountInfo;
import com.taltelin.mobile.registration.account_info.AccountRegistrationFragment;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.registration.edit_address.EditAddressFragment;
import com.taltelin.mobile.registration.loyalty.LoyaltyFragment;
import com.taltelin.mobile.registration.review.OptInAndReviewFragment;
import com.taltelin.mobile.registration.select_store.EnterAddressFragment;
import com.taltelin.mobile.registration.select_store.FindMoreStoresFragment;
import com.taltelin.mobile.registration.select_store.SelectStoreFragment;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.registration.service.RegistrationLoyaltyResponse;
import com.taltelin.mobile.registrationnew.NewRegistrationActivity;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.user.registration.BannerConfirmationDialogFragment;
import com.taltelin.mobile.user.registration.ShopperCardScannerActivity;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Activity shell for the registration process.
 */
@Deprecated
public class RegistrationActivity extends AbstractFragmentActivity implements
        AlertDialogFragment.AlertDialogClickListener,
        RegistrationContract.View, RegistrationHost,
        DetachableResultsReceiver.Receiver {
    /**
     * Used to get taltelin context from caller.
     * @param context the context provided from the caller.
     * @param taltelinContext used for accessing dependencies.
     * @return the intent to launch this activity.
     */
    public static Intent buildIntent(final Context context, final TaltelinContext taltelinContext) {

        // A bootstrap feature flag picks the target class, so a caller may get an intent for a
        // different registration activity than this one.
        final boolean isNewSignInFlowEnabled = ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.NEW_OKR_ACCOUNT_CREATE);

        // Only the class differs between the two branches; neither intent gets extras here, so
        // callers add EXTRA_RETURN_TO_COUPONS themselves.
        return isNewSignInFlowEnabled
                ? new Intent(context, NewRegistrationActivity.class)
                : new Intent(context, RegistrationActivity.class);
    }

    /**
     * Step identifiers held in registrationStep, saved in the instance state, and passed to the
     * presenter for back and next navigation; the search listener and getOriginalAddress also
     * branch on them.
     */
    static final int REGISTRATION_STEP_ACCOUNT_INFO = 1;
    static final int REGISTRATION_STEP_ENTER_ADDRESS = 2;
    static final int REGISTRATION_STEP_SELECT_STORE = 3;
    static final int REGISTRATION_STEP_FIND_MORE_STORES = 4;
    static final int REGISTRATION_STEP_EDIT_ADDRESS = 5;
    static final int REGISTRATION_STEP_LOYALTY = 6;
    static final int REGISTRATION_STEP_OPT_IN = 7;
    /**
     * Request and result codes for callers that start this flow for a result;
     * RESULT_CODE_SIGN_IN_FAILED is set just before finishing in
     * navigateToSignInScreenWithErrorMessage.
     */
    public static final int REQUEST_CODE_REGISTRATION_FLOW = 1001;
    /**
     * Boolean intent extra read in onCreate, defaulting to false when absent.
     */
    public static final String EXTRA_RETURN_TO_COUPONS = "RETURN_TO_COUPONS";
    public static final int RESULT_CODE_SIGN_IN_FAILED = 1002;
    /**
     * Keys for the instance-state bundle; onSaveInstanceState writes them and onCreate reads them
     * back only when a saved state exists.
     */
    private static final String EXTRA_REGISTRATION_STEP = "registrationStep";
    /**
     * Callback id passed to the email-in-use alert, so onClick can tell that dialog's buttons from
     * other alerts sent to this listener.
     */
    private static final int EMAIL_IN_USE_ALERT_DIALOG = 99;


    private static final String EXTRA_CREATE_ACCOUNT = "account";
    private static final String EXTRA_ADDRESS_SEARCH_QUERY = "addressSearchQuery";

    /**
     * Defines a custom query text listener with a minimal interval for retrieving data from the
     * api.
     */
    public class DebouncedOnQueryTextListener implements
            SearchView.OnQueryTextListener {

        /**
         * Minimum delay in milliseconds between address searches.
         */
        public final long minimumInterval = 500L;

        /**
         * We do not care about overwriting threads for delaying searching.
         * We want the last searched string in the searchview to be the last one from the api.
         */
        Handler handler;

        /**
         * constructor for the listener, using the main looper as the said point for threads.
         *
         * @param handler The main thread handler used to post delayed searches
         */
        public DebouncedOnQueryTextListener(final Handler handler) {
            // The handler is kept so onDestroy can remove every pending delayed search through it.
            this.handler = handler;
        }

        /**
         * Handles the submit key. In the find-more-stores step the query goes straight to a store
         * search and true marks the submit as handled. In the enter-address step the presenter is
         * told, but false is returned, so the SearchView still runs its own default submit
         * handling. In any other step nothing happens.
         */
        @Override
        public boolean onQueryTextSubmit(final String query) {
            if (getRegistrationStep() == REGISTRATION_STEP_FIND_MORE_STORES) {
                presenter.onSearchQueryStores(query);
                return true;
            } else if (getRegistrationStep() == REGISTRATION_STEP_ENTER_ADDRESS) {
                presenter.onPressedEnterSearchQueryAddress(query);
            }

            return false;
        }

        /**
         * Debounces typing in the enter-address step. Each change posts a check that runs 500 ms
         * later and searches only if shouldRun agrees at that moment. In other steps false is
         * returned and the change is ignored.
         */
        @Override
        public boolean onQueryTextChange(final String query) {

            if (getRegistrationStep() == REGISTRATION_STEP_ENTER_ADDRESS) {
                // enqueue a thread to search for it only when the last search is available
                handler.postDelayed(() -> {

                    // The time and the search view text are read when the delayed task runs, not
                    // when the key was pressed, so a query the user has since typed past can be
                    // skipped.
                    final long currentTimestamp = System.currentTimeMillis();
                    // lastSearchedText and previousTextTimestamp are activity fields, so every
                    // posted task checks against the last search that actually ran.
                    if (shouldRun(lastSearchedText, query, getCurrentQueryText(),
                            previousTextTimestamp, currentTimestamp)) {
                        // The time and text are recorded before the search, so tasks still queued
                        // for the same text return false from shouldRun.
                        updateTimeAndText(currentTimestamp, query);

                        presenter.onSearchQueryAddress(query);
                    }
                }, minimumInterval);

                // True tells the SearchView the change was handled here.
                return true;
            }

            return false;
        }

        /**
         * Controls the logic for verifying the last searched time and text.
         *
         * @param lastSearchedText   last text searched, should be null if brand new activity
         * @param query              this query text we are analyzing
         * @param searchViewQuery    the current query in the search view
         * @param previousTimestamp  last timestamp, should be 0 (long) if brand new activity
         * @param currentTimeInMilli current time we are analyzing
         * @return false if the query equals the last searched text; otherwise true if enough time
         * has passed, nothing was searched yet, or the query matches the search view
         */
        public boolean shouldRun(final String lastSearchedText, @NotNull final String query,
                                 @NotNull final String searchViewQuery,
                                 final long previousTimestamp, final long currentTimeInMilli) {

            // Example: with the previous search at 1000 and now at 1300, 300 ms have passed, which
            // is below the 500 ms interval.
            final long elapsedMillis = currentTimeInMilli - previousTimestamp;

            // A repeat of the last searched text never searches again, however much time has
            // passed.
            if (query.equals(lastSearchedText)) {
                return false;
            } else {
                // With 300 ms elapsed, a prior search "ma", the task's query "mai" and the search
                // view already at "main", all three tests fail, so false is returned and no search
                // runs. When the task queued for "main" runs, its query equals the search view
                // text, so it searches. The first search of a fresh activity always runs, because
                // lastSearchedText is still null.
                return elapsedMillis >= minimumInterval
                        || lastSearchedText == null
                        || query.equals(searchViewQuery);
            }
        }
    }

    /**
     * Injected in onCreate through the registration component. Every user action and step change
     * goes through it, so it must not be used before injection.
     */
    @Inject
    RegistrationContract.Presenter presenter;

    @BindView(R.id.bottom_bar)
    BottomBar bottomActionContainer;
    @BindView(R.id.search_container)
    View searchContainer;
    @BindView(R.id.registration_bottom_action)
    Button bottomAction;
    @BindView(R.id.text_registration_step)
    TextView textRegistrationStep;
    @BindView(R.id.registration_toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    SearchView searchView;
    /**
     * Set by the matching load methods. The view methods that forward to a fragment check for null
     * first, but onActivityResult and onClick use loyaltyFragment and accountRegFragment without a
     * check.
     */
    private AccountRegistrationFragment accountRegFragment;
    private SelectStoreFragment selectStoreFragment;
    private LoyaltyFragment loyaltyFragment;
    private EnterAddressFragment enterAddressFragment;
    private FindMoreStoresFragment findMoreStoresFragment;
    private EditAddressFragment editAddressFrag;
    /**
     * Created in onCreate and handed to every service intent built here; results come back to
     * onReceiveResult.
     */
    private DetachableResultsReceiver receiver;

    private String addressSearchQuery;
    private Boolean returnToCoupons;
    private int registrationStep;

    /**
     * Custom SearchView Query Listener containing fields that can be passed into a Search Service.
     */
    private DebouncedOnQueryTextListener debouncedOnQueryTextListener;

    /**
     * The time of the last Searched text.
     */
    private long previousTextTimestamp;

    /**
     * The last Searched text.
     */
    private String lastSearchedText;
    /**
     * Holds the data the user has entered so far: account info, home address, preferred store and
     * its index, and loyalty numbers. It is created empty on a fresh start and saved as a
     * Parcelable, so many getters here assume earlier steps have filled it.
     */
    private CreateAccount createAccount;

    private Unbinder unbinder;

    /**
     * Marks the registration step values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RegistrationStep {
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds, because binding looks the views up by
        // id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity_shell);
        // The presenter is injected before anything calls it further down.
        RegistrationComponentProvider.INSTANCE.getComponent().inject(this);

        unbinder = ButterKnife.bind(this);

        returnToCoupons = getIntent().getBooleanExtra(EXTRA_RETURN_TO_COUPONS, false);

        setSupportActionBar(toolbar);
        activateBackNavigation();

        // The receiver must exist before the presenter starts, because a step may start a service
        // that needs it.
        receiver = new DetachableResultsReceiver(new Handler());

        // On a fresh start the flow begins at account info with an empty account. On recreation
        // the saved step, account and address query are restored instead.
        if (savedInstanceState == null) {
            registrationStep = REGISTRATION_STEP_ACCOUNT_INFO;
            createAccount = new CreateAccount();
        } else {
            registrationStep = savedInstanceState.getInt(EXTRA_REGISTRATION_STEP);
            createAccount = savedInstanceState.getParcelable(EXTRA_CREATE_ACCOUNT);
            addressSearchQuery = savedInstanceState.getString(EXTRA_ADDRESS_SEARCH_QUERY);
        }

        // The presenter is attached to this view first, then asked to show the fragment for the
        // current step. That call goes back into one of the load methods, which may change
        // registrationStep.
        presenter.onRegistrationStarted(this);
        presenter.loadAppropriateFragment(registrationStep);

        // Built after the fragment is loaded, so the search view's query hint and visibility
        // already match the restored step.
        debouncedOnQueryTextListener =
                new DebouncedOnQueryTextListener(
                        new Handler(getMainLooper())) {
                };

        searchView.setOnQueryTextListener(debouncedOnQueryTextListener);

        // Resubmits a saved address query after recreation. The result depends on the current
        // step: the enter-address step notifies the presenter, the find-more-stores step runs a
        // store search, and any other step does nothing.
        if (!StringUtil.isNullOrBlank(addressSearchQuery)) {
            debouncedOnQueryTextListener.onQueryTextSubmit(addressSearchQuery);
        }
    }

    /**
     * Activate back navigation. The user can navigate back by clicking on the home button.
     */
    private void activateBackNavigation() {
        // The support action bar exists only after setSupportActionBar in onCreate; the null check
        // guards the case where it is absent.
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            // The up arrow is shown but the app icon is hidden; taps on it reach
            // onOptionsItemSelected as android.R.id.home.
            ab.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.account_registration_menu, menu);

        return true;
    }

    /**
     * The receiver is pointed at this activity on resume and cleared on pause, so service results
     * are routed here only while the activity is in the foreground. The search view also loses
     * focus and the keyboard is hidden each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        receiver.setReceiver(this);
        searchView.clearFocus();

        GUIUtil.hideSoftKeyboard(searchContainer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        receiver.clearReceiver();
    }

    /**
     * called when item is clicked or option menu is clicked.
     *
     * @param item item
     * @return result
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home steps back through the presenter using the current step; the cancel item lets the
        // presenter decide whether to close the flow.
        if (item.getItemId() == android.R.id.home) {
            presenter.handleBackNavigation(registrationStep);
        } else if (item.getItemId() == R.id.menu_account_registration_cancel) {
            presenter.accountRegistrationCancelClicked();
        }

        // The superclass is still called for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The system back action never reaches the superclass; the presenter alone decides whether to
     * go to the previous step or leave.
     */
    @Override
    public void onBackPressed() {
        presenter.handleBackNavigation(registrationStep);
    }

    /**
     * Saves what onCreate restores: the account data, the pending address query and the step
     * number.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(EXTRA_CREATE_ACCOUNT, createAccount);
        outState.putString(EXTRA_ADDRESS_SEARCH_QUERY, addressSearchQuery);
        outState.putInt(EXTRA_REGISTRATION_STEP, registrationStep);
    }

    /**
     * Reuses an existing fragment found under the tag, for example after rotation. Only a new
     * fragment is built from the postal code of the saved home address, so a home address must be
     * set before this step.
     */
    @Override
    public void loadFindMoreStores(String streetAddressFieldValue) {
        registrationStep = REGISTRATION_STEP_FIND_MORE_STORES;

        // If you don't use tags, you won't be able to retain the Fragment, as getFragmentByTag
        // is used to reload the Fragment, after rotation.
        final String FIND_MORE_STORES_TAG = "CustomSearchStore";
        findMoreStoresFragment = (FindMoreStoresFragment)
                FragmentHelper.getFragmentByTag(this, FIND_MORE_STORES_TAG);
        if (findMoreStoresFragment == null) {
            findMoreStoresFragment = FindMoreStoresFragment
                    .newInstance(createAccount.getHomeAddress().getPostalCode());
        }
        // Shows the search bar with the store hint and hides the bottom action, because the user
        // picks a store from the search results.
        FragmentHelper.replaceFragmentInActivity(this, findMoreStoresFragment, FIND_MORE_STORES_TAG);

        searchContainer.setVisibility(View.VISIBLE);
        enableBottomAction(false, false);
        searchView.setQueryHint(getString(R.string.store_search_hint));
    }

    /**
     * Stores the address on the account before switching, so later steps and the store services
     * can read it.
     */
    @Override
    public void loadSelectStoreFragment(Address address) {
        createAccount.setHomeAddress(address);
        registrationStep = REGISTRATION_STEP_SELECT_STORE;

        final String SELECT_STORE_TAG = "SelectStore";
        selectStoreFragment =
                (SelectStoreFragment) FragmentHelper.getFragmentByTag(this, SELECT_STORE_TAG);
        if (selectStoreFragment == null) {
            selectStoreFragment = SelectStoreFragment.newInstance(address);
        }
        FragmentHelper.replaceFragmentInActivity(this, selectStoreFragment, SELECT_STORE_TAG);

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(true, false);
    }

    /**
     * Like the other load methods, this records the step, reuses a tagged fragment if one exists,
     * and shows the bottom bar with its button disabled until the step reports valid input.
     */
    @Override
    public void loadAccountInfoFragment() {
        registrationStep = REGISTRATION_STEP_ACCOUNT_INFO;

        final String ACCOUNT_REGISTRATION_TAG = "AccountRegistration";
        accountRegFragment = (AccountRegistrationFragment)
                FragmentHelper.getFragmentByTag(this, ACCOUNT_REGISTRATION_TAG);
        if (accountRegFragment == null) {
            accountRegFragment = AccountRegistrationFragment.newInstance();
        }
        FragmentHelper.replaceFragmentInActivity(this, accountRegFragment, ACCOUNT_REGISTRATION_TAG);

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(true, false);
    }

    /**
     * The loyalty fragment kept here is the one onActivityResult later fills with a scanned card
     * number.
     */
    @Override
    public void loadLoyaltyFragment() {
        registrationStep = REGISTRATION_STEP_LOYALTY;

        final String LOYALTY_TAG = "Loyalty";
        loyaltyFragment = (LoyaltyFragment)
                FragmentHelper.getFragmentByTag(this, LOYALTY_TAG);
        if (loyaltyFragment == null) {
            loyaltyFragment = LoyaltyFragment.newInstance();
        }
        FragmentHelper.replaceFragmentInActivity(this, loyaltyFragment, LOYALTY_TAG);

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(true, false);
    }

    /**
     * Hides both the search bar and the bottom action, so moving on from the review step is driven
     * from inside the fragment.
     */
    @Override
    public void loadOptInAndReviewFragment() {
        registrationStep = REGISTRATION_STEP_OPT_IN;

        // If you don't use tags, you won't be able to retain the Fragment, as getFragmentByTag
        // is used to reload the Fragment, after rotation.
        final String OPT_IN_AND_REVIEW = "OptInAndReview";

        OptInAndReviewFragment optInAndReviewFragment =
                (OptInAndReviewFragment) FragmentHelper.getFragmentByTag(this, OPT_IN_AND_REVIEW);
        if (optInAndReviewFragment == null) {
            optInAndReviewFragment = OptInAndReviewFragment.newInstance();
        }

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(false, false);
        FragmentHelper.replaceFragmentInActivity(this, optInAndReviewFragment, OPT_IN_AND_REVIEW);
    }

    /**
     * Shows the search bar for address lookup and puts back any saved query without submitting it;
     * submitting is left to the listener.
     */
    @Override
    public void loadEnterAddressFragment() {
        registrationStep = REGISTRATION_STEP_ENTER_ADDRESS;

        final String ENTER_ADDRESS_TAG = "EnterAddressFragment";
        enterAddressFragment = (EnterAddressFragment)
                FragmentHelper.getFragmentByTag(this, ENTER_ADDRESS_TAG);
        if (enterAddressFragment == null) {
            enterAddressFragment = EnterAddressFragment.newInstance();
        }
        FragmentHelper.replaceFragmentInActivity(this, enterAddressFragment, ENTER_ADDRESS_TAG);

        searchContainer.setVisibility(View.VISIBLE);
        // A null query leaves the search view as it is, while an empty string would clear it.
        if (addressSearchQuery != null) {
            searchView.setQuery(addressSearchQuery, false);
        }

        searchView.setQueryHint(getString(R.string.registration_search_address_hint));
        enableBottomAction(false, false);
    }

    /**
     * The home address is cleared first, so the add form starts with no address on the account.
     */
    @Override
    public void loadAddAddressFragment() {
        // Setting null here means getAddress returns null until the new address is saved.
        createAccount.setHomeAddress(null);
        registrationStep = REGISTRATION_STEP_EDIT_ADDRESS;

        final String EDIT_ADDRESS_TAG = "EditAddressFragment";
        editAddressFrag = (EditAddressFragment)
                FragmentHelper.getFragmentByTag(this, EDIT_ADDRESS_TAG);
        if (editAddressFrag == null) {
            editAddressFrag = EditAddressFragment.buildForAddAddress();
        }
        FragmentHelper.replaceFragmentInActivity(this, editAddressFrag, EDIT_ADDRESS_TAG);

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(false, false);
    }

    /**
     * The same tag is shared by the add, edit and from-review variants. An existing fragment under
     * it is reused whichever way it was built, so the variant chosen here applies only when none
     * exists yet.
     */
    @Override
    public void loadEditAddressFragment(Address address) {
        createAccount.setHomeAddress(address);

        registrationStep = REGISTRATION_STEP_EDIT_ADDRESS;
        String EDIT_ADDRESS_TAG = "EditAddressFragment";
        editAddressFrag = (EditAddressFragment)
                FragmentHelper.getFragmentByTag(this, EDIT_ADDRESS_TAG);
        if (editAddressFrag == null) {
            editAddressFrag = EditAddressFragment.buildForEditAddress(createAccount
                    .getHomeAddress());
        }
        FragmentHelper.replaceFragmentInActivity(this, editAddressFrag, EDIT_ADDRESS_TAG);

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(false, false);
    }

    /**
     * Builds the edit form in its from-review mode; editIsComingFromReview later reads that mode
     * from the fragment.
     */
    @Override
    public void loadEditAddressFragmentFromReview(Address address) {
        createAccount.setHomeAddress(address);

        registrationStep = REGISTRATION_STEP_EDIT_ADDRESS;

        String EDIT_ADDRESS_TAG = "EditAddressFragment";
        editAddressFrag = (EditAddressFragment)
                FragmentHelper.getFragmentByTag(this, EDIT_ADDRESS_TAG);
        if (editAddressFrag == null) {
            editAddressFrag = EditAddressFragment.buildForEditAddressFromReviewScreen(createAccount
                    .getHomeAddress());
        }

        FragmentHelper
                .replaceFragmentInActivity(this, editAddressFrag, EDIT_ADDRESS_TAG);

        searchContainer.setVisibility(View.GONE);
        enableBottomAction(false, false);
    }

    /**
     * Nothing is started when the entered email is null; otherwise the service reports back
     * through onReceiveResult.
     */
    @Override
    public void startIsEmailAvailableIntentService() {
        AccountInfo localAccountInfo = createAccount.getAccountInfo();
        String email = localAccountInfo.getEmailAddress();
        if (email != null) {
            startService(RegistrationIntentService.buildIsEmailAvailableIntent(email, this,
                    receiver));
        }
    }

    /**
     * Maps the result codes from RegistrationIntentService to presenter callbacks, reading the
     * payload under the keys "emailResult", "loyaltyResult" and "cardType".
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The loading dialog is dismissed for every result code, including codes that match no
        // branch.
        dismissLoadingDialog();

        // Result codes sent by RegistrationIntentService
        if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_EMAIL_AVAILABLE) {
            final boolean isEmailAvailable = resultData.getBoolean("emailResult");
            presenter.onEmailAvailableResultReceived(isEmailAvailable);
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_EMAIL_AVAILABLE) {
            presenter.onEmailAvailableResultErred(getString(R.string.technical_difficulty_error));
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_LOYALTY_AVAILABLE) {
            final RegistrationLoyaltyResponse loyaltyResponse =
                    resultData.getParcelable("loyaltyResult");
            String cardType = resultData.getString("cardType");
            presenter.onRegistrationLoyaltyResponseReceived(loyaltyResponse, cardType);
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_LOYALTY_AVAILABLE) {
            // The loyalty, alternate-id and new alternate-id error codes all lead to the same
            // presenter callback with the same message.
            presenter.onRegistrationLoyaltyResponseErred(getString(R.string.technical_difficulty_error));
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_ALT_ID_AVAILABLE) {
            presenter.onRegistrationLoyaltyResponseErred(getString(R.string.technical_difficulty_error));
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_NEW_ALT_ID_AVAILABLE) {
            presenter.onRegistrationLoyaltyResponseErred(getString(R.string.technical_difficulty_error));
        }
    }

    /**
     * An existing loyalty number wins over a new one. If both are null or empty, nothing is
     * validated and the presenter is not called.
     */
    @Override
    public void validateLoyaltyInformation() {
        if (!StringUtils.isEmpty(createAccount.getLoyaltyInfo().getExistingLoyalty())) {
            presenter.validateForExistingLoyalty(createAccount.getLoyaltyInfo().getExistingLoyalty());
        } else if (!StringUtils.isEmpty(createAccount.getLoyaltyInfo().getCreateLoyalty())) {
            presenter.validateForCreateNewLoyalty(createAccount.getLoyaltyInfo().getCreateLoyalty());
        }
    }

    /**
     * The alert shows a sign-in title and a cancel button; the button the user taps comes back to
     * onClick with EMAIL_IN_USE_ALERT_DIALOG.
     */
    @Override
    public void showEmailAlreadyInUseDialog() {
        AlertDialogFragment.alertDialogFragment(getString(R.string.action_bar_sign_in),
                getString(R.string.registration_email_already_in_use))
                .withCancelButton(getString(R.string.common_cancel))
                .withClickListener(this, EMAIL_IN_USE_ALERT_DIALOG)
                .build().show(getSupportFragmentManager(), "AlertDialogWithListener");
    }

    /**
     * Both error toasts share the same screen labels and differ only in the event category,
     * profile here and rewards below.
     */
    @Override
    public void showServiceError(String error) {
        ErrorMessenger.from(getTaltelinContext()).showToast(this, error,
                "create account", "create account",
                ErrorEventConstants.PROFILE, 0, "");
    }

    @Override
    public void showRegistrationLoyaltyServiceError(String error) {
        ErrorMessenger.from(getTaltelinContext()).showToast(this, error,
                "create account", "create account",
                ErrorEventConstants.REWARDS, 0, "");
    }

    /**
     * Each loyalty check sends the entered value with the account's last name and the preferred
     * store's division number. Account info and a preferred store must therefore already be set,
     * or these calls fail on null.
     */
    @Override
    public void validateExistingAltId(String form){
        startService(RegistrationIntentService.buildExistingAltIdValidationIntent(
                form, createAccount.getAccountInfo().getLastName(),
                createAccount.getPrefStore().getDivisionNumber(), this, receiver));
    }

    @Override
    public void validateExistingPlusCard(String form){
        startService(RegistrationIntentService.buildExistingPlusCardValidationIntent(
                form, createAccount.getAccountInfo().getLastName(),
                createAccount.getPrefStore().getDivisionNumber(), this, receiver));
    }

    @Override
    public void validateCreateAltId(String form) {
        startService(RegistrationIntentService.buildCreateAltIdValidationIntent(form,
                createAccount.getAccountInfo().getLastName(), createAccount.getPrefStore().getDivisionNumber(),
                this, receiver));
    }

    /**
     * A non-empty status text from the service is shown in an OK dialog; a null or empty status
     * falls back to a technical-difficulty toast.
     */
    @Override
    public void showLoyaltyUnavailableError(String status) {
        if (!StringUtils.isEmpty(status)) {
            AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok), status)
                    .build().show(getSupportFragmentManager(), "AlertDialogNoListener");
        } else {
            ErrorMessenger.from(getTaltelinContext())
                    .showToast(this, R.string.technical_difficulty_error,
                            "create account", "create account",
                            ErrorEventConstants.REWARDS, 0, "");
        }
    }

    /**
     * Returns null unless the edit-address step is current and its fragment exists.
     */
    @Override
    public Address getOriginalAddress() {
        if (registrationStep == REGISTRATION_STEP_EDIT_ADDRESS && editAddressFrag != null) {
            return editAddressFrag.getOriginalAddress();
        }

        return null;
    }

    @Override
    public void cancelAccountRegistration() {
        finish();
    }

    /**
     * The step label methods only change the header text; the banner-specific label for loyalty is
     * built by BannerizeHelper.
     */
    @Override
    public void setStepSelectStore() {
        textRegistrationStep.setText(getText(R.string.registration_step_store));
    }

    @Override
    public void setStepAccountInfo() {
        textRegistrationStep.setText(getText(R.string.registration_step_account));
    }

    @Override
    public void setStepLoyalty() {
        textRegistrationStep.setText(BannerizeHelper.bannerize(this, R.string.registration_step_loyalty, getTaltelinContext()));
    }

    @Override
    public void setStepOptIn() {
        textRegistrationStep.setText(getText(R.string.registration_step_opt_in));
    }

    @Override
    public void setBottomActionCreateAccount() {
        bottomAction.setText(getText(R.string.login_create_account));
    }

    @Override
    public void setBottomActionNext() {
        bottomAction.setText(getText(R.string.common_next));
    }

    /**
     * The bottom button sends the current step to the presenter, which decides what moving on
     * means for that step.
     */
    @OnClick(R.id.registration_bottom_action)
    void onClickBottomAction() {
        presenter.handleNextNavigation(registrationStep);
    }

    @Override
    public int getRegistrationStep() {
        return registrationStep;
    }

    @Override
    public void searchedForAddressWithQuery(final String query) {
        if (enterAddressFragment != null) {
            enterAddressFragment.searchedForAddress(query);
        }
    }

    @Override
    public void pressedEnterToSearchForAddressWithQuery(final String query) {
        if (enterAddressFragment != null) {
            enterAddressFragment.searchedForAddress(query, true);
        }
    }

    @Override
    public void searchedForStoresWithQuery(final String query) {
        if (findMoreStoresFragment != null) {
            findMoreStoresFragment.searchedForStores(query);
        }
    }

    @Override
    public void clearSearchView() {
        clearSearch();
    }

    @Override
    public void clearSelectedStore() {
        if (selectStoreFragment != null) {
            selectStoreFragment.clearSelectedStore();
        }
    }

    /**
     * The first flag shows or hides the whole bottom bar, and the second enables the button. Each
     * load method passes false for the second flag, so the button starts disabled on every step.
     */
    @Override
    public void enableBottomAction(final boolean showSelectTextView, final boolean enabled) {
        this.bottomActionContainer.setVisibility(showSelectTextView ? View.VISIBLE : View.GONE);

        bottomAction.setEnabled(enabled);
    }

    @Override
    public void navigateToOptInScreen(final Address address) {
        createAccount.setHomeAddress(address);

        presenter.navigateToOptInScreen();
    }

    /**
     * Besides recording the store on the account, this also makes it the app-wide shopping store
     * through the store manager.
     */
    @Override
    public void setPrefStore(final TaltelinStore store) {
        createAccount.setPrefStore(store);
        getTaltelinContext().getComponent(StoreManagerComponent.class).setShoppingAtStore(store);
    }

    @Override
    public TaltelinStore getPrefStore() {
        return createAccount.getPrefStore();
    }

    @Override
    public void setAccountInfo(final AccountInfo accountInfo) {
        createAccount.setAccountInfo(accountInfo);
    }

    @Override
    public AccountInfo getAccountInfo() {
        return createAccount.getAccountInfo();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending debounced search, so none runs after the activity is
        // gone. The presenter is released next, then the views are unbound.
        debouncedOnQueryTextListener.handler.removeCallbacksAndMessages(null);
        presenter.onRegistrationStopped();
        unbinder.unbind();

        super.onDestroy();
    }

    /**
     * Compares the current app banner with the preferred store's banner. A mismatch shows the
     * banner dialog; a match lets the presenter continue.
     */
    @Override
    public void validateSelectedStore() {
        if (areBannersDifferent(getTaltelinContext().getBanner(),
                Banners.fromKey(createAccount.getPrefStore().getBannerKey()))) {
            displayBannerTrap(createAccount.getPrefStore().getBannerKey());
        } else {
            presenter.storeIsValidated();
        }
    }

    @Override
    public Address getAddress() {
        return createAccount.getHomeAddress();
    }

    @Override
    public void navigateToSelectStore(final Address address) {
        presenter.customerAddressReceived(address);
    }

    /**
     * Both the visibility check and setQuery's false flag keep this from submitting anything; a
     * hidden search view is left untouched.
     */
    @Override
    public void clearSearch() {
        if ((searchView != null) && (searchView.getVisibility() == View.VISIBLE)) {
            searchView.setQuery(null, false);
        }
    }

    @Override
    public CreateAccount getCreateAccountInfo() {
        return createAccount;
    }

    /**
     * Finishes with RESULT_CODE_SIGN_IN_FAILED so the caller can react to it.
     */
    @Override
    public void navigateToSignInScreenWithErrorMessage() {
        setResult(RESULT_CODE_SIGN_IN_FAILED);
        finish();
    }

    /**
     * Closes this flow and opens the home screen with the error message carried in its intent.
     */
    @Override
    public void navigateToHomePageWithErrorMessage(final String message) {
        finish();
        Intent intent = HomeActivity.buildHomeActivityIntentWithRegistrationError(this, message);
        startActivity(intent);
    }

    /**
     * Finishes with a fixed result code of 100.
     */
    @Override
    public void finishRegistration() {
        setResult(100);
        finish();
    }

    /**
     * Fills the store query without submitting it, and drops focus so the keyboard does not come
     * up.
     */
    @Override
    public void setStoreSearchQuery(final String query) {
        if ((searchView != null) && (searchView.getVisibility() == View.VISIBLE)) {
            searchView.setQuery(query, false);
            searchView.clearFocus();
        }
    }

    @Override
    public void navigateToFindMoreStores(final String query) {
        presenter.navigateToFindMoreStores(query);
    }

    @Override
    public void validateSelectedStoreFromFindMoreStores() {
        presenter.validateStore();
    }

    /**
     * Focus is requested only when the search view is visible, but the soft keyboard is toggled
     * either way.
     */
    @Override
    public void showKeyboard() {
        if (searchView.getVisibility() == View.VISIBLE) {
            searchView.requestFocus();
        }
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void hideKeyboard() {
        GUIUtil.hideSoftKeyboard(searchView);

    }

    @Override
    public void navigateToAddNewAddress() {
        presenter.showAddNewAddressScreen();
    }

    /**
     * The query stored here is what onSaveInstanceState saves, onCreate resubmits and
     * loadEnterAddressFragment puts back into the search view.
     */
    @Override
    public void setAddressSearchQuery(String query) {
        this.addressSearchQuery = query;
    }

    /**
     * Copies the live search text into addressSearchQuery so it survives a step change or
     * recreation.
     */
    @Override
    public void storeSearchViewAddressSearchQuery() {
        if (searchView != null) {
            setAddressSearchQuery(searchView.getQuery().toString());
        }
    }

    /**
     * The dialog is shown first, then an analytics error event is posted with the dialog's
     * subtitle adjusted to the selected banner.
     */
    private void displayBannerTrap(String selectedStore) {
        // The selected store belongs to another banner; ask the user to confirm the switch.
        final BannerConfirmationDialogFragment dialog =
                BannerConfirmationDialogFragment.buildFragment(selectedStore);
        dialog.show(getSupportFragmentManager(), "dialog");

        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(getTaltelinContext(),
                BannerizeHelper.bannerize(getTaltelinContext().getApplicationContext(), dialog.getDialogSubTitleTextResource(getTaltelinContext()), getTaltelinContext(), dialog.getSelectedBanner()),
                "create account-step 2", "")
                .post();
    }

    /**
     * Compares banner keys without regard to case, so keys "Foo" and "foo" count as the same
     * banner. Both banners and their keys must be non-null.
     */
    private boolean areBannersDifferent(final TaltelinBanner currentBanner, final TaltelinBanner
            selectedStoreBanner) {
        String currentBannerLowerCase =
                currentBanner.getBannerKey().toLowerCase();
        String selectedStoreBannerLowerCase =
                selectedStoreBanner.getBannerKey().toLowerCase();

        return !currentBannerLowerCase.equals(selectedStoreBannerLowerCase);

    }

    /**
     * The scanned result comes back in onActivityResult under the scanner's request code.
     */
    @Override
    public void readBarCode() {
        Intent startScannerIntent = ShopperCardScannerActivity.buildShopperCardScannerActivityIntent(this);
        startActivityForResult(startScannerIntent, ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * These loyalty getters and setters work on the account's loyalty info, which
     * validateLoyaltyInformation reads to choose the check.
     */
    @Override
    public void setCreateLoyalty(String loyalty) {
        createAccount.getLoyaltyInfo().setCreateLoyalty(loyalty);
    }

    @Override
    public String getExistingLoyalty() {
        return createAccount.getLoyaltyInfo().getExistingLoyalty();
    }

    @Override
    public String getCreateLoyalty() {
        return createAccount.getLoyaltyInfo().getCreateLoyalty();
    }

    @Override
    public void setExistingLoyalty(String loyalty) {
        createAccount.getLoyaltyInfo().setExistingLoyalty(loyalty);
    }

    @Override
    public void customerAddressRetrieved(Address address) {
        presenter.customerAddressReceived(address);
    }

    @Override
    public void editAddress(Address address) {
        presenter.editAddress(address);
    }

    @Override
    public void editAddressFromReview(Address address){
        presenter.editAddressFromReview(address);
    }

    /**
     * Moves forward from the current step through the presenter's path for skipping loyalty.
     */
    @Override
    public void skipLoyalty(){
        presenter.handleNextNavigationWithoutLoyalty(registrationStep);
    }

    /**
     * Returns null when the search bar is hidden, so callers can tell "no search" from an empty
     * query.
     */
    @Override
    public String getSearchValue() {
        if (searchView.getVisibility() == View.VISIBLE) {
            return searchView.getQuery().toString();
        } else {
            return null;
        }
    }

    /**
     * Only a successful scanner result is handled: its "EXTRA_RESULT" string goes into the loyalty
     * fragment and the keyboard is hidden. Every other result is ignored and the superclass is not
     * called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("EXTRA_RESULT");
            loyaltyFragment.setShopperCardFromScanner(scanResult);
            GUIUtil.hideSoftKeyboard(getCurrentFocus());
        }
    }

    /**
     * Handles only the email-in-use alert. Other callback ids are ignored.
     */
    @Override
    public void onClick(final int callbackId, final int whichButton) {
        if (callbackId == EMAIL_IN_USE_ALERT_DIALOG) {
            // The positive button posts an analytics event and finishes with RESULT_OK.
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                // Sign in was chosen; leave registration.
                RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationStep1ExistingEmail(getTaltelinContext())
                        .post();
                setResult(RESULT_OK);
                cancelAccountRegistration();
            } else {
                accountRegFragment.validateAllFields();
            }
        }
    }

    /**
     * False when no edit-address fragment has been created yet.
     */
    @Override
    public boolean editIsComingFromReview() {
        return editAddressFrag != null && editAddressFrag.isFromReview();
    }

    /**
     * These preferred-store getters need a preferred store on the account; they feed the service
     * calls and the select-store analytics event.
     */
    @Override
    public String getSelectedPreferredStoreDivisionNum() {
        return createAccount.getPrefStore().getDivisionNumber();
    }

    @Override
    public String getSelectedPreferredStoreNum() {
        return createAccount.getPrefStore().getStoreNumber();
    }

    @Override
    public int getSelectedPreferredStoreIndex() {
        return createAccount.getPrefStoreIndex();
    }

    @Override
    public void setAddress(final Address address) {
        createAccount.setHomeAddress(address);
    }

    @Override
    public void postStep2Event() {
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationMoveToStep2(getTaltelinContext())
                .post();
    }

    @Override
    public void postStep3Event() {
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationMoveToStep3(getTaltelinContext())
                .post();
    }

    @Override
    public void postSelectStoreEvent() {
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationSelectStore(getTaltelinContext(),
                getSelectedPreferredStoreIndex(), getSelectedPreferredStoreDivisionNum(),
                getSelectedPreferredStoreNum()).post();
    }

    @Override
    public void postStep4Event(final String address) {
        RegistrationAnalyticsUtil.registrationAddCardEvent(getTaltelinContext(), address).post();
    }

    /**
     * The listener passes the run time first and the query second. The values set here are what
     * the next shouldRun call compares against.
     */
    @Override
    public void updateTimeAndText(long previousTimestamp, String lastSearchedText) {
        this.lastSearchedText = lastSearchedText;
        this.previousTextTimestamp = previousTimestamp;
    }


    /**
     * The dialog cannot be cancelled by the user, so it stays until dismissLoadingDialog runs, for
     * example when a service result arrives.
     */
    @Override
    public void showLoadingDialog() {
        ProgressDialogFragment dialog =
                ProgressDialogFragment.buildProgressDialogFragment(getString(R.string.common_please_wait));
        dialog.setCancelable(false);
        dialog.showDialogInActivity(this);
    }

    /**
     * Looks the dialog up by the tag "dialog"; if no fragment has that tag, nothing happens.
     */
    @Override
    public void dismissLoadingDialog() {
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("dialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The index is stored on the account and read back for the select-store analytics event.
     */
    @Override
    public void setPrefStoreIndex(int index) {
        createAccount.setPrefStoreIndex(index);
    }

    /**
     * The text is read at the moment of the call; the debounced task compares it with its own
     * query to find the latest text.
     */
    @Override
    public String getCurrentQueryText(){
        return String.valueOf(searchView.getQuery());
    }
}
