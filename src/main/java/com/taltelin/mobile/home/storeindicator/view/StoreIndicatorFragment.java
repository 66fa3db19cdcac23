/*
 * Renders the home store indicator, acting as the view for StoreIndicatorPresenter, and sends the
 * user to the store locator, store details or address list from it. onCreateView binds the layout,
 * creates the presenter and a Handler, and wires click handlers that branch on the current
 * shipment type. Each onResume shows the progress overlay, hides the whole indicator for
 * unauthenticated users, then attaches the presenter, which calls back into the setters;
 * clearProgress reveals the card after a delay. onPause detaches the presenter and drops any
 * pending reveal. Click handlers read the shipment type again when tapped, not the one the view
 * was filled with.
 */
package com.taltelin.mobile.home.storeindicator.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.deeplink.DeepLinkLauncher;
import com.taltelin.mobile.home.HomePageStoreDetailsEvent;
import com.taltelin.mobile.home.HomePageWidgetEvent;
import com.taltelin.mobile.home.storeindicator.StoreIndicatorContract;
import com.taltelin.mobile.home.storeindicator.presenter.StoreIndicatorPresenter;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * Home-screen store indicator showing the elvetro store or the delivery address, its open status,
 * and an optional nuro link.
 */
public class StoreIndicatorFragment extends Fragment implements StoreIndicatorContract.View {

    /**
     * Tag to display this fragment using the FragmentManager.
     */
    public static final String FRAGMENT_TAG = "StoreIndicatorFragmentTag";
    /**
     * Delay before clearProgress hides the overlay and shows the card container.
     */
    private static final int ANIMATOR_DURATION = 500; //ms

    @BindView(R.id.context_header)
    TextView contextHeader;

    @BindView(R.id.store_street)
    TextView street;
    @BindView(R.id.store_status)
    TextView status;
    @BindView(R.id.store_offerings)
    TextView offerings;
    @BindView(R.id.view_details_view)
    View changeStoreView;
    @BindView(R.id.status_indicator)
    View storeStatusIndicator;
    @BindView(R.id.card_view)
    CardViewWithProgressIndicator cardView;

    @BindView(R.id.left_stub)
    View storeDetailsView;
    @BindView(R.id.rounded_edge_container)
    View cardViewContainer;
    @BindView(R.id.store_navigator)
    ImageView storeSelectImg;
    @BindView(R.id.store_indicator_container)
    LinearLayout storeContainer;
    @BindView(R.id.no_store_container)
    LinearLayout noStoreContainer;
    @BindView(R.id.bottom_stub)
    View bottomStub;
    @BindView(R.id.nuro_link)
    TextView nuroLink;
    @BindView(R.id.change_icon_text)
    TextView changeIconText;


    /**
     * The inflated root view of this fragment.
     */
    private View view;

    /**
     * Handles the presentation logic triggered from the view.
     */
    private StoreIndicatorPresenter storeIndicatorPresenter;

    /**
     * Posts the delayed hiding of the progress indicator.
     */
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater
                .inflate(R.layout.home_store_indicator_fragment, container, false);
        // Must come before any use of the bound fields below; it fills them through
        // StoreIndicatorFragment_ViewBinding.
        ButterKnife.bind(this, view);

        // A new presenter for each created view; it stays unattached until onResume.
        storeIndicatorPresenter = new StoreIndicatorPresenter(getTaltelinContext());
        // Created here on the UI thread, so the runnable posted by clearProgress runs on that
        // thread and may touch views.
        handler = new Handler();

