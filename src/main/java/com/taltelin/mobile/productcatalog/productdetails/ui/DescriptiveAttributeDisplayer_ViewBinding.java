/*
 * Binds the attribute list and the top divider of a DescriptiveAttributeDisplayer into its fields
 * with ButterKnife, and clears them on unbind.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public final class DescriptiveAttributeDisplayer_ViewBinding implements Unbinder {
  private DescriptiveAttributeDisplayer target;

  @UiThread
  public DescriptiveAttributeDisplayer_ViewBinding(DescriptiveAttributeDisplayer target) {
    // The displayer is both the target and the view searched for its children.
    this(target, target);
  }

  @UiThread
  public DescriptiveAttributeDisplayer_ViewBinding(DescriptiveAttributeDisplayer target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.descriptiveAttributeList = Utils.findRequiredViewAsType(source, R.id.descriptive_attrs_list, "field 'descriptiveAttributeList'", RecyclerView.class);
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
  }

  @Override
  public final void unbind() {
    DescriptiveAttributeDisplayer target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptiveAttributeList = null;
    target.dividerTop = null;
  }
}
