/*
 * Binds the six view fields of a BaseOnboardingDialogFragment to views found in a given tree, and
 * clears them again on unbind. The constructor looks up each id and checks its type; unbind nulls
 * every field and works only once per binding.
 */
package com.taltelin.mobile.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.SwipeControlViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class BaseOnboardingDialogFragment_ViewBinding implements Unbinder {
  private BaseOnboardingDialogFragment target;

  @UiThread
  public BaseOnboardingDialogFragment_ViewBinding(BaseOnboardingDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or the view has another type,
    // so every id listed here must exist in the inflated layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboading_slidable_content, "field 'viewPager'", SwipeControlViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'indicator'", CirclePageIndicator.class);
    // The title and appLogo ids come from other packages' R classes, matching the annotations on
    // the fragment fields.
    target.title = Utils.findRequiredViewAsType(source, com.elvetro.sdk.R.id.title, "field 'title'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.appLogo = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.bkgImage = Utils.findRequiredViewAsType(source, R.id.onboading_sliding_bkg, "field 'bkgImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOnboardingDialogFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.title = null;
    target.instructions = null;
    target.appLogo = null;
    target.bkgImage = null;
  }
}
