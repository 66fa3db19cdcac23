package com.taltelin.mobile.giftcard.balance;

/**
 * The gift card balance screen: the card's entry (typed or scanned), then its balance.
 */
public interface GiftCardBalanceContract {

    interface View {
        /** Shows the entry form, filled with the card's number and PIN when they are known. */
        void showForm(String cardNumber, String pin);

        /** Shows the card's scan. */
        void showCapture();

        /** Shows the balance of the card. */
        void showBalance(String cardNumber, String pin);
    }

    interface Presenter {
        void attachView(View view);

        /** The screen opens: the entry form comes first. */
        void onStart();

        /** Whether the device has a camera to scan the card with. */
        boolean canScan();

        void onScanSelected();

        /** A scan read the card's number and PIN: the form shows them to be checked. */
        void onCardCaptured(String cardNumber, String pin);

        /** The form holds a valid number and PIN. */
        void onCardEntered(String cardNumber, String pin);

        /** The shopper wants the balance of another card. */
        void onCheckAnother();
    }
}
