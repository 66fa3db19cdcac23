/*
 * Binds the activity's layout views and resources to its annotated fields, and routes clicks on
 * the build button to buildMyList. The constructor looks everything up under a source view, and
 * unbind releases the view references and the click listener.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ShoppingListOnboardingActivity_ViewBinding implements Unbinder {
  private ShoppingListOnboardingActivity target;

  /**
   * Kept so that unbind can detach the listener from the same button it was set on.
   */
  private View view2131429825;

  @UiThread
  public ShoppingListOnboardingActivity_ViewBinding(ShoppingListOnboardingActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingListOnboardingActivity_ViewBinding(final ShoppingListOnboardingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes this lookup throw. The quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.onboardingTitle = Utils.findRequiredViewAsType(source, R.id.shopping_list_onboarding_title, "field 'onboardingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_list_onboarding_build_button, "method 'buildMyList'");
    view2131429825 = view;
    // The debouncing listener drops rapid repeated taps, so buildMyList does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buildMyList();
      }
    });
    // Colours and drawables are resolved through the source view's context, which is the activity
    // itself when the one-argument constructor is used.
    Context context = source.getContext();
    target.deleteRed = ContextCompat.getColor(context, R.color.swipe_delete_background);
    target.checkBlue = ContextCompat.getColor(context, R.color.swipe_check_background);
    target.deleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vector_shoppinglist_delete);
    target.checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vector_shoppinglist_check);
    target.uncheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vector_shoppinglist_uncheck);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListOnboardingActivity target = this.target;
    // Clearing target marks the bindings as released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views and the button listener are released; the colour and drawable fields keep
    // their values.
    target.recyclerView = null;
    target.onboardingTitle = null;

    view2131429825.setOnClickListener(null);
    view2131429825 = null;
  }
}
