package com.taltelin.mobile.giftcard.balance;

/**
 * The gift card entry form: the card's number and PIN.
 */
public interface GiftCardFormContract {

    interface View {
        void showCardNumberError(boolean shown);

        void showPinError(boolean shown);

        /** The number (its 19 digits) and the PIN are valid: their balance is asked. */
        void submit(String cardNumber, String pin);
    }

    interface Presenter {
        void attachView(View view);

        void onCheckBalance(String cardNumber, String pin);
    }
}
