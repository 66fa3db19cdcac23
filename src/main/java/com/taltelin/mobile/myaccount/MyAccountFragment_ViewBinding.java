/*
 * Looks up each view the account fragment needs inside a given root view, stores it on the
 * fragment, and wires each clickable view to the matching fragment method. The constructor does
 * all of this at once, and unbind undoes it by clearing the fragment's view fields and removing
 * the click listeners. Each clickable view is also kept in a field of this class, so unbind can
 * still reach it after the fragment's own reference is cleared. A binding is meant to be unbound
 * once, and a second unbind throws.
 */
package com.taltelin.mobile.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and the click callbacks. It is set to null in unbind, and
   * that null is how a repeated unbind is detected.
   */
  private MyAccountFragment target;

  /**
   * Each clickable view has its own field like this one, apart from the fragment's fields, so that
   * unbind can remove its listener.
   */
  private View view2131428048;

  private View view2131428911;

  private View view2131429807;

  private View view2131428270;

  private View view2131429802;

  private View view2131427510;

  private View view2131428709;

  private View view2131430027;

  private View view2131429771;

  private View view2131429869;

  private View view2131429768;

  /**
   * Must run on the UI thread. Butter Knife's findRequiredView throws an IllegalStateException
   * that quotes the description string when the id is missing from source. A layout without any of
   * these ids therefore fails construction at that lookup, after the earlier fields have already
   * been assigned.
   */
  @UiThread
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    // Section containers and dividers are only looked up and stored as plain Views, with no
    // listener attached.
    target.profileSection = Utils.findRequiredView(source, R.id.profile_section, "field 'profileSection'");
    view = Utils.findRequiredView(source, R.id.email_field, "field 'emailField' and method 'emailFieldClicked'");
    target.emailField = view;
    view2131428048 = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before it has
    // settled, so a quick double tap calls emailFieldClicked only once. The anonymous listener
    // captures target, so it holds the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailFieldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_field, "field 'passwordField' and method 'passwordFieldClicked'");
    target.passwordField = view;
    view2131428911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordFieldClicked();
      }
    });
    target.profileSectionDivider = Utils.findRequiredView(source, R.id.profile_section_divider, "field 'profileSectionDivider'");
    target.personalInfoSection = Utils.findRequiredView(source, R.id.shopper_info_section, "field 'personalInfoSection'");
    // The lookup is by shopper_info_field while the value is stored as personalInfoField. If
    // either the id or the field changes, this pairing must be changed too.
    view = Utils.findRequiredView(source, R.id.shopper_info_field, "field 'personalInfoField' and method 'personalInfoFieldClicked'");
    target.personalInfoField = view;
    view2131429807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalInfoFieldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fingerprint_field, "field 'fingerprintField' and method 'fingerprintFieldClicked'");
    target.fingerprintField = view;
    view2131428270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fingerprintFieldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopper_card_field, "field 'shopperCardField' and method 'shopperCardFieldClicked'");
    target.shopperCardField = view;
    view2131429802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopperCardFieldClicked();
      }
    });
    // findRequiredViewAsType also casts the view, so a view under this id that is not a TextView
    // fails here with a message that quotes 'card'.
    target.card = Utils.findRequiredViewAsType(source, R.id.shopper_card_title, "field 'card'", TextView.class);
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.shopper_card_title_description, "field 'cardDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alt_id_field, "field 'altIdField' and method 'altIdFieldClicked'");
    target.altIdField = view;
    view2131427510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.altIdFieldClicked();
      }
    });
    target.altIdDescription = Utils.findRequiredViewAsType(source, R.id.profile_my_alt_id_description, "field 'altIdDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_store_field, "field 'myStoreField' and method 'myStoreFieldClicked'");
    target.myStoreField = view;
    view2131428709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myStoreFieldClicked();
      }
    });
    target.personalInfoSectionDivider = Utils.findRequiredView(source, R.id.shopper_info_section_divider, "field 'personalInfoSectionDivider'");
    target.communicationsSection = Utils.findRequiredView(source, R.id.communications_section, "field 'communicationsSection'");
    // The subscriptions_field id feeds emailPreferencesField and emailPreferencesClicked, so the
    // id and the field differ in name.
    view = Utils.findRequiredView(source, R.id.subscriptions_field, "field 'emailPreferencesField' and method 'emailPreferencesClicked'");
    target.emailPreferencesField = view;
    view2131430027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailPreferencesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_push_preferences, "field 'pushField' and method 'pushFieldClicked'");
    target.pushField = view;
    view2131429771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushFieldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_field, "field 'smsField' and method 'smsFieldClicked'");
    target.smsField = view;
    view2131429869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsFieldClicked();
      }
    });
    target.communicationSectionDivider = Utils.findRequiredView(source, R.id.communications_section_divider, "field 'communicationSectionDivider'");
    target.pbapSection = Utils.findRequiredView(source, R.id.purchase_based_ad_section, "field 'pbapSection'");
    view = Utils.findRequiredView(source, R.id.settings_advertising_preferences, "field 'advertisingField' and method 'advertisingFieldClicked'");
    target.advertisingField = view;
    view2131429768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertisingFieldClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so the binding counts as spent from here on.
    this.target = null;

    target.profileSection = null;
    target.emailField = null;
    target.passwordField = null;
    target.profileSectionDivider = null;
    target.personalInfoSection = null;
    target.personalInfoField = null;
    target.fingerprintField = null;
    target.shopperCardField = null;
    target.card = null;
    target.cardDescription = null;
    target.altIdField = null;
    target.altIdDescription = null;
    target.myStoreField = null;
    target.personalInfoSectionDivider = null;
    target.communicationsSection = null;
    target.emailPreferencesField = null;
    target.pushField = null;
    target.smsField = null;
    target.communicationSectionDivider = null;
    target.pbapSection = null;
    target.advertisingField = null;

    // The listeners hold the fragment through the captured target. Clearing them means a view that
    // is still referenced elsewhere no longer keeps the fragment reachable.
    view2131428048.setOnClickListener(null);
    view2131428048 = null;
    view2131428911.setOnClickListener(null);
    view2131428911 = null;
    view2131429807.setOnClickListener(null);
    view2131429807 = null;
    view2131428270.setOnClickListener(null);
    view2131428270 = null;
    view2131429802.setOnClickListener(null);
    view2131429802 = null;
    view2131427510.setOnClickListener(null);
    view2131427510 = null;
    view2131428709.setOnClickListener(null);
    view2131428709 = null;
    view2131430027.setOnClickListener(null);
    view2131430027 = null;
    view2131429771.setOnClickListener(null);
    view2131429771 = null;
    view2131429869.setOnClickListener(null);
    view2131429869 = null;
    view2131429768.setOnClickListener(null);
    view2131429768 = null;
  }
}
