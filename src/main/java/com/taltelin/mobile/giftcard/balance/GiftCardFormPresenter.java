package com.taltelin.mobile.giftcard.balance;

/**
 * Checks the typed card: a number of 19 digits (the form groups them with dashes) and a PIN of 4
 * digits.
 */
public class GiftCardFormPresenter implements GiftCardFormContract.Presenter {

    static final int CARD_NUMBER_DIGITS = 19;
    static final int PIN_DIGITS = 4;

    private GiftCardFormContract.View view;

    @Override
    public void attachView(GiftCardFormContract.View view) {
        this.view = view;
    }

    @Override
    public void onCheckBalance(String cardNumber, String pin) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[\\s-]", "");
        boolean numberValid = digits.length() == CARD_NUMBER_DIGITS && digits.matches("\\d+");
        boolean pinValid = pin != null && pin.length() == PIN_DIGITS && pin.matches("\\d+");
        view.showCardNumberError(!numberValid);
        view.showPinError(!pinValid);
        if (numberValid && pinValid) {
            view.submit(digits, pin);
        }
    }
}
