/*
 * Holds the account, loyalty, store, address and opt-in data for the review screen and exposes it
 * to data binding. Email and password setters write through to AccountInfo, repaint the field's
 * background and recompute the bindable valid flag. The presenter reads and writes the previous
 * email and loyalty info here during its email rollback and loyalty choices. The binding supplies
 * the views that are compared by identity in onFocusChange, plus the resources and context used
 * for backgrounds and labels. The constructor skips checklist setup when binding is null, but
 * focus handling, labels and clear() use binding directly.
 */
package com.taltelin.mobile.registration.review;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.VisibleForTesting;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.validation.MandatoryTextValidator;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.databinding.RegistrationOptInFragmentBinding;
import com.taltelin.mobile.loyalty.LoyaltyInfo;
import com.taltelin.mobile.registration.account_info.AccountInfo;
import com.taltelin.mobile.registration.edit_address.DisplayableAddressBuilder;
import com.taltelin.mobile.registration.validation.EmailValidator;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.validation.PasswordValidator;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents view data to be bound into {@link OptInAndReviewFragment}
 */
public class OptInAndReviewViewModel extends BaseObservable {
    /**
     * Source of the email and password views, resources and context used throughout; clear()
     * unbinds it.
     */
    protected RegistrationOptInFragmentBinding binding;

    private AccountInfo accountInfo;
    private LoyaltyInfo loyaltyInfo;
    private TaltelinStore preferredStore;
    private Address homeAddress;
    private String previousEmail;
    private boolean emailOptIn;
    private boolean advertisingOptIn;

    /**
     * Cached result of validateAllFields, published through isValid.
     */
    protected boolean valid;

    private MandatoryTextValidator mandatoryValidator = new MandatoryTextValidator();
    private EmailValidator emailValidator = new EmailValidator();
    private PasswordValidator passwordValidator = new PasswordValidator();

    public OptInAndReviewViewModel(RegistrationOptInFragmentBinding binding,
            AccountInfo accountInfo, LoyaltyInfo loyaltyInfo, TaltelinStore preferredStore, Address homeAddress,
            String previousEmail, boolean emailOptIn, boolean advertisingOptIn) {

        this.accountInfo = accountInfo;
        this.loyaltyInfo = loyaltyInfo;
        this.preferredStore = preferredStore;
        this.homeAddress = homeAddress;
        this.previousEmail = previousEmail;
        this.emailOptIn = emailOptIn;
        this.advertisingOptIn = advertisingOptIn;
        this.binding = binding;

        // Runs before the binding setup; it reads only accountInfo and the validators, so it works
        // even when binding is null.
        validateAllFields();

        if (binding != null) {
            // setup the password checklist
            passwordValidator.setPasswordChecklistView(this.binding.password, this.binding.passwordChecklistLayout);
            // we do NOT want the checklist to be showing unless in edit mode.
            passwordValidator.hideChecklistViewWhenNoFocus(true);

            passwordValidator.setContext(binding.getRoot().getContext());
        }
    }

    public Address getAddress() {
        return homeAddress;
    }

    /**
     * Not forced, so a field without focus always gets the normal background.
     */
    public void onFocusChange(View view) {
        onFocusChange(view, false);
    }

    public void onFocusChange(View view, boolean force) {

        // marks the focused (or forced) field as invalid when its content does not validate
        if (view == binding.emailAddress) {
            // Views are matched by reference to the binding's fields; any other view is ignored.
            handleViewBackground(view, isEmailValid(), force);
        } else if (view == binding.password) {
            handleViewBackground(view, isPasswordValid(), force);
        }
    }

    /**
     * When the field has focus or force is set, it gets the invalid background only if validation
     * fails; otherwise it gets the normal one. For example, leaving an email field containing
     * "abc" unforced gives the normal background.
     */
    private void handleViewBackground(View view, boolean isValid, boolean force) {
        if (view.hasFocus() || force) {
            if (isValid) {
                view.setBackground(binding.getRoot().getResources().getDrawable(R.drawable.edit_text));
            } else {
                view.setBackground(binding.getRoot().getResources().getDrawable(R.drawable.edit_text_invalid));
            }
        } else {
            view.setBackground(binding.getRoot().getResources().getDrawable(R.drawable.edit_text));
        }
    }

