/*
 * Drives the final registration screen: it builds an editable review of the account, loyalty,
 * store and address data held by the host activity, passes user actions to the injected presenter,
 * and turns presenter requests into intents for background services. Every service reply comes
 * back through one DetachableResultsReceiver. onReceiveResult routes each reply by result code to
 * the matching presenter callback, and the presenter then calls back into this view's methods.
 * Create account, sign in, loyalty update, profile update and sync therefore run as a chain of
 * service round trips. Edits survive recreation because onSaveInstanceState writes them back to
 * the host's CreateAccount object and onCreateView reads them again.
 */
package com.taltelin.mobile.registration.review;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.databinding.RegistrationOptInFragmentBinding;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.registration.CreateAccount;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.account_info.AccountInfo;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.registration.service.RegistrationIntentService;
import com.taltelin.mobile.registration.service.RegistrationResponse;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.StoreUtil;

import javax.inject.Inject;

/**
 * Fragment for the Opt In and Review screen in the registration flow
 */
public class OptInAndReviewFragment extends AbstractFragment implements OptInAndReviewContract.View,
        DetachableResultsReceiver.Receiver {

    /** The fragment tag */
    public static final String FRAGMENT_TAG = "OptInAndReview";

    /**
     * Bundle key for the previous email address; it is written in onSaveInstanceState and read
     * back in onCreateView when the fragment is recreated.
     */
    public static final String EXTRA_PREVIOUS_EMAIL = "PrevEmail";

    /**
     * Supplied by the registration component in onCreate; it must be set before onCreateView binds
     * it to the layout and onViewCreated attaches this view.
     */
    @Inject
    OptInAndReviewContract.Presenter presenter;

    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so
     * these fields are only usable while the view exists.
     */
    @BindView(R.id.loyalty_info)
    TextView loyaltyInfo;

    @BindView(R.id.loyalty_title)
    TextView loyaltyTitle;

    /**
     * Set in onAttach only when the activity implements RegistrationHost; onCreateView and the
     * navigation methods call it without a null check, so the hosting activity must implement that
     * interface.
     */
    private RegistrationHost host;
    private OptInAndReviewViewModel optInAndReviewViewModel;
    private Unbinder unbinder;

    /**
     * Single channel for replies from every background service this screen starts; it is connected
     * to this fragment in onResume and disconnected in onPause.
     */
    private DetachableResultsReceiver resultsReceiver;

    /**
     * Stays true unless onCreateView finds both loyalty values blank; it is not saved in the
     * bundle but recomputed on each view creation, and is passed to the presenter with
     * create-account and loyalty-update results.
     */
    private boolean hasLoyalty = true;

    /**
     * Create a new instance of the OptInAndReviewFragment
     * @return an OptInAndReviewFragment
     */
    public static OptInAndReviewFragment newInstance() {
        // The arguments bundle is empty; all input comes from the host's CreateAccount object
        // instead.
        final Bundle args = new Bundle();
        final OptInAndReviewFragment result = new OptInAndReviewFragment();
        result.setArguments(args);
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegistrationHost) {
            host = (RegistrationHost) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection happens before any view work because onCreateView hands the presenter to the
        // data binding.
        RegistrationComponentProvider.INSTANCE.getComponent().inject(this);
        // new Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate, so service results are delivered on the UI thread.
        resultsReceiver = new DetachableResultsReceiver(new Handler());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        RegistrationOptInFragmentBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout
                .registration_opt_in_fragment, container, false);
        // ButterKnife must bind before the loyalty check below hides loyaltyInfo and loyaltyTitle,
        // or those fields would still be null.
        unbinder = ButterKnife.bind(this, viewDataBinding.getRoot());

        CreateAccount createAccount = host.getCreateAccountInfo();
        // On first creation there is no saved state, so the previous email starts empty; after
        // recreation it is the value stored by onSaveInstanceState.
        String prevEmail = savedInstanceState != null ? savedInstanceState.getString(EXTRA_PREVIOUS_EMAIL) : "";

        // Only the password, email and two names are copied into a new AccountInfo for the view
        // model; no other field of the host's AccountInfo is carried over.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setPassword(createAccount.getAccountInfo().getPassword());
        accountInfo.setEmailAddress(createAccount.getAccountInfo().getEmailAddress());
        accountInfo.setFirstName(createAccount.getAccountInfo().getFirstName());
        accountInfo.setLastName(createAccount.getAccountInfo().getLastName());
        // Example: with createLoyalty null and existingLoyalty "  ", both are blank, so the
        // loyalty section is hidden and hasLoyalty becomes false; if either holds a number, the
        // section stays and hasLoyalty keeps true.
        if (isSkipLoyalty(createAccount)) {
            loyaltyInfo.setVisibility(View.GONE);
            loyaltyTitle.setVisibility(View.GONE);
            hasLoyalty = false;
        }
        // The view model has to exist before configureSelectedStoreView runs, because that method
        // reads the preferred store from it.
        optInAndReviewViewModel = new OptInAndReviewViewModel(viewDataBinding, accountInfo,
                createAccount.getLoyaltyInfo(), createAccount.getPrefStore(), createAccount.getHomeAddress(), prevEmail,
                host.getCreateAccountInfo().isEmailOptIn(), host.getCreateAccountInfo().isAdvertisingOptIn());

        viewDataBinding.setOptInAndReview(optInAndReviewViewModel);
        viewDataBinding.setPresenter(presenter);
        configureSelectedStoreView(viewDataBinding);
        configureTermsConditions(viewDataBinding);
        // Every focus gain or loss on the email field is passed to the presenter unfiltered.
        viewDataBinding.emailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                presenter.emailOnFocusChange(hasFocus);
            }
        });
        return viewDataBinding.getRoot();
    }

    /**
     * Loyalty is skipped only when both the new-loyalty and the existing-loyalty values are null
     * or blank.
     */
    private boolean isSkipLoyalty(CreateAccount createAccount) {
        return StringUtil.isNullOrBlank(createAccount.getLoyaltyInfo().getCreateLoyalty())
                && StringUtil.isNullOrBlank(createAccount.getLoyaltyInfo().getExistingLoyalty());
    }

    private void configureTermsConditions(RegistrationOptInFragmentBinding viewDataBinding) {
        // sets the terms and privacy text with styled links
        String bannerizedTerms = BannerizeHelper.bannerize(getContext(), R.string.registration_terms_and_privacy,
                getTaltelinContext());
        // Html.fromHtml turns the bannerized string's markup into styled text, and
        // LinkMovementMethod makes the links in it clickable.
        viewDataBinding.registrationTermsAndConditions.setText(Html.fromHtml(bannerizedTerms));
        viewDataBinding.registrationTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void configureSelectedStoreView(RegistrationOptInFragmentBinding viewDataBinding) {
        // The preferred store is dereferenced without a check, so the host must have set one
        // before this screen is shown.
        TaltelinStore preferredStore = optInAndReviewViewModel.getPreferredStore();
        View containerView = viewDataBinding.selectedStoreRow;

        //hide unnecessary views
        containerView.findViewById(R.id.check_store_holder).setVisibility(View.GONE);
        containerView.findViewById(R.id.title).setVisibility(View.GONE);
        containerView.findViewById(R.id.bigTitle).setVisibility(View.VISIBLE);

        //populate store information
        TextView bigTitle = ((TextView) containerView.findViewById(R.id.bigTitle));
        bigTitle.setText(StoreUtil.getStoreTitle(preferredStore));

        TextView addressLine1 = ((TextView) containerView.findViewById(R.id.address_line_one));
        // Line one is the raw street address; line two is city, state and zip, formatted by
        // AddressUtils from the store's address object.
        addressLine1.setText(preferredStore.getStoreAddress());

        TextView addressLine2 = ((TextView) containerView.findViewById(R.id.address_line_two));
        addressLine2.setText(AddressUtils.formatCityStateZip(preferredStore.getAddress()));

        TextView phone = ((TextView) containerView.findViewById(R.id.phone));
        phone.setText(preferredStore.getStorePhoneNumber());

        //configure delivery views
        containerView.findViewById(R.id.pickup).setVisibility(preferredStore.isClickListEnabled() ? View.VISIBLE : View.GONE);
        // Each badge shows only when the store reports the matching click-list feature, so a store
        // with pickup but no home delivery shows just the pickup badge.
        containerView.findViewById(R.id.delivery).setVisibility(preferredStore.isClickListHomeDeliveryEnabled() ?
                View.VISIBLE : View.GONE);

        //remove extra padding from store row
        containerView.setPadding(0,0,0,0);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only after the view tree exists, so its first calls back into
        // this view find bound widgets; validation is then refreshed so error states match the
        // restored data.
        presenter.attachView(this);
        optInAndReviewViewModel.refreshAllViewValidation();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Account info is written back only while the form is valid, so an invalid partial edit
        // never replaces the last valid email, password and names held by the host; the other
        // fields are written back every time.
        if (optInAndReviewViewModel.isValid()) {
            host.getCreateAccountInfo().setAccountInfo(optInAndReviewViewModel.getAccountInfo());
        }
        host.getCreateAccountInfo().setPrefStore(optInAndReviewViewModel.getPreferredStore());
        host.getCreateAccountInfo().setAdvertisingOptIn(optInAndReviewViewModel.isAdvertisingOptIn());
        host.getCreateAccountInfo().setEmailOptIn(optInAndReviewViewModel.isEmailOptIn());
        host.getCreateAccountInfo().setHomeAddress(optInAndReviewViewModel.getAddress());
        host.getCreateAccountInfo().setLoyaltyInfo(optInAndReviewViewModel.getLoyaltyInfo());
        // The previous email goes into the bundle instead of the host and is read back near the
        // start of onCreateView.
        outState.putString(EXTRA_PREVIOUS_EMAIL, optInAndReviewViewModel.getPreviousEmail());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here and clearing in onPause mirror each other, so service callbacks reach the
        // presenter only while the fragment is resumed.
        resultsReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resultsReceiver.clearReceiver();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: clear the view model, stop the presenter from calling this view, then
        // null the ButterKnife fields, all before the superclass destroys the view.
        optInAndReviewViewModel.clear();
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean isViewModelDataValid() {
        return optInAndReviewViewModel.isValid();
    }

    @Override
    public void createAccount() {
        // The store is sent as its division and store numbers; the reply arrives in
        // onReceiveResult as the create-account success or error code.
        Intent intent = RegistrationIntentService.buildCreateAccountIntent(
                optInAndReviewViewModel.getEmailAddress(),
                optInAndReviewViewModel.getPassword(),
                optInAndReviewViewModel.getPreferredStore().getDivisionNumber(),
                optInAndReviewViewModel.getPreferredStore().getStoreNumber(),
                optInAndReviewViewModel.isEmailOptIn(),
                optInAndReviewViewModel.isAdvertisingOptIn(),
                getContext(),
                resultsReceiver);

        getContext().startService(intent);
    }

    @Override
    public void openEditAddress() {
        host.editAddressFromReview(host.getCreateAccountInfo().getHomeAddress());
    }

    @Override
    public void checkEmailExists() {
        String emailAddress = optInAndReviewViewModel.getAccountInfo().getEmailAddress();
        // A null email sends no request, so the presenter receives no availability result for it.
        if (emailAddress != null) {
            Intent intent = RegistrationIntentService.buildIsEmailAvailableIntent(emailAddress, getContext(),
                    resultsReceiver);
            getContext().startService(intent);
        }
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        // result codes sent back by the registration and oauth services
        if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_EMAIL_AVAILABLE) {
            // The availability flag is read from the "emailResult" key; if the key is missing,
            // Bundle.getBoolean yields false.
            boolean isEmailAvailable = resultData.getBoolean("emailResult");
            presenter.onEmailAvailableResultReceived(isEmailAvailable);
        }
        if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_CREATE_ACCOUNT) {
            // Basic auth credentials stored for fingerprint sign in are cleared on every
            // successful create, even when the result parcel is missing.
            FingerprintSigninManager.clearBasicAuthCredentials(getTaltelinContext());
            // Without the "createAccountResult" parcel, the presenter is not told of the success
            // at all.
            if (resultData.containsKey("createAccountResult")) {
                RegistrationResponse result =
                        resultData.getParcelable("createAccountResult");
                presenter.onCreateAccountResultsReceived(result, hasLoyalty);
            }
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_CREATE_ACCOUNT) {
            presenter.onCreateAccountErred(getString(R.string.registration_create_account_failure_message));
        }
        // Each if chain in this method tests one operation's success and error codes
        // independently; a code that matches none of them is ignored.
        if (resultCode == OAuthIntentService.EXTRA_TOKEN_SUCCESS_RESPONSE) {
            presenter.onOAuthTokensReceived();
        } else if (resultCode == OAuthIntentService.EXTRA_TOKEN_ERROR_RESPONSE) {
            presenter.onOauthTokensError();
        }
        if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_SIGN_IN) {
            presenter.onSignInSuccess();
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_SIGN_IN) {
            presenter.onSignInError();
        }
        if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_UPDATE_LOYALTY) {
            // As with create account, a success without the "updateLoyaltyResult" parcel produces
            // no presenter call.
            if (resultData.containsKey("updateLoyaltyResult")) {
                UpdateUserProfileServiceResponse result =
                        resultData.getParcelable("updateLoyaltyResult");
                presenter.onLoyaltyUpdateSuccess(result, hasLoyalty);
            }
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_UPDATE_LOYALTY) {
            presenter.onLoyaltyUpdateError();
        }
        if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_UPDATE_PROFILE) {
            presenter.onProfileUpdateSuccess();
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_UPDATE_PROFILE) {
            presenter.onProfileUpdateError();
        } if (resultCode == RegistrationIntentService.RESULT_CODE_SUCCESS_CPS_SYNC) {
            presenter.onCPSSyncSuccess();
        } else if (resultCode == RegistrationIntentService.RESULT_CODE_ERROR_CPS_SYNC) {
            presenter.onCPSSyncError();
        }
    }

    @Override
    public void signInProgrammatic() {
        // Signs in with the email and password currently in the view model, not the copy held by
        // the host.
        Intent intent = RegistrationIntentService.buildProgrammaticSignInIntent(
                getContext(),
                getViewModel().getEmailAddress(),
                getViewModel().getPassword(),
                resultsReceiver);
        getContext().startService(intent);
    }

    @Override
    public void signInProgrammaticWithTokenRefresh() {

        Intent intent;
        // When the OAUTH_ENABLED bootstrap feature is on, tokens are requested for the new account
        // and the reply comes back as an OAuth token code; otherwise this sends the same
        // programmatic sign-in as signInProgrammatic.
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED)) {
            intent = OAuthIntentService.buildGetTokenIntentForNewAccount(getContext(),
                    resultsReceiver, getViewModel().getEmailAddress(), getViewModel().getPassword());
        }
        else {
            intent = RegistrationIntentService.buildProgrammaticSignInIntent(
                    getContext(),
                    getViewModel().getEmailAddress(),
                    getViewModel().getPassword(),
                    resultsReceiver);
        }

        getContext().startService(intent);
    }

    @Override
    public void showSignInErrorWithNavigateToSignInPage() {
        host.navigateToSignInScreenWithErrorMessage();
    }

    @Override
    public void navigateToHomePage() {
        // A successful registration ends by letting the host finish the flow.
        host.finishRegistration();
    }

    @Override
    public void navigateToHomePageWithLoyaltyError() {
        // The loyalty failure text is bannerized like the terms text; the mailing-address message
        // in the next method is passed unchanged.
        host.navigateToHomePageWithErrorMessage(
                BannerizeHelper.bannerize(
                        getString(R.string.registration_loyalty_update_failure_message),
                        getTaltelinContext()));
    }

    @Override
    public void navigateToHomePageWithPersonalInformationUpdateError() {
        host.navigateToHomePageWithErrorMessage(
                getString(R.string.registration_mailing_address_update_failure_message));
    }

    @Override
    public void refreshUserProfile() {
        // The reply comes back as the CPS sync success or error code.
        Intent intent = RegistrationIntentService.buildCPSSync(getContext(), resultsReceiver);
        getContext().startService(intent);
    }

    @Override
    public void showCreateAccountFailed(String errorMessage) {
        // Two messages are shown: a toast through ErrorMessenger, which also receives fixed labels
        // for error reporting, and a GUIUtil message; both use the create-account failure string
        // resource.
        ErrorMessenger.from(getTaltelinContext()).showToast(getContext(),
                getString(R.string.registration_create_account_failure_message),
                "create account",
                "app:account:create", ErrorEventConstants.REWARDS);

        GUIUtil.displayMessage(getContext(),
                getString(R.string.registration_create_account_failure_message));
    }

    /*
     * Sends an event saying that digital account created
     */
    @Override
    public void postAccountCreatedAnalytic(final String gdsSuffix) {

        // The event carries the current opt-in choices from the view model plus the given suffix,
        // and is posted at once.
        RegistrationAnalyticsUtil.registrationAnalyticAccountCreated(
                getTaltelinContext(),
                getViewModel().isEmailOptIn(),
                getViewModel().isAdvertisingOptIn(),
                gdsSuffix
                ).post();
    }

    @Override
    public void updateCustomerProfile() {
        // Sends the address and names from the view model; the reply is routed to
        // onProfileUpdateSuccess or onProfileUpdateError.
        getContext().startService(RegistrationIntentService.buildUpdateProfileInformation(getContext(),
                resultsReceiver, getViewModel().getAddress(), getViewModel().getFirstName(),
                getViewModel().getLastName()));
    }

    @Override
    public void onSignInSuccess() {
        // Loyalty sync is requested from the presenter before the app-wide post-sign-in work
        // below.
        presenter.syncLoyaltyInformation();

        // The bootstrap feature cache is expired before a no-cache bootstrap fetch starts, so the
        // feature flags are reloaded after sign in rather than served from cache.
        BootstrapFeatureCache.getInstance().expireCache(getTaltelinContext());
        // The FakeHandler is taken from the Taltelin context's components and handed to the
        // bootstrap service.
        final FakeHandler injected = getTaltelinContext().getComponent(FakeHandler.class);

        getContext().startService(BootstrapFeaturesIntentService.buildGetBootstrapNoCacheIntent(
                getContext(), injected));

        // Finally, the application action service is told that a sign in happened.
        getContext().startService(ApplicationActionService
                .buildSigninIntent(getContext()));
    }

    @Override
    public void updateExistingLoyaltyInformation() {
        // Two requests start back to back: a loyalty update keyed by existing loyalty number,
        // division and last name, and a profile update. Each reports through its own result codes,
        // so the presenter gets both a loyalty result and a profile result.
        getContext().startService(RegistrationIntentService.buildUpdateExistingLoyaltyInfo(getContext(),
                resultsReceiver,
                getViewModel().getLoyaltyInfo().getExistingLoyalty(),
                getViewModel().getPreferredStore().getDivisionNumber(),
                getViewModel().getLastName()));

        getContext().startService(RegistrationIntentService.buildUpdateProfileInformation(getContext(),
                resultsReceiver, getViewModel().getAddress(), getViewModel().getFirstName(),
                getViewModel().getLastName()));
    }

    @Override
    public void updateVirtualLoyaltyInformation() {

        // The virtual card is updated with the create-loyalty number, both names, the store's
        // division and the address.
        Intent intent = RegistrationIntentService.buildUpdateVirtualLoyaltyInfo(getContext(), resultsReceiver,
                getViewModel().getLoyaltyInfo().getCreateLoyalty(),
                getViewModel().getFirstName(),
                getViewModel().getLastName(),
                getViewModel().getPreferredStore().getDivisionNumber(),
                getViewModel().getAddress());

        getContext().startService(intent);
    }

    @Override
    public void showEmailAlreadyInUseDialog() {
        // The dialog is shown under the fixed tag "AlertDialogNoListener".
        AlertDialogFragment.alertDialogFragment(getString(R.string.common_cancel),
                getString(R.string.registration_email_already_in_use)).build()
                .show(getFragmentManager(), "AlertDialogNoListener");
    }

    @Override
    public OptInAndReviewViewModel getViewModel() {
        return optInAndReviewViewModel;
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() != null) {
            // Orientation is locked while the progress dialog is up, so a rotation cannot recreate
            // the activity mid-request; the dialog also cannot be cancelled by the user.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        ProgressDialogFragment dialog = ProgressDialogFragment.
                buildProgressDialogFragment(getString(R.string.common_please_wait));

        dialog.setCancelable(false);
        dialog.showDialogInActivity(getActivity());
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() != null) {
            // The dialog is looked up by the "dialog" tag in the activity's support fragment
            // manager; if none is found, nothing is dismissed.
            ProgressDialogFragment dialog = (ProgressDialogFragment) getActivity()
                    .getSupportFragmentManager().findFragmentByTag("dialog");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if (getActivity() != null) {
            // Orientation is then handed back to the sensor, whatever it was before
            // showLoadingDialog locked it.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Nullable
    @Override
    public String getAnalyticsFeatureName() {
        // Both analytics names are null for this screen.
        return null;
    }

    @Nullable
    @Override
    public String getAnalyticsPageName() {
        return null;
    }
}
