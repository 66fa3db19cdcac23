package com.taltelin.mobile.giftcard.balance;

/**
 * A gift card's balance, as the gift card service gives it.
 */
public interface BalanceContract {

    interface View {
        void showLoading();

        void showBalance(String amount, String lastFourDigits);

        /** The balance could not be had: the service's message, or none. */
        void showError(String message);
    }

    interface Presenter {
        void attachView(View view);

        void loadBalance(String cardNumber, String pin);
    }
}
