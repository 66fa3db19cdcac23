package com.taltelin.mobile.checkout.cancel_order;

import android.support.annotation.NonNull;

import com.taltelin.mobile.util.Lce;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The purpose of this class is to cancel the given suborder id by calling cancel order
 * web service.
 *
 * <p> It uses AsyncTask, so it only executes from the main thread.</p>
 */
public class CancelOrder implements CancelOrderTask.Callback {

  private final CancelOrderWebServiceAdapter cancelOrderWebServiceAdapter;

  private Receiver receiver;

  /**
   * Default constructor that injects dependency using an instance of
   * {@link CancelOrderWebServiceAdapter}
   *
   * @param cancelOrderWebServiceAdapter instance of
   *                                     {@link CancelOrderWebServiceAdapter}
   */
  @Inject
  public CancelOrder(CancelOrderWebServiceAdapter cancelOrderWebServiceAdapter) {
    this.cancelOrderWebServiceAdapter = cancelOrderWebServiceAdapter;
  }

  /**
   * Cancels the given sub-order. It notifies the given {@link Receiver}
   */
  public void execute(@NonNull String subOrderId, @NonNull Receiver receiver) {

    // Fails fast before any state changes, so a null argument leaves the previous receiver in
    // place.
    Objects.requireNonNull(subOrderId);
    Objects.requireNonNull(receiver);

    // Only one receiver is held; a second execute before the first finishes redirects both results
    // to the newer receiver.
    this.receiver = receiver;

    // Reports loading synchronously, before the background task starts.
    this.receiver.update(Lce.loading());

    new CancelOrderTask(cancelOrderWebServiceAdapter, this).execute(subOrderId);
  }


  @Override
  public void deliverResult(CancelOrderTask.Result result) {
    if (result.succeeded) {
      receiver.update(Lce.data(result.canceledSubOrderId));
    } else {
      receiver.update(Lce.error(result.error));
    }
  }

  /**
   * Interface to handle success and failure of cancel order.
   */
  public interface Receiver {

    /**
     * Statuses of the cancel order request.
     *
     * This method will be called on the main thread.
     */
    void update(Lce<String> result);

  }
}
