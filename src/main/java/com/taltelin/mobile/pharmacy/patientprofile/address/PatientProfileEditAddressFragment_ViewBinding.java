/*
 * Binds the fragment's Save button by id and passes its clicks to saveButtonClicked. The
 * constructor finds the required view and casts it into mSaveButton. It keeps the view in
 * view2131429695 so that unbind can detach the listener. unbind clears the target, the field and
 * the listener, and a second call throws IllegalStateException.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PatientProfileEditAddressFragment_ViewBinding implements Unbinder {
  private PatientProfileEditAddressFragment target;

  private View view2131429695;

  @UiThread
  public PatientProfileEditAddressFragment_ViewBinding(final PatientProfileEditAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'saveButtonClicked'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    view2131429695 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the save only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientProfileEditAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveButton = null;

    view2131429695.setOnClickListener(null);
    view2131429695 = null;
  }
}
