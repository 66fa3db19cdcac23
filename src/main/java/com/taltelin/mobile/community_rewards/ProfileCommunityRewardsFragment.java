/*
 * Shows the profile's community rewards: a list of enrollments with a tappable footer link, or a
 * no-items message and a status card when there are none. onCreate injects the presenter and
 * restores the enrollment list from saved state. onViewCreated adds the footer, attaches the
 * fragment to the presenter and renders whatever list it holds. populateRewardsData can be called
 * again with fresh data, and it rebuilds the adapter, the view visibility and the host title. The
 * host, required at onAttach, receives link clicks and title changes, while analytics go through
 * the presenter.
 */
package com.taltelin.mobile.community_rewards;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.profile.ProfileCommunityRewardsEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.community_rewards.di.CommunityRewardsDIProvider;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment;
import com.taltelin.mobile.util.app.TextViewHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProfileCommunityRewardsFragment extends ButterKnifeFragment
  implements CommunityRewardsContract.View
{
  private FooterViewHolder footerViewHolder;
  
  static class FooterViewHolder
  {
    @BindView(R.id.community_rewards_display_text)
    TextView rewardsFooter;
    
    FooterViewHolder(View footerView)
    {
      ButterKnife.bind(this, footerView);
    }
  }
  
  @BindView(R.id.profile_community_rewards_no_items)
  TextView rewardsNoInfoText;
  @BindView(R.id.profile_community_rewards_list)
  ListView rewardsList;
  @BindView(R.id.status)
  CardView status;
  
  @Inject
  CommunityRewardsContract.Presenter presenter;
  
  private ArrayList<CommunityRewardsEnrollment> mRewards;
  
  public static final String BASE_URL = "http://www.";
  public static final String INSPIRE = "/inspire";
  private ProfileCommunityRewardsFragmentHost host;
  
  public static ProfileCommunityRewardsFragment newInstance()
  {
    Bundle arguments = new Bundle();
    ProfileCommunityRewardsFragment fragment = new ProfileCommunityRewardsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Injection must happen here, before onViewCreated calls presenter.attachView.
    CommunityRewardsDIProvider.INSTANCE.getComponent().inject(this);
    
    if (savedInstanceState != null) {
      // Uses the same key as onSaveInstanceState. On a fresh start mRewards stays null, so the
      // first render shows the empty state.
      mRewards = savedInstanceState.getParcelableArrayList("communityRewards");
    }
  }
  
  protected int getLayoutId()
  {
    return R.layout.profile_community_rewards;
  }
  
  public String getAnalyticsFeatureName()
  {
    return "Profile";
  }
  
  public String getAnalyticsPageName()
  {
    return null;
  }
  
  public void onSaveInstanceState(@NonNull Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // A null list is saved as null and is restored as null.
    outState.putParcelableArrayList("communityRewards", mRewards);
  }
  
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    // The footer holder must exist before populateRewardsData runs, because that path writes to
    // footerViewHolder.rewardsFooter.
    View footerView = LayoutInflater.from(getContext()).inflate(R.layout.profile_community_rewards_footer, null, false);
    footerViewHolder = new FooterViewHolder(footerView);
    handleWidgetEvents();
    
    rewardsList.addFooterView(footerView);
    
    presenter.attachView(this);
    // Renders the list restored in onCreate, or the empty state if there is none.
    populateRewardsData(mRewards);
  }
  
  public void onAttach(Context context)
  {
    super.onAttach(context);
    try
    {
      // host is used by the click listener and by setRewardsListVisibility, so the fragment must
      // be attached before it renders.
      host = ((ProfileCommunityRewardsFragmentHost)context);
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(context.toString() + " the parent context that invokes this fragment must implement ProfileCommunityRewardsFragmentHost");
    }
  }
  
  private void handleWidgetEvents()
  {
    rewardsList.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event)
      {
        // Stops the enclosing scroll container from taking over the gesture, so the nested list
        // can scroll itself. Returning false leaves the event to the list.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
      }
    });
  }
  
  private void createBannerizedLink(final boolean rewardsAvailable)
  {
    final TaltelinBanner banner = getTaltelinContext().getBanner();
    
    // The link text is chosen by whether rewards exist. The banner's URL is also the phrase inside
    // that text that is made tappable.
    int bannerizedLink = rewardsAvailable ? R.string.profile_community_rewards_banner_link : R.string.profile_community_rewards_banner_link_no_rewards;
    String linkText = BannerizeHelper.bannerize(getContext(), bannerizedLink, getTaltelinContext());
    String clickPhrase = banner.getBannerUrl();
    TextViewHelper.createThemedTappableTextView(footerViewHolder.rewardsFooter, linkText, clickPhrase, new View.OnClickListener()
    {
      public void onClick(View widget)
      {
        // The URL is built at click time from the banner. For one specific banner, when rewards
        // are present, the inspire path is appended.
        String fullBannerizedUrl = "http://www." + banner.getBannerUrl();
        if ((banner == Banners.SMITHS) && (rewardsAvailable)) {
          fullBannerizedUrl = "http://www." + banner.getBannerUrl() + "/inspire";
        }
        new ProfileCommunityRewardsEvent(fullBannerizedUrl).post();
        // The same URL is both posted as an analytics event and passed to the host to open.
        host.onSignupLinkClicked(fullBannerizedUrl);
      }
    });
  }
  
  public void populateRewardsData(ArrayList<CommunityRewardsEnrollment> list)
  {
    mRewards = list;
    // This holds true when there is at least one enrollment, and that value selects the list
    // branch below.
    boolean noItemsFound = checkDataAvailability();
    
    setRewardsListVisibility(noItemsFound);
  }
  
  private void setRewardsListVisibility(boolean data)
  {
    // The link is built before the branch, so both states get the footer text.
    createBannerizedLink(data);
    
    if (data)
    {
      // Clearing the adapter and then setting a new one rebuilds every row from the current
      // mRewards.
      rewardsList.setAdapter(null);
      CommunityRewardsAdapter adapter = new CommunityRewardsAdapter(getActivity(), R.layout.profile_community_rewards_row, mRewards);
      rewardsList.setAdapter(adapter);
      rewardsList.setVisibility(View.VISIBLE);
      rewardsNoInfoText.setVisibility(View.GONE);
      footerViewHolder.rewardsFooter.setVisibility(View.VISIBLE);
      status.setVisibility(View.GONE);
      host.setTitleAccordingToNavigation(R.string.summary_community_rewards);
    }
    else
    {
      // The empty state still shows the list view, with no rows, because the footer link lives
      // inside the list.
      rewardsNoInfoText.setVisibility(View.VISIBLE);
      footerViewHolder.rewardsFooter.setVisibility(View.VISIBLE);
      rewardsList.setAdapter(null);
      rewardsList.setVisibility(View.VISIBLE);
      status.setVisibility(View.VISIBLE);
      host.setTitleAccordingToNavigation(R.string.profile_community_rewards);
    }
  }
  
  private boolean checkDataAvailability()
  {
    boolean enrolled = false;
    // Null and empty lists both count as no data.
    if ((mRewards != null) && (!mRewards.isEmpty())) {
      enrolled = true;
    }
    return enrolled;
  }
  
  public void logCommunityRewardsAnalytics()
  {
    // Both flags start false, so only the enrollments decide the category. A null mRewards posts
    // NOT_ENROLLED_NO_DONATIONS.
    presenter.logCommunityRewardsAnalytics(false, false, mRewards);
  }
  
  /**
   * The hosting Context must implement this contract, and onAttach checks it.
   */
  public static abstract interface ProfileCommunityRewardsFragmentHost
  {
    public abstract void onSignupLinkClicked(String paramString);
    
    public abstract void setTitleAccordingToNavigation(int paramInt);
  }
}
