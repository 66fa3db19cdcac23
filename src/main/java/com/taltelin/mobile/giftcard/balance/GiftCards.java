package com.taltelin.mobile.giftcard.balance;

import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.service.PostExecutionThread;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Asks the gift card service for a card's balance off the main thread and hands the answer to a
 * listener on the post execution thread.
 */
public class GiftCards {

    /** Hears the answer of a balance request. */
    public interface Listener {
        void onBalance(GiftCardBalance balance);

        void onError(String message);
    }

    private final Executor executor;
    private final PostExecutionThread postExecutionThread;
    private final GiftCardService service;

    public GiftCards(Executor executor, PostExecutionThread postExecutionThread, GiftCardService service) {
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
        this.service = service;
    }

    /**
     * Requests the balance of the card (its 19 digits, without separators) and its PIN.
     */
    public void checkBalance(final String cardNumber, final String pin, final Listener listener) {
        executor.execute(() -> {
            try {
                Response<GiftCardBalance, GiftCardBalance.Error> response =
                        service.getBalance(new GiftCardBalance.Request(cardNumber, pin)).execute();
                if (response.isSuccessful() && response.body() != null) {
                    postExecutionThread.post(() -> listener.onBalance(response.body()));
                } else {
                    String message = response.error() != null ? response.error().getMessage() : null;
                    postExecutionThread.post(() -> listener.onError(message));
                }
            } catch (IOException e) {
                postExecutionThread.post(() -> listener.onError(null));
            }
        });
    }
}
