/*
 * Renders each CommunityRewardsEnrollment as one row of the profile community rewards list.
 * getView reuses a recycled row when one is given; otherwise it inflates the row layout and stores
 * a view holder in the row's tag. It then fills four text fields from the enrollment: the
 * organization name in upper case, its number, the enrollment date when currently enrolled, and
 * last quarter's donation as US currency.
 */
package com.taltelin.mobile.community_rewards;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CommunityRewardsAdapter extends ArrayAdapter<CommunityRewardsEnrollment> {

    /**
     * The list is handed to ArrayAdapter, and getItem reads rows back from it by position.
     */
    CommunityRewardsAdapter(Context context, int resource,
                                   List<CommunityRewardsEnrollment> objects) {
        super(context, resource, objects);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityRewardsEnrollment rowInfo = getItem(position);
        // This default is shown whenever the previous quarter donation is exactly zero.
        String quarterDonationVal = "N/A";

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.profile_community_rewards_row, null, false);
            // The tag holds the holder so a recycled row skips the id lookups. Rows must come from
            // this adapter for the cast below to succeed.
            convertView.setTag(new CommunityRewardsViewHolder(convertView));
        }

        CommunityRewardsViewHolder vh = (CommunityRewardsViewHolder)convertView.getTag();


        if (rowInfo.getPreviousQuarterDonation() != 0) {
            // The locale is fixed to US, so the symbol and separators do not follow the device;
            // for example, 12.5 shows as $12.50.
            NumberFormat formatter = DecimalFormat.getCurrencyInstance(Locale.US);
            quarterDonationVal = formatter.format(rowInfo.getPreviousQuarterDonation());
        }
        // getNpoName must not return null here. toUpperCase uses the device's default locale.
        String organizationName = rowInfo.getNpoName().toUpperCase();

        vh.organizationNameValue.setText(organizationName);
        vh.organizationNumberValue.setText(rowInfo.getNpoNumber());
        // For enrollments that are not current, N/A is shown even if an enrollment date exists.
        vh.enrollmentDateValue.setText(rowInfo.isCurrentlyEnrolled() ? DateTimeUtil.formatForDisplay(rowInfo.getEnrollmentDate()) : "N/A");
        vh.quarterDonationValue.setText(quarterDonationVal);

        return convertView;
    }

    static class CommunityRewardsViewHolder{
        @BindView(R.id.community_orgination_name)
        TextView organizationNameValue;
        @BindView(R.id.community_number_value)
        TextView organizationNumberValue;
        @BindView(R.id.community_enrollment_value)
        TextView enrollmentDateValue;
        @BindView(R.id.community_donation_value)
        TextView quarterDonationValue;

        /**
         * ButterKnife.bind fills the four annotated fields through the matching ViewBinding class.
         */
        CommunityRewardsViewHolder(View itemView){
            ButterKnife.bind(this, itemView);
        }
    }
}
