/*
 * Renders the my-account settings screen as the passive side of a presenter pairing. Clicks, menu
 * taps and lifecycle callbacks are forwarded to the injected presenter, which calls back through
 * the View methods to show or hide sections, swap the sign-in and sign-out menu items, and open
 * the screen for each setting. The presenter is injected in onCreate, handed this fragment once
 * the view exists, and detached when the view is destroyed. Sign-out navigation is delegated to
 * the hosting activity through SettingsFragmentHost.
 */
package com.taltelin.mobile.myaccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.myaccount.advertising_options.AdvertisingSettingsActivity;
import com.taltelin.mobile.myaccount.contact_info.ProfileContactInfoFragmentActivity;
import com.taltelin.mobile.myaccount.di.MyAccountDIProvider;
import com.taltelin.mobile.myaccount.login_info.ProfileEmailAddressFragmentActivity;
import com.taltelin.mobile.myaccount.login_info.ProfilePasswordFragmentActivity;
import com.taltelin.mobile.myaccount.my_store.MyStoreActivity;
import com.taltelin.mobile.myaccount.profile_subscriptions.EmailSubscriptionsActivity;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsActivity;
import com.taltelin.mobile.myaccount.sms_preferences.SmsPreferencesActivity;
import com.taltelin.mobile.settings.fingerprint.FingerprintSettingsActivity;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.registration.EditAltIdFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity;
import com.taltelin.mobile.user.registration.LoyaltyLinkPhysicalEntryFragmentActivity;
import com.taltelin.mobile.util.app.GUIUtil;

import javax.inject.Inject;

public class MyAccountFragment extends ButterKnifeFragment implements MyAccountContract.View {

    /**
     * Injected in onCreate. Every click handler and menu action below goes through it, so it must
     * be set before the view is created.
     */
    @Inject
    MyAccountContract.Presenter myAccountPresenter;

    /**
     * Used only when the sign-out prompt is shown.
     */
    @Inject
    ClickListManager clickListManager;

    @BindView(R.id.settings_advertising_preferences)
    View advertisingField;
    /**
     * These three TextViews have their current text rewritten by updateBanner.
     */
    @BindView(R.id.shopper_card_title)
    TextView card;
    @BindView(R.id.shopper_card_title_description)
    TextView cardDescription;
    @BindView(R.id.profile_my_alt_id_description)
    TextView altIdDescription;

    @BindView(R.id.email_field)
    View emailField;

    @BindView(R.id.subscriptions_field)
    View emailPreferencesField;

    @BindView(R.id.password_field)
    View passwordField;

    /**
     * This section, together with the profile, personal-info and communications sections and their
     * dividers below, is shown or hidden by enableViewOnAuth.
     */
    @BindView(R.id.purchase_based_ad_section)
    View pbapSection;

    @BindView(R.id.communications_section_divider)
    View communicationSectionDivider;

    @BindView(R.id.communications_section)
    View communicationsSection;

    @BindView(R.id.fingerprint_field)
    View fingerprintField;

    @BindView(R.id.profile_section)
    View profileSection;

    @BindView(R.id.profile_section_divider)
    View profileSectionDivider;

    @BindView(R.id.shopper_info_section)
    View personalInfoSection;

    @BindView(R.id.shopper_info_section_divider)
    View personalInfoSectionDivider;

    @BindView(R.id.shopper_info_field)
    View personalInfoField;

    @BindView(R.id.shopper_card_field)
    View shopperCardField;

    @BindView(R.id.my_store_field)
    View myStoreField;

    @BindView(R.id.sms_field)
    View smsField;

    @BindView(R.id.settings_push_preferences)
    View pushField;

    @BindView(R.id.alt_id_field)
    View altIdField;

    /**
     * Null until onCreateOptionsMenu inflates the menu; onOptionsItemSelected compares against
     * these by reference.
     */
    private MenuItem signIn;
    private MenuItem signOut;

    /**
     * Set in onAttach; it receives the sign-out navigation.
     */
    private SettingsFragmentHost host;

