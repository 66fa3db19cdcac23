/*
 * Binds an EmptyViewHolder to its layout. The constructor finds the required no-results TextView
 * and loads two message strings onto the holder. unbind clears the view field and throws if called
 * a second time.
 */
package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  @UiThread
  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView, instead of leaving the
    // field null.
    target.predictiveTextNoResults = Utils.findRequiredViewAsType(source, R.id.predictive_search_no_results, "field 'predictiveTextNoResults'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once through the source view's context, so these texts follow its locale at binding
    // time.
    target.queryLessThanThreeText = res.getString(R.string.home_query_less_than_three_characters);
    target.noResultsText = res.getString(R.string.home_no_predictive_results);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the two strings stay on the holder.
    target.predictiveTextNoResults = null;
  }
}
