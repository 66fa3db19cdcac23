package com.taltelin.mobile.giftcard.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.giftcard.config.GiftCardComponentProvider;

import javax.inject.Inject;

/**
 * A gift card's balance, loaded from the gift card service; "check another card" goes back to the
 * form.
 */
public class BalanceFragment extends AbstractFragment implements BalanceContract.View {

    private static final String ARG_CARD_NUMBER = "cardNumber";
    private static final String ARG_PIN = "pin";

    @Inject
    BalanceContract.Presenter presenter;

    private TextView amount;
    private TextView card;
    private TextView error;
    private View progress;

    public static BalanceFragment newInstance(String cardNumber, String pin) {
        Bundle args = new Bundle();
        args.putString(ARG_CARD_NUMBER, cardNumber);
        args.putString(ARG_PIN, pin);
        BalanceFragment fragment = new BalanceFragment();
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
        return R.layout.gift_card_balance_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        amount = view.findViewById(R.id.gift_card_balance_amount);
        card = view.findViewById(R.id.gift_card_balance_card);
        error = view.findViewById(R.id.gift_card_balance_error);
        progress = view.findViewById(R.id.gift_card_balance_progress);
        view.findViewById(R.id.gift_card_check_another).setOnClickListener(v ->
                ((GiftCardBalanceActivity) requireActivity()).getPresenter().onCheckAnother());
        presenter.loadBalance(getArguments().getString(ARG_CARD_NUMBER), getArguments().getString(ARG_PIN));
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
    }

    @Override
    public void showBalance(String balance, String lastFourDigits) {
        if (!isAdded()) {
            return;
        }
        progress.setVisibility(View.GONE);
        amount.setText(balance);
        card.setText(getString(R.string.gift_card_balance_card, lastFourDigits));
    }

    @Override
    public void showError(String message) {
        if (!isAdded()) {
            return;
        }
        progress.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        error.setText(message != null ? message : getString(R.string.gift_card_balance_error));
    }
}
