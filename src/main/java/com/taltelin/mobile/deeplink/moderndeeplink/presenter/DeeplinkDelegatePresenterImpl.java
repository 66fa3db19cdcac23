package com.taltelin.mobile.deeplink.moderndeeplink.presenter;

import android.content.Intent;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.deeplink.domain.DeeplinkRoute;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.GiftcardBalanceRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.CartRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.CouponRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.HomeRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.TaltelinDeeplinkRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.TaltelinPayRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.PharmacyRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.RewardsCardRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.RewardsRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.StartMyCartRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.StoreLocatorRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.WebViewRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.WeeklyAdsRouter;
import com.taltelin.mobile.deeplink.moderndeeplink.routers.YellowTagRouter;
import com.taltelin.mobile.deeplink.presenter.DeeplinkDelegatePresenter;
import com.taltelin.mobile.deeplink.routers.DeeplinkRouter;
import com.taltelin.mobile.deeplink.view.DeeplinkDelegateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the first router that claims an intent and hands its routing intent to the attached view.
 * A WebViewRouter is the fallback.
 */
public class DeeplinkDelegatePresenterImpl implements DeeplinkDelegatePresenter {

    private TaltelinContext mTaltelinContext;
    private DeeplinkDelegateView mView;
    private DeeplinkRouter mDefaultRouter;
    private List<DeeplinkRouter> mRouters;

    public DeeplinkDelegatePresenterImpl(TaltelinContext mTaltelinContext) {
        this.mTaltelinContext = mTaltelinContext;
    }

    @Override
    public void attachView(DeeplinkDelegateView view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void processIntent(Intent intent) {

        // Must run before setupRouters, because each router registers its web URIs with this
        // authority at construction. Routers built earlier keep the old authority.
        TaltelinDeeplinkRouter.setsDeeplinkAuthority(
                mTaltelinContext.getBanner().getBannerUrl());

        // With no view attached nothing is routed, and the intent is dropped rather than queued.
        if (mView != null) {
            // Routers are rebuilt on every call, so their matchers always reflect the current
            // banner authority.
            setupRouters();

            route(intent);
        }
    }

    private void setupRouters() {
        // The fallback used when no listed router claims the intent.
        mDefaultRouter = new WebViewRouter(mTaltelinContext);

        // order matters here, first one to return true from handlesIntent is the one used for
        // routing
        mRouters = new ArrayList<>();

        // HomeRouter comes first and matches the bare authority with no path. Routers below it
        // match their own specific paths.
        mRouters.add(new HomeRouter(mTaltelinContext));
        mRouters.add(new CouponRouter(mTaltelinContext));
        mRouters.add(new WeeklyAdsRouter(mTaltelinContext));
        mRouters.add(new PharmacyRouter(mTaltelinContext));
        mRouters.add(new StoreLocatorRouter(mTaltelinContext));
        mRouters.add(new GiftcardBalanceRouter(mTaltelinContext));
        mRouters.add(new YellowTagRouter(mTaltelinContext));
        mRouters.add(new RewardsCardRouter(mTaltelinContext));
        mRouters.add(new RewardsRouter(mTaltelinContext));
        mRouters.add(new CartRouter(mTaltelinContext));
        mRouters.add(new StartMyCartRouter(mTaltelinContext));
        // The third party (Walgreens) route waits for its screen (walgreens.ui.WalgreensOnboardingActivity).
        // mRouters.add(new ThirdPartyRouter(mTaltelinContext));
        mRouters.add(new TaltelinPayRouter(mTaltelinContext));
    }

    private void route(Intent intent) {

        // A router is skipped if it is null or declines the intent. The first match returns at
        // once, so later routers never see the intent.
        if (mRouters != null) {
            for (int i = 0; i < mRouters.size(); i++) {
                DeeplinkRouter router = mRouters.get(i);
                if (router != null && router.handlesIntent(intent)) {
                    handleRoute(router, intent);
                    return;
                }
            }
        }

        // Also reached when a router is missing, so every intent gets some route attempt.
        if (mDefaultRouter != null) {
            handleRoute(mDefaultRouter, intent);
        }

    }

    private void handleRoute(DeeplinkRouter router, Intent intent) {
        // mView is checked again because the view may detach between route selection and this
        // call.
        if (router != null && mView != null) {
            DeeplinkRoute route = router.getRoute(intent);
            // A null route or routing intent means no navigation, and the delegate activity stays
            // open.
            if (route != null && route.getRoutingIntent() != null) {
                mView.navigateWithIntent(route.getRoutingIntent());
            }
        }
    }

}
