/*
 * Fills YellowTagItemsFragment's four view fields with views looked up by id in a source view, and
 * clears them again on unbind. The constructor fills the list, the empty-state container, the
 * swipe-refresh layout and the info header text, each required and cast to its type. unbind sets
 * the same four fields to null and works only once per binding.
 */
package com.taltelin.mobile.yellowtag.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class YellowTagItemsFragment_ViewBinding implements Unbinder {
  private YellowTagItemsFragment target;

  @UiThread
  public YellowTagItemsFragment_ViewBinding(YellowTagItemsFragment target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, an exception naming the field is thrown,
    // so the binding fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.yellow_tag_list, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.yellowTag_list_empty_container, "field 'mEmptyViewContainer'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.infoHeader = Utils.findRequiredViewAsType(source, R.id.yellow_tag_info_text, "field 'infoHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YellowTagItemsFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields drops this binding's reference to the fragment.
    this.target = null;

    target.recyclerView = null;
    target.mEmptyViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.infoHeader = null;
  }
}
