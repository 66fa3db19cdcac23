/*
 * Binds the four TextViews of a CommunityRewardsViewHolder from a row view, and clears them again
 * later. The constructor looks up each view by id and stores it in the holder's fields. unbind
 * nulls those fields and drops the holder, and it may run only once per binding.
 */
package com.taltelin.mobile.community_rewards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CommunityRewardsAdapter$CommunityRewardsViewHolder_ViewBinding implements Unbinder {
  private CommunityRewardsAdapter.CommunityRewardsViewHolder target;

  @UiThread
  public CommunityRewardsAdapter$CommunityRewardsViewHolder_ViewBinding(CommunityRewardsAdapter.CommunityRewardsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row or the view is not a TextView.
    // The quoted string names the field in that failure.
    target.organizationNameValue = Utils.findRequiredViewAsType(source, R.id.community_orgination_name, "field 'organizationNameValue'", TextView.class);
    target.organizationNumberValue = Utils.findRequiredViewAsType(source, R.id.community_number_value, "field 'organizationNumberValue'", TextView.class);
    target.enrollmentDateValue = Utils.findRequiredViewAsType(source, R.id.community_enrollment_value, "field 'enrollmentDateValue'", TextView.class);
    target.quarterDonationValue = Utils.findRequiredViewAsType(source, R.id.community_donation_value, "field 'quarterDonationValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRewardsAdapter.CommunityRewardsViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationNameValue = null;
    target.organizationNumberValue = null;
    target.enrollmentDateValue = null;
    target.quarterDonationValue = null;
  }
}
