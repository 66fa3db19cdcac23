package com.taltelin.mobile.promotion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.HeroInteractionEvent;
import com.taltelin.mobile.cache.PromotionImageCache;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.DeepLinkLauncher;
import com.taltelin.mobile.promotion.domain.PromotionImage;
import com.taltelin.mobile.promotion.service.is.PromotionIntentService;
import com.taltelin.mobile.promotion.view.InfiniteScrollListener;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This fragment handles the hero carousel functionality and setting up the pager.
 */
public class HeroFragment extends Fragment implements TaltelinContextProvider, HeroPagerAdapter.HeroPagerAdapterListener {

    /**
     * Tag under which the host adds or finds this fragment.
     */
    public static final String FRAGMENT_TAG = "HeroFragmentTag";
    /**
     * Argument key read in setArguments. When absent, inStoreMode keeps its previous value, false
     * by default.
     */
    public static final String IN_STORE_MODE = "InStoreMode";

    private static final String STATE_POSITION = "state_position";
    private ViewPager pager;
    private HeroPagerAdapter adapter;
    private List<PromotionImage> promotions;
    private boolean inStoreMode = false;
    /**
     * Pager item saved in onSaveInstanceState. It is a raw pager index in the range 0 to 5P, not a
     * list index.
     */
    private int lastKnownPosition;
    private InfiniteScrollListener pageListener;

