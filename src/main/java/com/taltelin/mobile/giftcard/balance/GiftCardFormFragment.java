package com.taltelin.mobile.giftcard.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.giftcard.config.GiftCardComponentProvider;
import com.taltelin.mobile.giftcard.validation.GiftCardNumberValidator;

import javax.inject.Inject;

/**
 * The gift card entry form: the card's number (grouped with dashes as it is typed) and its PIN;
 * the scan button opens the card's scan where the device has a camera.
 */
public class GiftCardFormFragment extends AbstractFragment implements GiftCardFormContract.View {

    private static final String ARG_CARD_NUMBER = "cardNumber";
    private static final String ARG_PIN = "pin";
    private static final String ARG_CAN_SCAN = "canScan";

    @Inject
    GiftCardFormContract.Presenter presenter;

    private EditText cardNumberField;
    private EditText pinField;
    private TextView cardNumberError;
    private TextView pinError;

    public static GiftCardFormFragment newInstance(String cardNumber, String pin, boolean canScan) {
        Bundle args = new Bundle();
        args.putString(ARG_CARD_NUMBER, cardNumber);
        args.putString(ARG_PIN, pin);
        args.putBoolean(ARG_CAN_SCAN, canScan);
        GiftCardFormFragment fragment = new GiftCardFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        GiftCardComponentProvider.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_card_form_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardNumberField = view.findViewById(R.id.gift_card_number);
        pinField = view.findViewById(R.id.gift_card_pin);
        cardNumberError = view.findViewById(R.id.gift_card_number_error);
        pinError = view.findViewById(R.id.gift_card_pin_error);
        new GiftCardNumberValidator(cardNumberField, view.findViewById(R.id.gift_card_number_hint), null);
        Bundle args = getArguments();
        if (args != null && args.getString(ARG_CARD_NUMBER) != null) {
            cardNumberField.setText(args.getString(ARG_CARD_NUMBER));
            pinField.setText(args.getString(ARG_PIN));
        }
        Button scan = view.findViewById(R.id.gift_card_scan);
        scan.setVisibility(args != null && args.getBoolean(ARG_CAN_SCAN) ? View.VISIBLE : View.GONE);
        scan.setOnClickListener(v -> ((GiftCardBalanceActivity) requireActivity()).getPresenter().onScanSelected());
        view.findViewById(R.id.gift_card_check_balance).setOnClickListener(v ->
                presenter.onCheckBalance(cardNumberField.getText().toString(), pinField.getText().toString()));
    }

    @Override
    public void showCardNumberError(boolean shown) {
        cardNumberError.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPinError(boolean shown) {
        pinError.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void submit(String cardNumber, String pin) {
        ((GiftCardBalanceActivity) requireActivity()).getPresenter().onCardEntered(cardNumber, pin);
    }
}