        // Shared by several targets below. For elvetro it posts an analytics event and opens the
        // store locator, for home delivery it posts a navigate event and opens the address list,
        // and any other type makes the tap do nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FulfillmentType shopType = FulfillmentType.byName(getTaltelinContext()
                        .getComponent(UserStoreManagerComponent.class)
                        .getCurrentShoppingContext().getShipmentType());

                if (FulfillmentType.ELVETRO.equals(shopType)) {
                    new HomePageWidgetEvent("home", "store locator").post();
                    startActivity(StoreLocatorFragmentActivity.getIntentForHomeStoreIndicator
                            (getContext()));
                } else if (FulfillmentType.HOME_DELIVERY.equals(shopType)) {
                    new StartNavigateEvent(
                            getTaltelinContext(),
                            "delivery address",
                            "home",
                            "app:home").post();
                    Intent intent = AddressManagementActivity
                            .buildIntentToAddressList(getContext(), false);
                    startActivity(intent);
                }
            }
        };

        // Accessibility descriptions and the card-wide tap target are set only for a valid context
        // and only once per view creation, so a later change of shipment type shows up here only
        // after the view is recreated.
        if (ShoppingContextUtils.isValid(getTaltelinContext()
                .getComponent(UserStoreManagerComponent.class)
                .getCurrentShoppingContext())) {

            FulfillmentType shopType = FulfillmentType.byName(getTaltelinContext()
                    .getComponent(UserStoreManagerComponent.class)
                    .getCurrentShoppingContext().getShipmentType());

            if (shopType == FulfillmentType.ELVETRO) {
                changeStoreView.setContentDescription(getString(R.string.ada_view_store_locator));
            } else if (shopType == FulfillmentType.HOME_DELIVERY) {
                changeStoreView.setContentDescription(getString(R.string.ada_view_delivery_address));
                // Only home delivery makes the whole rounded card tappable; for elvetro the card
                // container gets no listener here.
                cardViewContainer.setOnClickListener(clickListener);
            }
        }

        // These two targets get the shared listener whether or not the context is valid.
        changeStoreView.setOnClickListener(clickListener);
        storeDetailsView.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void setStoreOrDeliveryStreet(String streetAddress) {
        street.setText(streetAddress);
    }

    @Override
    public void setupNuroLink() {
        // bottomStub holds the nuro link, so making it visible reveals the link.
        bottomStub.setVisibility(View.VISIBLE);
        // The URL is built from a string resource through BannerizeHelper each time the link is
        // set up.
        String url = BannerizeHelper.bannerize(getContext(),
                R.string.url_nuro_link,
                        getTaltelinContext());

        // Replaces any earlier listener, so repeated attaches leave a single handler.
        nuroLink.setOnClickListener( v -> DeepLinkLauncher.launch
                (getActivity(), getTaltelinContext(), url, null));
    }

    @Override
    public void clearNuroLink() {
        bottomStub.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the overlay before the presenter fills the view, so stale content stays covered
        // until clearProgress fires.
        updateViews();
        // Runs the presenter's displayShoppingContextDetails, which calls the setters below
        // synchronously.
        storeIndicatorPresenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        storeIndicatorPresenter.detachView();
        // Cancels a pending reveal so it never runs while paused; the next resume schedules it
        // again through the presenter.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setStoreOpenStatus(String openText, Boolean isOpen) {
        status.setVisibility(View.VISIBLE);
        status.setText(openText);
        String storeStatusText = getString(R.string.ada_store_accessibility_prefix);
        // The spoken text joins the accessibility prefix and the visible open text with a space.
        status.setContentDescription(storeStatusText + " " + openText);
        // Example: isOpen true paints the text and the indicator with storesOpen, false with
        // storesClosed.
        paintStoreStatus(isOpen ? R.color.storesOpen : R.color.storesClosed);
    }

    @Override
    public void setContextHeader(
            FulfillmentType fulfillmentType) {
        switch (fulfillmentType) {
            case ELVETRO:
                contextHeader.setText(R.string.shopping_at);
                status.setVisibility(View.VISIBLE);
                break;
            case HOME_DELIVERY:
                contextHeader.setText(R.string.delivering_to);
                // INVISIBLE rather than GONE keeps the status slot's space in the layout while
                // hiding it for delivery.
                status.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setViewDetailsEvent(@Nullable Store store) {
        // Swaps the no-store prompt for the details layout; setNoStore does the reverse.
        noStoreContainer.setVisibility(View.GONE);
        storeContainer.setVisibility(View.VISIBLE);
        storeSelectImg.setImageResource(R.drawable.ic_changestore_icon);
        // The label follows the shipment type from UserStoreManagerComponent; any other type
        // leaves the label's earlier text.
        FulfillmentType shopType = FulfillmentType.byName(getTaltelinContext()
                .getComponent(UserStoreManagerComponent.class)
                .getCurrentShoppingContext().getShipmentType());

        if (shopType == FulfillmentType.ELVETRO) {
            changeIconText.setText(R.string.change_store);
        } else if (shopType == FulfillmentType.HOME_DELIVERY) {
            changeIconText.setText(R.string.change_address);
        }

        // Each call replaces the previous listener, which captures the store passed in; a null
        // store, as from the delivery branch, skips the store details screen.
        storeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FulfillmentType shopType = FulfillmentType.byName(getTaltelinContext()
                        .getComponent(UserStoreManagerComponent.class)
                        .getCurrentShoppingContext().getShipmentType());

                if(store!=null) {
                    StoreLocatorHelper.displayStoreDetails(
                            getActivity(),
                            new StoreMapper().map(store),
                            false, true, null, StoreIndicatorFragment.FRAGMENT_TAG);
                }
                // Both follow-up actions need a current destination location; without one the tap
                // does no more than open store details.
                ShoppingLocationDetails shoppingLocationDetails = getTaltelinContext().getComponent
                        (StoreManagerComponent.class).getCurrentDestinationLocation();

                if (shoppingLocationDetails != null) {
                    // Branches on the type's toString value against fixed strings; a type whose
                    // string form matches neither does nothing further.
                    if ("ElveTro".equals(shopType.toString())) {
                        // Analytics event carrying an identifier built from the division and store
                        // numbers.
                        new HomePageStoreDetailsEvent(
                                getTaltelinContext(),
                                "home",
                                "view store details",
                                "store-details-view",
                                shoppingLocationDetails.getDivisionNumber() + shoppingLocationDetails
                                        .getStoreNumber()
                        ).post();
                    } else if ("HomeDelivery".equals(shopType.toString())) {
                        // For delivery the details tap opens the address list, the same screen the
                        // shared click listener opens.
                        Intent intent = AddressManagementActivity
                                .buildIntentToAddressList(getContext(), false);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void setNoStore() {
        // Switches the icon to the select-store drawable and replaces the details layout with the
        // no-store container.
        storeSelectImg.setImageResource(R.drawable.ic_vector_selectstore);

        noStoreContainer.setVisibility(View.VISIBLE);
        storeContainer.setVisibility(View.GONE);
    }

    @Override
    public void clearProgress() {
        // The hiding is delayed by ANIMATOR_DURATION; the posted Runnable is removed in onPause and
        // scheduled again when the presenter attaches on resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardView.hideProgress();
                // The card container is made visible together with removing the overlay.
                cardViewContainer.setVisibility(View.VISIBLE);
            }
        }, ANIMATOR_DURATION);
    }


    private void updateViews() {
        cardView.showProgress();
        TaltelinContext taltelinContext = getTaltelinContext();
        // Unauthenticated users get the whole indicator hidden, though the presenter still
        // attaches and fills it.
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private TaltelinContext getTaltelinContext() {
        // Requires the application context to implement TaltelinContextProvider, or the cast throws.
        return ((TaltelinContextProvider) getContext().getApplicationContext())
                .getTaltelinContext();
    }

    /**
     * Text and indicator bar get the same colour, resolved through ContextCompat against the
     * current context.
     */
    private void paintStoreStatus(int colorResource) {
        status.setTextColor(ContextCompat.getColor(getContext(), colorResource));
        storeStatusIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorResource));
    }

}