    /**
     * Attaches an empty argument bundle; nothing in this fragment reads arguments.
     */
    public static MyAccountFragment newInstance() {

        Bundle args = new Bundle();

        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement SettingsFragmentHost, or this cast throws
        // ClassCastException during attach; MyAccountFragmentActivity does implement it.
        this.host = (SettingsFragmentHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onPrepareOptionsMenu, so
        // the sign-in and sign-out items would neither appear nor be updated.
        setHasOptionsMenu(true);
        // Injection happens here, before onViewCreated and the click handlers, which all
        // dereference myAccountPresenter.
        MyAccountDIProvider.INSTANCE.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after the view exists, and paired with detachView in onDestroyView.
        myAccountPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter is asked again each time the user returns from a
        // settings screen; onBootstrapRefresh triggers the same call.
        myAccountPresenter.updateTaltelinContext();
    }

    /**
     * Assumes the hosting activity is an AbstractFragmentActivity; the cast fails otherwise.
     */
    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity()).setTitle(R.string.action_bar_my_account_description);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_authentication_menu, menu);
        // Inflation here is the only place where signIn and signOut are assigned.
        signIn = menu.findItem(R.id.profileSignin);
        signOut = menu.findItem(R.id.profileSignout);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each time the menu is prepared, the presenter is asked to settle item visibility. The
        // items already exist at this point because onCreateOptionsMenu runs first.
        myAccountPresenter.handleMenuVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by reference to those captured at inflation; any other item falls
        // through to the superclass.
        if(item == signOut){
            myAccountPresenter.signOutTapped();
            return true;
        } else if (item == signIn){
            myAccountPresenter.signInTapped();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's link to this fragment when its views go away, mirroring
        // attachView in onViewCreated.
        myAccountPresenter.detachView();
    }

    @Override
    public void updateBanner() {
        // Each field's currently displayed text is passed through BannerizeHelper with the Taltelin
        // context. The result therefore depends on what the view shows at call time, and a
        // repeated call starts from the previously rewritten text.
        card.setText(BannerizeHelper.bannerize(card.getText().toString(),getTaltelinContext()));
        cardDescription.setText(BannerizeHelper.bannerize(cardDescription.getText().toString(),getTaltelinContext()));
        altIdDescription.setText(BannerizeHelper.bannerize(altIdDescription.getText().toString(),getTaltelinContext()));
    }

    /**
     * Called by MyAccountFragmentActivity when its bootstrap data refreshes; it does the same work
     * as onResume.
     */
    public void onBootstrapRefresh() {
        myAccountPresenter.updateTaltelinContext();
    }

    @Override
    public void enableViewOnAuth(boolean isRedesignEnabled) {
        // One flag shows or hides the profile, personal-info and communications sections, each
        // with its divider, plus the purchase-based-ad section, so they always change together.
        GUIUtil.setVisible(profileSection, isRedesignEnabled);
        GUIUtil.setVisible(profileSectionDivider, isRedesignEnabled);

        GUIUtil.setVisible(personalInfoSection, isRedesignEnabled);
        GUIUtil.setVisible(personalInfoSectionDivider, isRedesignEnabled);


        GUIUtil.setVisible(communicationsSection, isRedesignEnabled);
        GUIUtil.setVisible(communicationSectionDivider, isRedesignEnabled);

        GUIUtil.setVisible(pbapSection, isRedesignEnabled);
    }

    @Override
    public void updateMenuVisibility(boolean isLoggedIn) {
        // Exactly one of the two items is visible: true shows sign-out and hides sign-in, and
        // false does the reverse. Both fields are set only after onCreateOptionsMenu.
        signOut.setVisible(isLoggedIn);
        signIn.setVisible(!isLoggedIn);
    }

    @Override
    public void enableMyStoreView(boolean isRedesignEnabled) {
        GUIUtil.setVisible(myStoreField, isRedesignEnabled);
    }

    @Override
    public void enablePBAPView(boolean isRedesignEnabled){
        GUIUtil.setVisible(advertisingField, isRedesignEnabled);
    }

    @Override
    public void enableEmailPrefField(boolean isRedesignEnabled) {
        GUIUtil.setVisible(emailPreferencesField, isRedesignEnabled);
    }

    @Override
    public void enableShoppersCardView(boolean isRedesignEnabled) {
        // Toggles the alt-id field; the shopper-card field itself is not affected by this flag.
        GUIUtil.setVisible(altIdField, isRedesignEnabled);
    }

    @Override
    public void enableSmsField(boolean isRedesignEnabled) {
        GUIUtil.setVisible(smsField, isRedesignEnabled);
    }

    @Override
    public void enablePushPrefField(boolean isRedesignEnabled) {
        GUIUtil.setVisible(pushField, isRedesignEnabled);
    }

    @Override
    public void confirmSignOut() {
        // The dialog cannot be dismissed by back or an outside touch. The user must pick yes,
        // which asks the presenter to sign out, or no, which only cancels the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.login_signout_confirmation)
                .setCancelable(false)
                .setPositiveButton(R.string.common_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                clickListManager.removeEarliestTimeSlot();
                                myAccountPresenter.signOut();
                            }
                        })
                .setNegativeButton(R.string.common_no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .create();
        dialog.show();
    }

    @Override
    public void navigateToSignOutState() {
        // Sign-out navigation belongs to the host activity, which logs the event, opens home and
        // finishes.
        host.onHandleSignOffNavigation();
    }

    @Override
    public void navigateToUpdatePushPrefs() {
        startActivity(PushSettingsActivity.buildIntent(getContext()));
    }

    @Override
    public void proceedToUpdateEmail() {
        startActivity(ProfileEmailAddressFragmentActivity.buildProfileEmailAddressFragmentActivity
                (getContext()));
    }

    @Override
    public void proceedToUpdatePassword() {
        // Built with an explicit Intent, unlike the other targets, which use the target activity's
        // own builder.
        Intent passwordIntent =
                new Intent(getContext(), ProfilePasswordFragmentActivity.class);
        startActivity(passwordIntent);
    }

    @Override
    public void proceedToUpdatePersonalInfo() {
        startActivity(ProfileContactInfoFragmentActivity.build(getContext()));
    }

    @Override
    public void navigateToAddShopperCard() {
        startActivity(LoyaltyLinkOptionsFragmentActivity
                .buildLoyaltyLinkOptionsIntent(getActivity(), MyAccountFragmentActivity.class, false));
    }

    @Override
    public void navigateToMyStore() {
        startActivity(MyStoreActivity.buildIntent(getContext()));
    }

    @Override
    public void navigateToAdvertisingPrefs() {
        startActivity(AdvertisingSettingsActivity.buildIntent(getContext()));
    }

    @Override
    public void proceedToEditAltId() {
        startActivity(EditAltIdFragmentActivity.buildIntentForActivity(getContext()));
    }

    @Override
    public void navigateToUpdateSmsPrefs() {
        startActivity(SmsPreferencesActivity.buildIntent(getContext()));
    }

    @Override
    public void navigateToUpdateShopperCard() {
        startActivity(LoyaltyLinkPhysicalEntryFragmentActivity
                .buildIntentForActivityFromProfile(getContext()));
    }

    @Override
    public void proceedToLogin() {
        // The page string passed here is the same value that getAnalyticsPageName returns.
        startActivity(LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
                .withAnalyticsDetails("my account",
                        "app:settings:account")
                .create());
    }

    @Override
    public void navigateToUpdateEmailPrefs() {
            startActivity(EmailSubscriptionsActivity.buildIntentForEmailSubscriptions(getContext()));
    }

    @Override
    public void displayFingerprintSettings(boolean enabled) {
        // Uses GONE rather than INVISIBLE, so a hidden fingerprint row takes no layout space.
        fingerprintField.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToFingerprintSettings() {
        startActivity(FingerprintSettingsActivity.buildIntent(getContext()));
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.email_field)
    public void emailFieldClicked() {
        myAccountPresenter.onEmailFieldClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.password_field)
    public void passwordFieldClicked() {
        myAccountPresenter.onPasswordFieldClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.shopper_info_field)
    public void personalInfoFieldClicked() {
        myAccountPresenter.onPersonalInfoClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.shopper_card_field)
    public void shopperCardFieldClicked() {
        myAccountPresenter.onShopperCardFieldClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.my_store_field)
    public void myStoreFieldClicked() {
        myAccountPresenter.onMyStoreClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.subscriptions_field)
    public void emailPreferencesClicked() {
        myAccountPresenter.onEmailPreferencesClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.sms_field)
    public void smsFieldClicked() {
        myAccountPresenter.smsFieldClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.settings_push_preferences)
    public void pushFieldClicked() {
        myAccountPresenter.pushFieldClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.settings_advertising_preferences)
    public void advertisingFieldClicked() {
        myAccountPresenter.onAdvertisingPrefsClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.alt_id_field)
    public void altIdFieldClicked() {
        myAccountPresenter.altIdFieldClicked();
    }

    @SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "unused"})
    @OnClick(R.id.fingerprint_field)
    public void fingerprintFieldClicked() {
        myAccountPresenter.fingerPrintClicked();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound with @BindView and @OnClick above, since
        // ButterKnife fails at bind time when a required view is missing.
        return R.layout.my_account;
    }


    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        // Also passed to the login flow in proceedToLogin.
        return "app:settings:account";
    }

    /**
     * Implemented by MyAccountFragmentActivity; onAttach requires the hosting context to implement
     * it.
     */
    interface SettingsFragmentHost {
        void onHandleSignOffNavigation();
    }

}
