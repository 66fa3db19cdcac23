/*
 * Connects three views from the fragment's layout to its fields when constructed, and clears them
 * on unbind. It keeps the target so unbind can find it, and it allows only one unbind.
 */
package com.taltelin.mobile.community_rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProfileCommunityRewardsFragment_ViewBinding implements Unbinder {
  private ProfileCommunityRewardsFragment target;

  @UiThread
  public ProfileCommunityRewardsFragment_ViewBinding(ProfileCommunityRewardsFragment target,
      View source) {
    this.target = target;

    // The lookup fails if no view with this id exists or it is not a ListView; the text names the
    // field in that error.
    target.rewardsList = Utils.findRequiredViewAsType(source, R.id.profile_community_rewards_list, "field 'rewardsList'", ListView.class);
    target.rewardsNoInfoText = Utils.findRequiredViewAsType(source, R.id.profile_community_rewards_no_items, "field 'rewardsNoInfoText'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCommunityRewardsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardsList = null;
    target.rewardsNoInfoText = null;
    target.status = null;
  }
}
