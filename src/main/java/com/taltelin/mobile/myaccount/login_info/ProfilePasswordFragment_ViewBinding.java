/*
 * Binds ProfilePasswordFragment's annotated view fields by finding each id in the inflated view
 * and casting it to the field's declared type. It clears all six fields again in unbind. The
 * required lookups fail with an exception naming the field when an id is missing from the layout.
 */
package com.taltelin.mobile.myaccount.login_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProfilePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private ProfilePasswordFragment target;

  @UiThread
  public ProfilePasswordFragment_ViewBinding(ProfilePasswordFragment target, View source) {
    this.target = target;

    // Each lookup is done against the view passed as source, which is the view the fragment
    // inflated in onCreateView.
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", TextInputEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", TextInputEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", TextInputEditText.class);
    target.currentEmailAddress = Utils.findRequiredViewAsType(source, R.id.current_email_address, "field 'currentEmailAddress'", TextView.class);
    target.passwordChecklistView = Utils.findRequiredView(source, com.dranotia.mobile.R.id.password_checklist_layout, "field 'passwordChecklistView'");
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePasswordFragment target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null so that the fragment's null guard in validateAllFields skips
    // work after its view is destroyed.
    target.currentPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.currentEmailAddress = null;
    target.passwordChecklistView = null;
    target.save = null;
  }
}
