/*
 * Binds a registration layout whose root is a NonFocusingScrollView to typed references for its
 * account-form inputs, switches, radio buttons and message views. The inflate overloads create the
 * view tree and pass it to bind. bind looks up each required child by ID, stops at the first one
 * that is absent, and otherwise passes every reference to the private constructor. Because only
 * bind calls that constructor, an instance exists only when all lookups succeeded, so every public
 * field stays non-null for the binding's life. Callers reach views through the fields and use
 * getRoot for the tree itself.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.design.components.input.KdsEmailInput;
import com.taltelin.design.components.input.KdsGenericInput;
import com.taltelin.design.components.input.KdsNameInput;
import com.taltelin.design.components.input.KdsPasswordInput;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class FragmentRegistrationAccountInformationBinding implements ViewBinding {
  /**
   * Same object as accountInformationContainer: both come from the one view that bind received, so
   * getRoot and that field are interchangeable.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final Button accountCreateButton;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it points at the top
   * of the tree, not at a nested scroll view.
   */
  @NonNull
  public final NonFocusingScrollView accountInformationContainer;

  @NonNull
  public final KdsMessage addYourCardMessage;

  @NonNull
  public final KdsGenericInput altIdInput;

  @NonNull
  public final KdsEmailInput emailAddress;

  @NonNull
  public final KdsNameInput firstName;

  /**
   * Group is a ConstraintLayout helper, so this is the helper object rather than a container of
   * children; its visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupTaltelinCard;

  @NonNull
  public final Group groupLoyaltyCcpa;

  @NonNull
  public final AppCompatTextView labelCardOption;

  @NonNull
  public final KdsNameInput lastName;

  /**
   * Found without a cast, so any View class under this ID is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView loyaltyCcpaExpandedText;

  @NonNull
  public final TextView loyaltyCcpaHeader;

  @NonNull
  public final SwitchCompat loyaltyCcpaToggle;

  @NonNull
  public final KdsPasswordInput password;

  @NonNull
  public final TextView personalizeMyExpHeader;

  @NonNull
  public final TextView personalizeMyExpText;

  @NonNull
  public final SwitchCompat personalizeMyExpToggle;

  @NonNull
  public final KdsMessage rbGroupError;

  /**
   * The RadioGroup and both RadioButton fields are looked up separately from the root, so nothing
   * here checks that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rbGroupTaltelinCard;

  @NonNull
  public final RadioButton rbNoTaltelinCard;

  @NonNull
  public final RadioButton rbYesTaltelinCard;

  @NonNull
  public final TextView seeMoreDealsButton;

  @NonNull
  public final TextView seeMoreLoyaltyCcpaButton;

  @NonNull
  public final TextView seeMorePersonalizedExperiencedButton;

  @NonNull
  public final TextView sendMeDealsExpandedText;

  @NonNull
  public final TextView sendMeDealsHeader;

  @NonNull
  public final SwitchCompat sendMeDealsToggle;

  @NonNull
  public final TextView termsAndPrivacyText;

  @NonNull
  public final SwitchCompat termsPrivacyConfirmationToggle;

  /**
   * Stores each argument unchanged with no null checks of its own; the non-null guarantee comes
   * entirely from bind, its only caller.
   */
  private FragmentRegistrationAccountInformationBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull Button accountCreateButton, @NonNull NonFocusingScrollView accountInformationContainer,
      @NonNull KdsMessage addYourCardMessage, @NonNull KdsGenericInput altIdInput,
      @NonNull KdsEmailInput emailAddress, @NonNull KdsNameInput firstName,
      @NonNull Group groupTaltelinCard, @NonNull Group groupLoyaltyCcpa,
      @NonNull AppCompatTextView labelCardOption, @NonNull KdsNameInput lastName,
      @NonNull View line1, @NonNull View line2, @NonNull TextView loyaltyCcpaExpandedText,
      @NonNull TextView loyaltyCcpaHeader, @NonNull SwitchCompat loyaltyCcpaToggle,
      @NonNull KdsPasswordInput password, @NonNull TextView personalizeMyExpHeader,
      @NonNull TextView personalizeMyExpText, @NonNull SwitchCompat personalizeMyExpToggle,
      @NonNull KdsMessage rbGroupError, @NonNull RadioGroup rbGroupTaltelinCard,
      @NonNull RadioButton rbNoTaltelinCard, @NonNull RadioButton rbYesTaltelinCard,
      @NonNull TextView seeMoreDealsButton, @NonNull TextView seeMoreLoyaltyCcpaButton,
      @NonNull TextView seeMorePersonalizedExperiencedButton,
      @NonNull TextView sendMeDealsExpandedText, @NonNull TextView sendMeDealsHeader,
      @NonNull SwitchCompat sendMeDealsToggle, @NonNull TextView termsAndPrivacyText,
      @NonNull SwitchCompat termsPrivacyConfirmationToggle) {
    this.rootView = rootView;
    this.accountCreateButton = accountCreateButton;
    this.accountInformationContainer = accountInformationContainer;
    this.addYourCardMessage = addYourCardMessage;
    this.altIdInput = altIdInput;
    this.emailAddress = emailAddress;
    this.firstName = firstName;
    this.groupTaltelinCard = groupTaltelinCard;
    this.groupLoyaltyCcpa = groupLoyaltyCcpa;
    this.labelCardOption = labelCardOption;
    this.lastName = lastName;
    this.line1 = line1;
    this.line2 = line2;
    this.loyaltyCcpaExpandedText = loyaltyCcpaExpandedText;
    this.loyaltyCcpaHeader = loyaltyCcpaHeader;
    this.loyaltyCcpaToggle = loyaltyCcpaToggle;
    this.password = password;
    this.personalizeMyExpHeader = personalizeMyExpHeader;
    this.personalizeMyExpText = personalizeMyExpText;
    this.personalizeMyExpToggle = personalizeMyExpToggle;
    this.rbGroupError = rbGroupError;
    this.rbGroupTaltelinCard = rbGroupTaltelinCard;
    this.rbNoTaltelinCard = rbNoTaltelinCard;
    this.rbYesTaltelinCard = rbYesTaltelinCard;
    this.seeMoreDealsButton = seeMoreDealsButton;
    this.seeMoreLoyaltyCcpaButton = seeMoreLoyaltyCcpaButton;
    this.seeMorePersonalizedExperiencedButton = seeMorePersonalizedExperiencedButton;
    this.sendMeDealsExpandedText = sendMeDealsExpandedText;
    this.sendMeDealsHeader = sendMeDealsHeader;
    this.sendMeDealsToggle = sendMeDealsToggle;
    this.termsAndPrivacyText = termsAndPrivacyText;
    this.termsPrivacyConfirmationToggle = termsPrivacyConfirmationToggle;
  }

  /**
   * Returns the stored root, the same instance held by accountInformationContainer.
   */
  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container and
   * the view is left detached for the caller to attach.
   */
  @NonNull
  public static FragmentRegistrationAccountInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root from that parent's type
   * even when not attaching. When attachToParent is true, parent must be non-null, because addView
   * is called on it directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentRegistrationAccountInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done separately below, so the inflater returns the layout's own root
    // rather than the parent; bind depends on this because it casts that root to
    // NonFocusingScrollView.
    View root = inflater.inflate(R.layout.fragment_registration_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of a tree that is already inflated and resolves every required view beneath it,
   * returning a new binding on each call; repeated calls on one tree give separate bindings that
   * share the same view objects. A view of the wrong class under an expected ID throws
   * ClassCastException at its cast, not the missing-view error.
   */
  @NonNull
  public static FragmentRegistrationAccountInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was absent. Lookups run in the order written and stop at the first miss: if both
    // first_name and password were absent, only first_name would be reported.
    missingId: {
      // findViewById searches the root and all of its descendants, so an ID can match at any
      // depth.
      id = R.id.account_create_button;
      Button accountCreateButton = (Button) rootView.findViewById(id);
      if (accountCreateButton == null) {
        break missingId;
      }

      // The root is cast directly rather than found by ID, so a root of any other class throws
      // ClassCastException here, after the button lookup has already passed.
      NonFocusingScrollView accountInformationContainer = (NonFocusingScrollView) rootView;

      id = R.id.add_your_card_message;
      KdsMessage addYourCardMessage = (KdsMessage) rootView.findViewById(id);
      if (addYourCardMessage == null) {
        break missingId;
      }

      id = R.id.alt_id_input;
      KdsGenericInput altIdInput = (KdsGenericInput) rootView.findViewById(id);
      if (altIdInput == null) {
        break missingId;
      }

      id = R.id.email_address;
      KdsEmailInput emailAddress = (KdsEmailInput) rootView.findViewById(id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.first_name;
      KdsNameInput firstName = (KdsNameInput) rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.group_taltelin_card;
      Group groupTaltelinCard = (Group) rootView.findViewById(id);
      if (groupTaltelinCard == null) {
        break missingId;
      }

      id = R.id.group_loyalty_ccpa;
      Group groupLoyaltyCcpa = (Group) rootView.findViewById(id);
      if (groupLoyaltyCcpa == null) {
        break missingId;
      }

      id = R.id.label_card_option;
      AppCompatTextView labelCardOption = (AppCompatTextView) rootView.findViewById(id);
      if (labelCardOption == null) {
        break missingId;
      }

      id = R.id.last_name;
      KdsNameInput lastName = (KdsNameInput) rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_expanded_text;
      TextView loyaltyCcpaExpandedText = (TextView) rootView.findViewById(id);
      if (loyaltyCcpaExpandedText == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_header;
      TextView loyaltyCcpaHeader = (TextView) rootView.findViewById(id);
      if (loyaltyCcpaHeader == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_toggle;
      SwitchCompat loyaltyCcpaToggle = (SwitchCompat) rootView.findViewById(id);
      if (loyaltyCcpaToggle == null) {
        break missingId;
      }

      id = R.id.password;
      KdsPasswordInput password = (KdsPasswordInput) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.personalize_my_exp_header;
      TextView personalizeMyExpHeader = (TextView) rootView.findViewById(id);
      if (personalizeMyExpHeader == null) {
        break missingId;
      }

      id = R.id.personalize_my_exp_text;
      TextView personalizeMyExpText = (TextView) rootView.findViewById(id);
      if (personalizeMyExpText == null) {
        break missingId;
      }

      id = R.id.personalize_my_exp_toggle;
      SwitchCompat personalizeMyExpToggle = (SwitchCompat) rootView.findViewById(id);
      if (personalizeMyExpToggle == null) {
        break missingId;
      }

      id = R.id.rb_group_error;
      KdsMessage rbGroupError = (KdsMessage) rootView.findViewById(id);
      if (rbGroupError == null) {
        break missingId;
      }

      id = R.id.rb_group_taltelin_card;
      RadioGroup rbGroupTaltelinCard = (RadioGroup) rootView.findViewById(id);
      if (rbGroupTaltelinCard == null) {
        break missingId;
      }

      id = R.id.rb_no_taltelin_card;
      RadioButton rbNoTaltelinCard = (RadioButton) rootView.findViewById(id);
      if (rbNoTaltelinCard == null) {
        break missingId;
      }

      id = R.id.rb_yes_taltelin_card;
      RadioButton rbYesTaltelinCard = (RadioButton) rootView.findViewById(id);
      if (rbYesTaltelinCard == null) {
        break missingId;
      }

      id = R.id.see_more_deals_button;
      TextView seeMoreDealsButton = (TextView) rootView.findViewById(id);
      if (seeMoreDealsButton == null) {
        break missingId;
      }

      id = R.id.see_more_loyalty_ccpa_button;
      TextView seeMoreLoyaltyCcpaButton = (TextView) rootView.findViewById(id);
      if (seeMoreLoyaltyCcpaButton == null) {
        break missingId;
      }

      id = R.id.see_more_personalized_experienced_button;
      TextView seeMorePersonalizedExperiencedButton = (TextView) rootView.findViewById(id);
      if (seeMorePersonalizedExperiencedButton == null) {
        break missingId;
      }

      id = R.id.send_me_deals_expanded_text;
      TextView sendMeDealsExpandedText = (TextView) rootView.findViewById(id);
      if (sendMeDealsExpandedText == null) {
        break missingId;
      }

      id = R.id.send_me_deals_header;
      TextView sendMeDealsHeader = (TextView) rootView.findViewById(id);
      if (sendMeDealsHeader == null) {
        break missingId;
      }

      id = R.id.send_me_deals_toggle;
      SwitchCompat sendMeDealsToggle = (SwitchCompat) rootView.findViewById(id);
      if (sendMeDealsToggle == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy_text;
      TextView termsAndPrivacyText = (TextView) rootView.findViewById(id);
      if (termsAndPrivacyText == null) {
        break missingId;
      }

      id = R.id.terms_privacy_confirmation_toggle;
      SwitchCompat termsPrivacyConfirmationToggle = (SwitchCompat) rootView.findViewById(id);
      if (termsPrivacyConfirmationToggle == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block; the root is cast again for the rootView
      // parameter, giving the same object as accountInformationContainer.
      return new FragmentRegistrationAccountInformationBinding((NonFocusingScrollView) rootView,
          accountCreateButton, accountInformationContainer, addYourCardMessage, altIdInput,
          emailAddress, firstName, groupTaltelinCard, groupLoyaltyCcpa, labelCardOption, lastName,
          line1, line2, loyaltyCcpaExpandedText, loyaltyCcpaHeader, loyaltyCcpaToggle, password,
          personalizeMyExpHeader, personalizeMyExpText, personalizeMyExpToggle, rbGroupError,
          rbGroupTaltelinCard, rbNoTaltelinCard, rbYesTaltelinCard, seeMoreDealsButton,
          seeMoreLoyaltyCcpaButton, seeMorePersonalizedExperiencedButton, sendMeDealsExpandedText,
          sendMeDealsHeader, sendMeDealsToggle, termsAndPrivacyText, termsPrivacyConfirmationToggle);
    }
    // Runs only after a break. getResourceName turns the stored int into the full
    // "package:type/entry" name, so a missing last_name gives a message ending in "id/last_name"
    // rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
