/*
 * Binds a SwipeProductViewHolder's leave-behind views, foreground cell and background color from
 * the inflated source, after the parent binding sets its own fields, and releases the views in
 * unbind.
 */
package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public final class SwipeProductViewHolder_ViewBinding extends EnrichedProductViewHolder_ViewBinding {
  private SwipeProductViewHolder target;

  @UiThread
  public SwipeProductViewHolder_ViewBinding(SwipeProductViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, when source lacks that id or type.
    target.leaveBehind = Utils.findRequiredViewAsType(source, R.id.product_leave_behind, "field 'leaveBehind'", LinearLayout.class);
    target.leaveBehindImage = Utils.findRequiredViewAsType(source, R.id.product_leave_behind_image, "field 'leaveBehindImage'", ImageView.class);
    target.foreground = Utils.findRequiredView(source, R.id.product_view_cell, "field 'foreground'");
    // This is a color int resolved once from the source's context, so unbind has no reference to
    // clear.
    target.backgroundColor = ContextCompat.getColor(source.getContext(), com.taltelin.mobile.R.color.layoutBackground);
  }

  @Override
  public void unbind() {
    SwipeProductViewHolder target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveBehind = null;
    target.leaveBehindImage = null;
    target.foreground = null;

    super.unbind();
  }
}
