/*
 * Binds a filter row's views from an inflated layout into a ViewHolder and wires the checkbox
 * click to the holder's checkFilter method; unbind later reverses this. The constructor must run
 * on the UI thread, and the binding keeps both the target and the clicked view so that unbind can
 * null the fields and detach the listener.
 */
package com.taltelin.mobile.home.search.filter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

/**
 * @see ViewHolder
 */

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  private View filterCheckBoxView;

  @UiThread
  public ViewHolder_ViewBinding(final ViewHolder target, View source) {
    this.target = target;

    View view;
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryText'", TextView.class);
    // The checkbox is looked up as a plain View first so that one reference can take the click
    // listener and also be cast into the typed field.
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.filter_checkbox, "field 'filterCheckBox' and method 'checkFilter'");
    target.filterCheckBox = Utils.castView(view, com.taltelin.mobile.R.id.filter_checkbox, "field 'filterCheckBox'", CheckBox.class);
    filterCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkFilter();
      }
    });
    target.unintentedLine = Utils.findRequiredView(source, com.taltelin.mobile.R.id.unintented_category_separator, "field 'unintentedLine'");
    target.intentedLine = Utils.findRequiredView(source, com.taltelin.mobile.R.id.intented_category_separator, "field 'intentedLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already cleared the target;
    // subclasses must call this after clearing their own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryText = null;
    target.filterCheckBox = null;
    target.unintentedLine = null;
    target.intentedLine = null;

    filterCheckBoxView.setOnClickListener(null);
    filterCheckBoxView = null;
  }
}
