/*
 * Extends the enriched product holder's binding with the checkbox row's extra views. The parent
 * constructor binds the inherited fields first; then this one binds the checkbox, leave-behind
 * container and image, and foreground cell, and reads the background colour. unbind clears these
 * fields before delegating to the parent and throws if called twice.
 */
package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CheckBoxViewHolder_ViewBinding extends EnrichedProductViewHolder_ViewBinding {
  /**
   * Typed as CheckBoxViewHolder so unbind can clear the subclass fields; the parent keeps its own
   * reference.
   */
  private CheckBoxViewHolder target;

  @UiThread
  public CheckBoxViewHolder_ViewBinding(CheckBoxViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.item_checkbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'item_checkbox'", CheckBox.class);
    target.leaveBehind = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.product_leave_behind, "field 'leaveBehind'", LinearLayout.class);
    target.leaveBehindImage = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.product_leave_behind_image, "field 'leaveBehindImage'", ImageView.class);
    target.foreground = Utils.findRequiredView(source, R.id.view_cell_container, "field 'foreground'");

    Context context = source.getContext();
    // Resolved to a colour int through the source view's context, not stored as a resource id.
    target.backgroundColor = ContextCompat.getColor(context, R.color.layoutBackground);
  }

  @Override
  public void unbind() {
    CheckBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_checkbox = null;
    target.leaveBehind = null;
    target.leaveBehindImage = null;
    target.foreground = null;

    // Runs after this class's cleanup so the parent clears the inherited fields and its own
    // target.
    super.unbind();
  }
}
