/*
 * Loads one order's details from the purchase history service, shows them, and decides whether the
 * order may be modified or cancelled. setOrderId must be called before start, which shows the
 * spinner and requests the order. The parsed result in purchaseDetails is read by the later
 * actions, so initiateModification, isCancelOrderEnabled and the cancel callback depend on a
 * successful load. Modification goes through InitiateModification, whose callbacks open the cart
 * in the current store or ask the view for the order's store. Cancel results arrive in update as
 * loading, success or error states.
 */
package com.taltelin.mobile.purchasehistory.details;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.taltelin.mobile.analytics.events.purchasehistory.CancelOrderEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.checkout.cancel_order.CancelOrder;
import com.taltelin.mobile.checkout.service.exceptions.CancelOrderException;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetailsDeserializer;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.util.InitiateModification;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for PurchasedHistoryDetails.
 */
public class PurchaseDetailsPresenter extends PurchaseDetailsContract.Presenter
    implements CancelOrder.Receiver, InitiateModification.CallBack {
  /**
   * Matched exactly against the error text from InitiateModification to detect that another order
   * is already being modified.
   */
  private static final String ANOTHER_ORDER_BEING_MODIFIED = "Another Order is being modified";

  private TaltelinContext taltelinContext;
  private String orderId;
  /**
   * Stays null until the details request succeeds and is parsed; the methods below read it without
   * a null check.
   */
  @VisibleForTesting PurchaseDetails purchaseDetails;

  private CancelOrder cancelOrder;
  private PurchaseHistoryApi purchaseHistoryApi;
  private InitiateModification initiateModification;
  /**
   * Compared case-sensitively with the InitiateModification error to treat the order as not
   * modifiable.
   */
  private static final String CANNOT_MODIFY_ORDER = "Cannot modify order";
  /**
   * Value isSameBannerOrder returns when the order has no banner, so such orders count as
   * same-banner and stay modifiable.
   */
  private static boolean IS_CROSS_BANNER_MODIFICATION_ALLOWED_BY_DEFAULT = true;
  private SearchCategoryFetcher categoryFetcher;

  /**
   * Constructor.
   *
   * @param taltelinContext TaltelinContext for dagger injection.
   * @param cancelOrder cancels an order.
   * @param initiateModification starts the modification of an order.
   * @param purchaseHistoryApi service for purchase details.
   * @param categoryFetcher fetches the search categories of a store.
   */
  @Inject
  public PurchaseDetailsPresenter(TaltelinContext taltelinContext,
      CancelOrder cancelOrder,
      InitiateModification initiateModification,
      PurchaseHistoryApi purchaseHistoryApi,
      SearchCategoryFetcher categoryFetcher) {
    this.taltelinContext = taltelinContext;
    this.cancelOrder = cancelOrder;
    this.purchaseHistoryApi = purchaseHistoryApi;
    this.initiateModification = initiateModification;
    this.categoryFetcher = categoryFetcher;
  }

  @Override
  public void setOrderId(String orderId) {
    // Must be set before start, initiateModification or cancelOrder, which all send it to
    // services.
    this.orderId = orderId;
  }

  @Override
  public void start() {
    // Before the request, the spinner is shown and the details and bottom bar are hidden, so only
    // the spinner is visible while loading.
    onLoading();
    getPurchaseDetails();
  }

  /**
   * get the purchase history details from the server.
   */
  private void getPurchaseDetails() {
    // The request runs asynchronously, and exactly one of onResponse or onFailure handles its
    // outcome.
    purchaseHistoryApi.getOrderDetailsFromMasterOrder(orderId, null, null).enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            // A non-success status or an empty body is treated the same as a network failure.
            if (response.isSuccessful() && response.body() != null) {

              // The parsed result replaces any earlier purchaseDetails before the view is updated.
              purchaseDetails = JsonHelper.parse(response.body().byteStream(),
                  PurchaseDetails.class, new PurchaseDetailsDeserializer());

              onRetrievePurchaseDetailSuccess();

            } else {
              onRetrievePurchaseDetailFailure();
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            onRetrievePurchaseDetailFailure();
          }
        });

  }

  /**
   * Error response from server.
   */
  private void onRetrievePurchaseDetailFailure() {
    // Only the spinner is hidden, and the details and bottom bar stay hidden from onLoading, so
    // just the error message remains.
    getViewOrThrow().displayErrorMessage();
    getViewOrThrow().toggleProgressBar(false);
  }

  /**
   * Success response from server.
   */
  private void onRetrievePurchaseDetailSuccess() {
    getViewOrThrow().toggleOrderDetails(true);
    getViewOrThrow().showData(purchaseDetails);
    getViewOrThrow().toggleBottomBar(true);

    /*
     * Modify order is disabled for Instacart orders and for orders placed under another banner.
     */
    if ((purchaseDetails.getOrderSummary() != null &&
        purchaseDetails.getOrderSummary().getPurchaseType() != null &&
        purchaseDetails.getOrderSummary().getPurchaseType().equalsIgnoreCase("Instacart")) ||
        !isSameBannerOrder(purchaseDetails)) {
      // Example: purchase type "INSTACART" in any case, or order banner "other" when the current
      // banner key is "taltelin", lands here. The button is then disabled whatever isModifiable
      // says.
      getViewOrThrow().enableModifyOrderButton(false);
      getViewOrThrow().showRestrictModificationMessage();
    } else {

      /*
       * For regular orders, this method checks if the order is modifiable. If yes, then it enables
       * the Button. If not then it shows a Message that the order is not modifiable.
       */
      getViewOrThrow().enableModifyOrderButton(purchaseDetails.isModifiable());

      // The click listener is bound only for a modifiable order; otherwise the disabled button is
      // paired with the restriction message.
      if (purchaseDetails.isModifiable()) {
        getViewOrThrow().bindModifyOrderButton();
      } else {
        getViewOrThrow().showRestrictModificationMessage();
      }
    }
    // The spinner is hidden last, after every visibility and button decision has been applied.
    getViewOrThrow().toggleProgressBar(false);
  }

  @Override
  public void initiateModification(boolean initiateModificationConfirmed) {
    // onInitiateModificationError and onFailedStoreLoad restore the page through
    // onLoadingComplete.
    onLoading();
    // Passes this as the callback, so the result returns through onInitiateModificationSuccess or
    // onInitiateModificationError. getOrderSummary is read without a null check, so the loaded
    // order must have a summary.
    initiateModification.execute(this,
        purchaseDetails.getStoreNumber(),
        purchaseDetails.getDivisionNumber(),
        orderId,
        purchaseDetails.getOrderSummary().getPurchaseType(),
        initiateModificationConfirmed);
  }

  @Override
  public void onInitiateModificationSuccess() {
    final StoreManagerComponent manager = taltelinContext.getComponent(StoreManagerComponent.class);
    final TaltelinStore currentStore = manager.getCurrentStore();

    // When the current store matches the order's store and division, its search categories are
    // requested and the cart opens directly; otherwise the view must fetch the order's store
    // first.
    if (currentStore != null && isOrderedStore(currentStore)) {
      fetchProductCategories(currentStore.getStoreNumber(), currentStore.getDivisionNumber(),
          currentStore.getBannerKey());
      getViewOrThrow().launchModifyOrder(currentStore, purchaseDetails);
    } else {
      // Division comes first here, while execute above takes store number first.
      getViewOrThrow().getStoreDetails(purchaseDetails.getDivisionNumber(), purchaseDetails.getStoreNumber());
    }
  }

  @Override
  public void onInitiateModificationError(String error) {

    // Example: "Cannot modify order" disables the button and shows both the message and a toast.
    // "Another Order is being modified" only notifies the user. Any other text re-enables the
    // button and shows a generic error toast.
    if (error.equals(CANNOT_MODIFY_ORDER)) {
      getViewOrThrow().enableModifyOrderButton(false);
      getViewOrThrow().showRestrictModificationMessage();
      getViewOrThrow().displayNotModifiableError();
    } else if (error.contentEquals(ANOTHER_ORDER_BEING_MODIFIED)) {
      getViewOrThrow().notifyUserOfAlreadyModifyingOrder();
    } else {
      getViewOrThrow().enableModifyOrderButton(true);
      getViewOrThrow().displayErrorToast();
    }

    // Every error branch ends by restoring the details page and hiding the spinner shown by
    // initiateModification.
    onLoadingComplete();
  }

  @Override
  public void onSuccessfulStoreLoad(TaltelinStore taltelinStore) {
    // The store loaded for this order is used in place of the current store.
    getViewOrThrow().launchModifyOrder(taltelinStore, purchaseDetails);
  }

  @Override
  public void onFailedStoreLoad() {
    onLoadingComplete();
    getViewOrThrow().displayErrorToast();
  }

  /**
   * Cancels the order.
   */
  @Override
  public void cancelOrder() {
    // Passes this as the receiver, so progress and outcome arrive through update.
    cancelOrder.execute(orderId, this);
  }

  @Override
  public boolean isCancelOrderEnabled() {
    // Cancel follows the same modifiable flag as the modify button, so the details must already be
    // loaded.
    return purchaseDetails.isModifiable();
  }

  @Override
  public void update(Lce<String> cancelResult) {

    // A loading state only shows the cancel spinner and returns; the next non-loading state hides
    // it.
    if (cancelResult.isLoading()) {
      getViewOrThrow().showCancelOrderLoading();
      return;
    }

    getViewOrThrow().hideCancelOrderLoading();

    if (!cancelResult.hasError()) {
      // On success, an analytics event for the order is posted before the view is refreshed.
      new CancelOrderEvent(taltelinContext, purchaseDetails).post();
      refreshView();
    } else {
      try {
        // The stored error is rethrown so that its type picks the dialog: CancelOrderException
        // passes true, ApplicationException passes false.
        throw cancelResult.getError();
      } catch (CancelOrderException cancelOrderException) {
        getViewOrThrow().displayCancelError(true);
      } catch (ApplicationException applicationException) {
        getViewOrThrow().displayCancelError(false);
      }
    }
  }

  private void refreshView() {
    // When the cancelled-purchases feature is on, the user goes to the cancelled order's details;
    // otherwise the current page reloads.
    if (isCancelledOrderTabEnabled()) {
      getViewOrThrow().navigateToCancelledOrderDetails();
    } else {
      getViewOrThrow().refreshPurchaseDetails();
    }
  }

  private boolean isOrderedStore(TaltelinStore taltelinStore) {
    // TextUtils.equals counts two nulls as equal, so a missing number on both sides still matches.
    return TextUtils.equals(taltelinStore.getStoreNumber(), purchaseDetails.getStoreNumber())
        && TextUtils.equals(taltelinStore.getDivisionNumber(), purchaseDetails.getDivisionNumber());
  }

  private boolean isSameBannerOrder(PurchaseDetails purchaseDetails) {
    String orderBanner = purchaseDetails.getBanner();
    if (orderBanner != null) {
      // Compared case-insensitively, so "TALTELIN" and "taltelin" count as the same banner.
      return orderBanner.toLowerCase()
          .equals(taltelinContext.getBanner().getBannerKey().toLowerCase());
    }
    // An order without a banner skips the comparison and gets this flag, currently true.
    return IS_CROSS_BANNER_MODIFICATION_ALLOWED_BY_DEFAULT;
  }

  private boolean isCancelledOrderTabEnabled() {
    return ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
        BootstrapFeatureWrapper.BootstrapFeature.CANCELLED_PURCHASES);
  }

  /**
   * Shows the loading screen.
   */
  private void onLoading() {
    // The spinner is shown while the bottom bar and details are hidden; onLoadingComplete reverses
    // all three.
    getViewOrThrow().toggleProgressBar(true);
    getViewOrThrow().toggleBottomBar(false);
    getViewOrThrow().toggleOrderDetails(false);
  }

  /**
   * Hides the spinner and shows the order details and bottom bar again.
   */
  private void onLoadingComplete() {
    getViewOrThrow().toggleBottomBar(true);
    getViewOrThrow().toggleOrderDetails(true);
    getViewOrThrow().toggleProgressBar(false);
  }

  private void fetchProductCategories(String storeNumber, String divisionNumber, String bannerKey) {
    // The result of the category fetch is not used here.
    categoryFetcher.fetchSearchCategories(storeNumber, divisionNumber, bannerKey);
  }
}
