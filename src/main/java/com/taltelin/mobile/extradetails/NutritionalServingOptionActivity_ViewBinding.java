/*
 * ButterKnife view binding for the serving-option screen. The constructor finds the serving list
 * in the activity's decor view, or in a given root view, and assigns it to the activity. unbind
 * clears that field and drops the activity reference.
 */
package com.taltelin.mobile.extradetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class NutritionalServingOptionActivity_ViewBinding implements Unbinder {
  private NutritionalServingOptionActivity target;

  @UiThread
  public NutritionalServingOptionActivity_ViewBinding(NutritionalServingOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionalServingOptionActivity_ViewBinding(NutritionalServingOptionActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ListView.
    target.nutritionServingList = Utils.findRequiredViewAsType(source, R.id.nutritional_serving_list, "field 'nutritionServingList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionalServingOptionActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nutritionServingList = null;
  }
}
