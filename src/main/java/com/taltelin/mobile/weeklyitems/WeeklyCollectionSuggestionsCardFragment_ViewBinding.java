/*
 * Looks up three views in the fragment's inflated layout and stores them in the fragment's fields
 * when the binding is constructed, then nulls those fields again on unbind. The constructor runs
 * on the UI thread with a source view holding all three ids, and unbind may be called only once
 * per binding.
 */
package com.taltelin.mobile.weeklyitems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class WeeklyCollectionSuggestionsCardFragment_ViewBinding implements Unbinder {
  private WeeklyCollectionSuggestionsCardFragment target;

  @UiThread
  public WeeklyCollectionSuggestionsCardFragment_ViewBinding(WeeklyCollectionSuggestionsCardFragment target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent from the source
    // view, so a layout missing any of these ids cannot be bound.
    target.favouriteCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.favourite_card_list, "field 'favouriteCardRecyclerView'", RecyclerView.class);
    target.favoriteListContainer = Utils.findRequiredView(source, R.id.favourite_list_container, "field 'favoriteListContainer'");
    target.favoritesTitle = Utils.findRequiredViewAsType(source, R.id.home_favorites_pager_title, "field 'favoritesTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyCollectionSuggestionsCardFragment target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouriteCardRecyclerView = null;
    target.favoriteListContainer = null;
    target.favoritesTitle = null;
  }
}