    void refreshAllViewValidation() {
        // Empty fields are skipped so that blank inputs are not painted invalid.
        if (StringUtils.isNotEmpty(getEmailAddress()))
            onFocusChange(binding.emailAddress, true);
        if (StringUtils.isNotEmpty(getPassword()))
            onFocusChange(binding.password, true);
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Bindable
    public String getEmailAddress() {
        return accountInfo.getEmailAddress();
    }

    public void setEmailAddress(String emailAddress) {
        accountInfo.setEmailAddress(emailAddress);
        // Forced, so the background reflects validity even while the field has no focus.
        onFocusChange(binding.emailAddress, true);
        validateAllFields();
    }

    boolean isEmailValid() {
        // Requires both a non-missing value and a valid email format.
        return mandatoryValidator.isValid(accountInfo.getEmailAddress())
                && emailValidator.isValid(accountInfo.getEmailAddress());
    }

    public String getPassword() {
        return accountInfo.getPassword();
    }

    public void setPassword(String password) {
        accountInfo.setPassword(password);
        onFocusChange(binding.password, true);
        validateAllFields();
    }

    public String getFirstName() {
        return accountInfo.getFirstName();
    }

    public String getLastName() {
        return accountInfo.getLastName();
    }

    public String getLoyaltyLabel() {
        // An existing number that is non-empty and not 10 characters long gets the bannerized
        // plus-card label; an empty or exactly 10-character number gets the alt-id label.
        if (StringUtils.isNotEmpty(loyaltyInfo.getExistingLoyalty())
                && loyaltyInfo.getExistingLoyalty().length() != 10) {
            return BannerizeHelper.bannerize(
                    binding.getRoot().getResources().getString(R.string.registration_review_loyalty_label_plus_card),
                    getTaltelinContext());
        } else {
            return binding.getRoot().getResources()
                    .getString(R.string.registration_review_loyalty_label_alt_id);

        }
    }

    public String getLoyaltyNumber() {
        // An existing loyalty number wins; createLoyalty is shown only when there is none.
        if (StringUtils.isEmpty(loyaltyInfo.getExistingLoyalty())) {
            return loyaltyInfo.getCreateLoyalty();
        } else {
            return loyaltyInfo.getExistingLoyalty();
        }
    }

    public String getHomeAddress() {
        return new DisplayableAddressBuilder(homeAddress).withThreeLineFormat().withSecondAddressLine()
                .build();
    }

    private boolean isPasswordValid() {
        // Password must pass both the mandatory check and the password rules.
        return mandatoryValidator.isValid(accountInfo.getPassword())
                && passwordValidator.isValid(accountInfo.getPassword());
    }

    public boolean isEmailOptIn() {
        return emailOptIn;
    }

    public boolean isAdvertisingOptIn() {
        return advertisingOptIn;
    }

    public TaltelinStore getPreferredStore() {
        return preferredStore;
    }

    public void validateAllFields() {
        // Requires both email and password to pass, then notifies so bound views update.
        valid = isEmailValid() && isPasswordValid();
        // data binding id of the valid property
        notifyPropertyChanged(17);
    }

    void setPreviousEmail(String previousEmail) {
        this.previousEmail = previousEmail;
    }

    String getPreviousEmail() {
        return previousEmail;
    }

    LoyaltyInfo getLoyaltyInfo() {
        return loyaltyInfo;
    }

    @VisibleForTesting
    void setLoyaltyInfo(LoyaltyInfo loyaltyInfo) {
        this.loyaltyInfo = loyaltyInfo;
    }

    public void setEmailOptIn(boolean emailOptIn) {
        this.emailOptIn = emailOptIn;
    }

    public void setAdvertisingOptIn(boolean advertisingOptIn) {
        this.advertisingOptIn = advertisingOptIn;
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    public void clear() {
        // After unbinding, the binding should not be used again.
        binding.unbind();
    }

    private TaltelinContext getTaltelinContext() {
        // Casts the application context, so the application must implement TaltelinContextProvider
        // or a ClassCastException is thrown.
        TaltelinContextProvider
                taltelinContextProvider = (TaltelinContextProvider) binding.getRoot().getContext()
                        .getApplicationContext();
        return taltelinContextProvider.getTaltelinContext();
    }
}
