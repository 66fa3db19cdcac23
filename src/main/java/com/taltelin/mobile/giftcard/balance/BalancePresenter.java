package com.taltelin.mobile.giftcard.balance;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Loads a card's balance through {@link GiftCards} and shows it, formatted as dollars.
 */
public class BalancePresenter implements BalanceContract.Presenter {

    private final GiftCards giftCards;
    private final GiftCardAnalyticsWrapper analytics;
    private BalanceContract.View view;

    public BalancePresenter(GiftCards giftCards, GiftCardAnalyticsWrapper analytics) {
        this.giftCards = giftCards;
        this.analytics = analytics;
    }

    @Override
    public void attachView(BalanceContract.View view) {
        this.view = view;
    }

    @Override
    public void loadBalance(String cardNumber, String pin) {
        view.showLoading();
        giftCards.checkBalance(cardNumber, pin, new GiftCards.Listener() {
            @Override
            public void onBalance(GiftCardBalance balance) {
                String amount = NumberFormat.getCurrencyInstance(Locale.US).format(balance.getBalance());
                analytics.checkBalanceSuccess(amount);
                view.showBalance(amount, balance.getLastFourDigits());
            }

            @Override
            public void onError(String message) {
                analytics.checkBalanceError(message == null ? "no answer" : message);
                view.showError(message);
            }
        });
    }
}
