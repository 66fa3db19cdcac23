/*
 * Binds the fragment's view fields to widgets in the inflated layout and wires the Save click,
 * then clears them all on unbind. The constructor looks up each id in source, fails if a view is
 * missing or of the wrong type, and assigns the fragment's fields directly.
 */
package com.taltelin.mobile.myaccount.contact_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProfileContactInfoFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProfileContactInfoFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View saveButtonView;

  @UiThread
  public ProfileContactInfoFragment_ViewBinding(final ProfileContactInfoFragment target,
      View source) {

    this.target = target;

    View view;
    // A required lookup: a missing view fails with a message naming both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveButtonPress'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", Button.class);
    saveButtonView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onSaveButtonPress.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onSaveButtonPress();
      }
    });
    target.firstName = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.last_name, "field 'lastName'", EditText.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", EditText.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.stateOrProvince = Utils.findRequiredViewAsType(source, R.id.stateOrProvince, "field 'stateOrProvince'", Spinner.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zip'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", EditText.class);
    target.phoneError = Utils.findRequiredViewAsType(source, R.id.phone_error, "field 'phoneError'", TextView.class);
    target.mobilePhoneError = Utils.findRequiredViewAsType(source, R.id.mobile_phone_error, "field 'mobilePhoneError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    ProfileContactInfoFragment target = this.target;

    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // Nulling the fields is what the fragment's null checks on its widgets detect once its view is
    // gone.
    target.saveButton = null;
    target.firstName = null;
    target.lastName = null;
    target.address1 = null;
    target.address2 = null;
    target.city = null;
    target.stateOrProvince = null;
    target.zip = null;
    target.phone = null;
    target.mobilePhone = null;
    target.phoneError = null;
    target.mobilePhoneError = null;

    // Removes the listener so the button no longer calls into the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
