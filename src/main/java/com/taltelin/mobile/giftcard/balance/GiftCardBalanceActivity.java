package com.taltelin.mobile.giftcard.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.giftcard.ocr.CaptureFragment;

import javax.inject.Inject;

/**
 * The gift card balance screen: the card's entry form (or its scan), then its balance. The root
 * component injects it through the gift card component (giftcard.config).
 */
public class GiftCardBalanceActivity extends AbstractMenuFragmentActivity
        implements GiftCardBalanceContract.View {

    @Inject
    GiftCardBalanceContract.Presenter presenter;

    public static Intent buildIntent(Context context) {
        return new Intent(context, GiftCardBalanceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.gift_card_balance_activity,
                (ViewGroup) findViewById(R.id.content_container), true);
        presenter.attachView(this);
        if (savedInstanceState == null) {
            presenter.onStart();
        }
    }

    /** The card's scan read its number and PIN. */
    public void onCardCaptured(String cardNumber, String pin) {
        presenter.onCardCaptured(cardNumber, pin);
    }

    GiftCardBalanceContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showForm(String cardNumber, String pin) {
        show(GiftCardFormFragment.newInstance(cardNumber, pin, presenter.canScan()));
    }

    @Override
    public void showCapture() {
        show(new CaptureFragment());
    }

    @Override
    public void showBalance(String cardNumber, String pin) {
        show(BalanceFragment.newInstance(cardNumber, pin));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gift_card_balance_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(27);
    }
}
