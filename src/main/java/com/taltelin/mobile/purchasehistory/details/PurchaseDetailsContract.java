package com.taltelin.mobile.purchasehistory.details;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Purchase Details Contract.
 *
 */
public interface PurchaseDetailsContract {

  /**
   * view interface to display purchase details.
   */
  interface View {
    /**
     * Show Purchase details.
     *
     * @param purchaseDetails response data from server.
     */
    void showData(PurchaseDetails purchaseDetails);

    /**
     * Toggles progress bar visibility.
     *
     * @param visible tells if view is to be made visible.
     */
    void toggleProgressBar(boolean visible);

    /**
     * Toggles bottom bar visibility.
     *
     * @param visible tells if view is to be made visible.
     */
    void toggleBottomBar(boolean visible);

    /**
     * Toggles view visibility of the entire order details page.
     *
     * @param visible tells if view is to be made visible.
     */
    void toggleOrderDetails(boolean visible);

    /**
     * shows error message.
     */
    void displayErrorMessage();

    /**
     * shows error Toast dialog.
     */
    void displayErrorToast();

    /**
     * Shows the modify order button as enabled or disabled.
     *
     * @param enabled true if the button is to be enabled.
     */
    void enableModifyOrderButton(boolean enabled);

    /**
     * Shows a restrict modification message View.
     */
    void showRestrictModificationMessage();

    /**
     * Launch the cart with given store and order to modify.
     *
     * @param taltelinStore the target store.
     * @param purchaseDetails the placed order.
     */
    void launchModifyOrder(TaltelinStore taltelinStore, PurchaseDetails purchaseDetails);

    /**
     * This method binds the modify order button to onModifyOrderClick listener.
     */
    void bindModifyOrderButton();

    /**
     * This method shows an error Toast dialog with a message when the order is not modifiable.
     */
    void displayNotModifiableError();

    /**
     * shows the error dialog.
     *
     * @param isClose tells what kind of error exception to show.
     */
    void displayCancelError(boolean isClose);

    /**
     * getStoreDetails.
     *
     * @param division the division no of the designated store.
     * @param storeNo the store no of the designated store.
     */
    void getStoreDetails(String division, String storeNo);

    /**
     * shows cancel order loading while order gets cancelled.
     */
    void showCancelOrderLoading();

    /**
     * hides cancel order loading after the cancel order call finishes.
     */
    void hideCancelOrderLoading();

    /**
     * refreshes purchase details view once cancel order is successful.
     */
    void refreshPurchaseDetails();

    /**
     * navigate to PurchaseDetailsActivity with cancelledOrder.
     */
    void navigateToCancelledOrderDetails();

    /**
     * tells the user that another order is already being modified.
     */
    void notifyUserOfAlreadyModifyingOrder();
  }

  /**
   * Presenter for Purchase Details.
   *
   */
  abstract class Presenter extends AbstractPresenter<View> implements TaltelinStoreListener {
    /**
     * start.
     */
    abstract void start();

    /**
     * checks whether cancel order button should be displayed.
     *
     * @return true iff it has to be displayed.
     */
    abstract boolean isCancelOrderEnabled();

    /**
     * initiates modification of the order according to the customer selection.
     *
     * @param initiateModificationConfirmed true if customer has confirmed the modification.
     */
    public abstract void initiateModification(boolean initiateModificationConfirmed);

    /**
     * sets the order id.
     *
     * @param orderId id of the order to show.
     */
    public abstract void setOrderId(String orderId);

    /**
     * cancels the order.
     */
    public abstract void cancelOrder();
  }
}
