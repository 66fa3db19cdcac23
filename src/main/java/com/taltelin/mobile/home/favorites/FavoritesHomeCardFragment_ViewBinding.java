/*
 * ButterKnife binding that finds the favorites home card's views in the inflated source view and
 * stores them in the fragment's fields. It also wires the view-all tag to the fragment's viewAll
 * method. The base-class binding runs first in the constructor and last in unbind, so the parent's
 * views are bound before this class's views and cleared after them. unbind may run only once, and
 * a second call throws.
 */
package com.taltelin.mobile.home.favorites;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class FavoritesHomeCardFragment_ViewBinding extends FavoritesBaseFragment_ViewBinding {
  private FavoritesHomeCardFragment target;

  private View tagViewAllView;

  @UiThread
  public FavoritesHomeCardFragment_ViewBinding(final FavoritesHomeCardFragment target, View source) {
    // The FavoritesBaseFragment fields are bound first, and target is kept so unbind can null the
    // same fragment's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source, naming the field in the
    // message. The AsType variants also check the view's class.
    target.favouriteCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.favourite_card_list, "field 'favouriteCardRecyclerView'", RecyclerView.class);
    target.favoriteListContainer = Utils.findRequiredView(source, R.id.favourite_list_container, "field 'favoriteListContainer'");
    target.unauthContainer = Utils.findRequiredView(source, R.id.home_favorites_unauth_container, "field 'unauthContainer'");
    target.favoritesViewAllContainer = Utils.findRequiredView(source, R.id.home_favorites_view_all, "field 'favoritesViewAllContainer'");
    target.favoritesNoText = Utils.findRequiredViewAsType(source, R.id.home_favorites_no_text, "field 'favoritesNoText'", TextView.class);
    target.favoritesNoTextContainer = Utils.findRequiredView(source, R.id.home_favorites_no_text_container, "field 'favoritesNoTextContainer'");
    target.signInText = Utils.findRequiredViewAsType(source, R.id.home_favorites_sign_in, "field 'signInText'", TextView.class);
    target.favoritesTitle = Utils.findRequiredViewAsType(source, R.id.home_favorites_pager_title, "field 'favoritesTitle'", TextView.class);
    // The tag view is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.home_favorites_tag_view_all, "method 'viewAll'");
    tagViewAllView = view;
    // DebouncingOnClickListener suppresses quick repeated clicks, so a burst of taps calls viewAll
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewAll();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesHomeCardFragment target = this.target;
    // Nulling target on the first call makes any later unbind fail fast instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouriteCardRecyclerView = null;
    target.favoriteListContainer = null;
    target.unauthContainer = null;
    target.favoritesViewAllContainer = null;
    target.favoritesNoText = null;
    target.favoritesNoTextContainer = null;
    target.signInText = null;
    target.favoritesTitle = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds on to it.
    tagViewAllView.setOnClickListener(null);
    tagViewAllView = null;

    super.unbind();
  }
}
