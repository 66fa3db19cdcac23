/*
 * Binds the title, description and image views of an option row to its holder's fields by view id,
 * and clears them again on unbind.
 */
package com.taltelin.mobile.shoppinglist.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class OptionItemAdapter$OptionItemViewHolder_ViewBinding implements Unbinder {
  private OptionItemAdapter.OptionItemViewHolder target;

  @UiThread
  public OptionItemAdapter$OptionItemViewHolder_ViewBinding(OptionItemAdapter.OptionItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view has another type, so a layout
    // mismatch fails here at creation.
    target.title = Utils.findRequiredViewAsType(source, R.id.option_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.option_description, "field 'desc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.option_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionItemAdapter.OptionItemViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.imageView = null;
  }
}
