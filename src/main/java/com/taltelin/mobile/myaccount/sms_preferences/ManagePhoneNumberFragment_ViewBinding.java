/*
 * Wires a ManagePhoneNumberFragment to its inflated layout. It finds the phone field and save
 * button by id, attaches a click listener that calls onSaveClicked, and loads the valid and
 * invalid field backgrounds from the source view's context. unbind clears the view fields and
 * detaches the listener, and it may be called only once.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class ManagePhoneNumberFragment_ViewBinding implements Unbinder {
  private ManagePhoneNumberFragment target;

  /**
   * Kept so that unbind removes the click listener from the same button it was set on.
   */
  private View view2131429695;

  @UiThread
  public ManagePhoneNumberFragment_ViewBinding(final ManagePhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.saveButton, "field 'save' and method 'onSaveClicked'");
    target.save = Utils.castView(view, com.taltelin.mobile.R.id.saveButton, "field 'save'", Button.class);
    view2131429695 = view;
    // Being a DebouncingOnClickListener, it keeps repeated rapid taps from each starting a save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked(clickedView);
      }
    });
    Context context = source.getContext();
    target.editTextInValid = ContextCompat.getDrawable(context, com.taltelin.mobile.R.drawable.edit_text_invalid);
    target.editTextValid = ContextCompat.getDrawable(context, com.taltelin.mobile.R.drawable.edit_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagePhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.save = null;

    view2131429695.setOnClickListener(null);
    view2131429695 = null;
  }
}
