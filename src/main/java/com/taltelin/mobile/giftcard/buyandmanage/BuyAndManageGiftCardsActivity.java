package com.taltelin.mobile.giftcard.buyandmanage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.giftcard.balance.GiftCardBalanceActivity;
import com.taltelin.mobile.util.IntentUtil;

/**
 * The "Buy and Manage Gift Cards" screen of the navigation drawer: the gift card rows under the
 * menu's toolbar. Buying the banner's gift cards opens the banner gift card link of the bootstrap.
 */
public class BuyAndManageGiftCardsActivity extends AbstractMenuFragmentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.buy_manage_card_balance)
    TextView cardBalanceView;

    @BindView(R.id.buy_manage_buy_banner_cards)
    TextView buyBannerCardsView;

    @BindView(R.id.buy_manage_buy_retailer_cards)
    TextView buyRetailerCardsView;

    private Unbinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.buy_and_manage_gift_cards,
                (ViewGroup) findViewById(R.id.content_container), true);
        binder = ButterKnife.bind(this);
        cardBalanceView.setOnClickListener(view -> startActivity(GiftCardBalanceActivity.buildIntent(this)));
        buyBannerCardsView.setOnClickListener(view -> {
            String link = getTaltelinContext().getComponent(ConfigurationComponent.class)
                    .getBootstrapFeatureValue(BootstrapFeatureWrapper.BootstrapFeature
                            .BANNER_GIFT_CARD_LINK_V2.getBootstrapKey());
            if (link != null && !link.isEmpty()) {
                startActivity(IntentUtil.buildIntentForOpeningWebpage(link));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(27);
    }
}