    /**
     * ServiceEventHandler instance that handles receiving events from PromotionIntentService. It
     * rebuilds the promotion list and notifies the adapter of the {@link #pager}.
     */
    private ServiceEventHandler HeroFragmentServiceHandler = new ServiceEventHandler() {

        // PersistEvent lets a result posted while unregistered still reach the fragment.
        // RunOnUiThread is needed because the list and pager are touched here.
        @HandleService(PersistEvent = true, RunOnUiThread = true)
        public void handlePromotionImageService(PromotionIntentService.PromotionImageServiceEvent e) {
            // The list is rebuilt before notifying the adapter so the pager never reads a stale
            // size.
            createPromotionList();
            if (pager.getAdapter() != null) {
                pager.getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the page listener share this one list instance. It is cleared and
        // refilled in place, never replaced, so they keep seeing current data.
        promotions = new ArrayList<>();
        adapter = new HeroPagerAdapter(getTaltelinContext(), promotions, this);

        if (savedInstanceState != null) {
            // Only the position is restored; the promotions come from the cache again in onResume.
            lastKnownPosition = savedInstanceState.getInt(STATE_POSITION, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hero_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = (ViewPager) view.findViewById(R.id.hero_pager);

        // negative page margin shows part of the neighbouring images so users can discover the
        // carousel swipe gesture
        int hiddenPassage = 70;

        if (LayoutTypeSpecifications.isThisDeviceSmall(getContext())) {
            // smaller margin on small devices
            hiddenPassage = 32;
        }

        // The margin is negative, so neighbouring pages overlap the current one. For example, 70
        // dp becomes -70 dp converted to pixels.
        pager.setPageMargin(GUIUtil.dpToPx(getContext(), -hiddenPassage));
        if (adapter == null) {
            adapter = new HeroPagerAdapter(getTaltelinContext(), promotions, this);
        }
        pager.setAdapter(adapter);

        // The listener is given the same list as the adapter, so it always works with the current
        // promotion count.
        pageListener = new InfiniteScrollListener(pager, adapter, promotions);
        pager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register before starting the service so the result event is not missed.
        HeroFragmentServiceHandler.register();
        requireActivity().startService(PromotionIntentService.buildPromotionsIntent(
                getContext(),
                getTaltelinContext().getComponent(FakeHandler.class)));

        // This shows whatever is already cached right away; the service event refreshes it later.
        createPromotionList();
    }

    @Override
    public void onPause() {
        super.onPause();
        HeroFragmentServiceHandler.unregister();
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before the reference is dropped, so the pager no longer calls
        // into it.
        pager.setAdapter(null);
        adapter = null;
        pager.removeOnPageChangeListener(pageListener);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The pager may not exist yet if no view was created, so only then is there a position to
        // save.
        if(pager != null) {
            outState.putInt(STATE_POSITION, pager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        // Existing arguments are only overridden when the key is present.
        if (args != null && args.containsKey(IN_STORE_MODE)) {
            inStoreMode = args.getBoolean(IN_STORE_MODE);
        }
    }

    /**
     * Creates the list of promotions from the PromotionImageCache.
     */
    private void createPromotionList() {
        // With no cache instance, nothing changes and the current pages stay.
        PromotionImageCache cache = PromotionImageCache.getInstance();
        if (cache != null) {
            List<PromotionImage> cachedData = cache.getCachedData(getTaltelinContext());

            // no cached promos, or the promos are different than what's displayed
            if (cachedData == null || !arePromotionsTheSame(cachedData)) {
                promotions.clear();
                // An empty or null cache falls back to one placeholder. This keeps the size at 1
                // or more, so the modulus below and in the adapter never divides by zero.
                if (cachedData != null && !cachedData.isEmpty()) {
                    promotions.addAll(cachedData);
                } else {
                    // no promotions, show placeholder image
                    promotions.add(new PromotionImage(null, null, null));
                }
                // The adapter returns POSITION_NONE, so every page is recreated with the new data.
                adapter.notifyDataSetChanged();

                // With 4 promotions, a saved position of 9 restores item 1, while a saved position
                // of 8 or 0 goes to item 8 (2P). The adapter has 5P = 20 pages, so two full loops
                // exist on each side.
                if (lastKnownPosition % promotions.size() != 0) {
                    // restore from rotation, keep in modulus of P
                    pager.setCurrentItem(lastKnownPosition % promotions.size(), false);
                } else {
                    // by default, it centers itself around a position that's divisible by P, so
                    // the user can swipe in both directions. This is set to 2P.
                    pager.setCurrentItem(promotions.size() * 2, false);
                }
                // keep at most three pages off screen
                pager.setOffscreenPageLimit(Math.min(promotions.size(), 3));
            }
        }
    }

    /**
     * Helper method to determine if the new promotion data is effectively the
     * same data that is being displayed on the hero carousel
     *
     * @param backendPromotions Promotions from the cache
     * @return Returns true if the promos are the same as what's displayed
     */
    private boolean arePromotionsTheSame(@NonNull List<PromotionImage> backendPromotions) {
        // This compares sizes plus membership by PromotionImage.equals, ignoring order. Lists with
        // the same size and repeated entries, such as [a, a, b] and [a, b, b], count as the same.
        return backendPromotions.size() == promotions.size() && promotions.containsAll(backendPromotions);
    }

    @Override
    public void onPromoClicked(PromotionImage promotion, int position) {
        // Null or blank links are not clickable, so no analytics event or deep link happens for
        // them, including for the placeholder.
        if (promotion.getLink() != null && !promotion.getLink().trim().equals("")) {
            // A detached fragment has no activity to launch from, so the click is dropped.
            if (getActivity() != null) {

                // Post this for analytics
                String positionString = String.valueOf(position + 1); // make position 1 based.
                // Check to see if it's in store mode, and publish an analytics accordingly
                if (inStoreMode) {
                    new HeroInteractionEvent(
                            "In Store Mode",
                            "in store hero",
                            "app:home:in-store",
                            promotion.getLink(),
                            positionString,
                            promotion.getCaption(),
                            getTaltelinContext())
                            .post();
                } else {
                    new HeroInteractionEvent(
                            "home",
                            "home hero",
                            "app:home",
                            promotion.getLink(),
                            positionString,
                            promotion.getCaption(),
                            getTaltelinContext()).post();
                }

                // The deep-link data always uses the "home hero" component name, even in store
                // mode.
                Map<String, String> linkData = this.generateAnalyticsData(positionString, promotion.getLink(), promotion.getCaption());
                DeepLinkLauncher.launch(getActivity(), getTaltelinContext(), promotion.getLink(), linkData);
            }
        }
    }

    /**
     * Generates the analytics data map for this class.
     *
     * @param position    the promotion's position
     * @param link        the promotion's link
     * @param description the promotion's description
     * @return a map that contains analytics data for the deep link launch
     */
    private Map<String, String> generateAnalyticsData(String position, String link, String description) {
        Map<String, String> linkData = new HashMap<>();
        linkData.put("exitLink", link);
        linkData.put("componentName", "home hero");
        linkData.put("usageContext", description);
        linkData.put("itemIndex", position);
        return linkData;
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // This only works while the fragment is attached, and it requires the application class to
        // implement TaltelinContextProvider.
        return ((TaltelinContextProvider) getContext()
                .getApplicationContext()).getTaltelinContext();
    }
}
