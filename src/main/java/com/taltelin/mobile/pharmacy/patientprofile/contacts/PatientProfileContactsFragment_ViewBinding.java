/*
 * Connects the fragment's annotated fields to views in its inflated layout and wires the save
 * button to saveButtonTapped. The constructor looks up each view by id and assigns it straight
 * into the fragment, while unbind reverses this by nulling the fields and detaching the click
 * listener.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PatientProfileContactsFragment_ViewBinding implements Unbinder {
  private PatientProfileContactsFragment target;

  private View view2131429695;

  @UiThread
  public PatientProfileContactsFragment_ViewBinding(final PatientProfileContactsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws instead of leaving a null
    // field.
    target.notificationOptionsSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'notificationOptionsSpinner'", Spinner.class);
    target.emailSwitch = Utils.findRequiredViewAsType(source, R.id.emailSwitchId, "field 'emailSwitch'", SwitchCompat.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumberId, "field 'mobileNumber'", EditText.class);
    target.homeNumber = Utils.findRequiredViewAsType(source, R.id.homeNumberId, "field 'homeNumber'", EditText.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'emailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveButtonTapped'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    // The save button is kept so that unbind can later remove its click listener.
    view2131429695 = view;
    // The debouncing listener drops repeat clicks until the main thread has moved on, so a fast
    // double tap reaches saveButtonTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveButtonTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientProfileContactsFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding is marked spent before the fields are released.
    this.target = null;

    target.notificationOptionsSpinner = null;
    target.emailSwitch = null;
    target.mobileNumber = null;
    target.homeNumber = null;
    target.emailAddress = null;
    target.saveButton = null;

    view2131429695.setOnClickListener(null);
    view2131429695 = null;
  }
}
