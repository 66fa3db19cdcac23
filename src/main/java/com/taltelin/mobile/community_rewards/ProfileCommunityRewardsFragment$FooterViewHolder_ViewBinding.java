/*
 * Binds and clears the single footer TextView of a FooterViewHolder. The constructor finds the
 * view by id and stores it in the holder, failing if it is missing or not a TextView. unbind nulls
 * the field and the target, and a second unbind throws IllegalStateException.
 */
package com.taltelin.mobile.community_rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProfileCommunityRewardsFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private ProfileCommunityRewardsFragment.FooterViewHolder target;

  @UiThread
  public ProfileCommunityRewardsFragment$FooterViewHolder_ViewBinding(ProfileCommunityRewardsFragment.FooterViewHolder target,
      View source) {
    this.target = target;

    target.rewardsFooter = Utils.findRequiredViewAsType(source, R.id.community_rewards_display_text, "field 'rewardsFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCommunityRewardsFragment.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardsFooter = null;
  }
}
