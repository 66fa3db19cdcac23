package com.taltelin.mobile.giftcard.balance;

import android.content.pm.PackageManager;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Leads the gift card balance screen from the entry (form or scan) to the balance.
 */
public class GiftCardBalancePresenter implements GiftCardBalanceContract.Presenter {

    private final TaltelinContext taltelinContext;
    private GiftCardBalanceContract.View view;

    public GiftCardBalancePresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void attachView(GiftCardBalanceContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.showForm(null, null);
    }

    @Override
    public boolean canScan() {
        return taltelinContext.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    @Override
    public void onScanSelected() {
        new GiftCardNavigateEvent("scan gift card", true).post();
        if (canScan()) {
            view.showCapture();
        }
    }

    @Override
    public void onCardCaptured(String cardNumber, String pin) {
        view.showForm(cardNumber, pin);
    }

    @Override
    public void onCardEntered(String cardNumber, String pin) {
        view.showBalance(cardNumber, pin);
    }

    @Override
    public void onCheckAnother() {
        new GiftCardNavigateEvent("check another card", true).post();
        view.showForm(null, null);
    }
}
