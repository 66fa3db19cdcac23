package com.taltelin.mobile.home.search.filter.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * @see ViewHolderWithArrow
 */

public class ViewHolderWithArrow_ViewBinding extends ViewHolder_ViewBinding {
  private ViewHolderWithArrow target;

  private View expandCollapseButtonView;

  @UiThread
  public ViewHolderWithArrow_ViewBinding(final ViewHolderWithArrow target, View source) {
    // The superclass binds the shared fields and the checkbox click first, so this class only adds
    // the arrow and the button.
    super(target, source);

    this.target = target;

    View view;
    target.toggleArrow = Utils.findRequiredViewAsType(source, R.id.toggle_arrow, "field 'toggleArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.expand_collapse_button, "field 'expandCollapseButton' and method 'toggleExpandCollapse'");
    target.expandCollapseButton = view;
    expandCollapseButtonView = view;
    // A click on the expand/collapse button toggles expansion; the debouncing listener drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleExpandCollapse();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderWithArrow target = this.target;
    // Unbinding twice is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleArrow = null;
    target.expandCollapseButton = null;

    expandCollapseButtonView.setOnClickListener(null);
    expandCollapseButtonView = null;

    // Runs last so the base bindings are cleared after this subclass's own.
    super.unbind();
  }
}
