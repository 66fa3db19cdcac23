/*
 * Serves as the age-restricted items step's View in AgeRestrictedItemsContract. It wires the
 * adapter into the list, attaches the presenter once its views exist and detaches it with them,
 * and turns presenter calls into list updates, progress dialogs and error messages. A reservation
 * change goes out through MobileFulfillmentHelper with a DetachableResultsReceiver, whose callback
 * is connected only from onResume to onPause. onReceiveResult passes successes and reservation
 * errors back to the presenter. A click on its alert dialog, including one restored after
 * recreation, sends the presenter back to choosing a reservation.
 */
package com.taltelin.mobile.checkout.ui.agerestricteditems;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dranotia.mobile.R;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.List;

import javax.inject.Inject;

public class AgeRestrictedItemsFragment extends ButterKnifeFragment implements
    AlertDialogFragment.AlertDialogClickListener,
    AgeRestrictedItemsContract.View, DetachableResultsReceiver.Receiver {

    /**
     * Request code for the reservation error dialog; onClick ignores both the request code and the
     * button id.
     */
    private static final int ALERT_DIALOG_REQUEST_CODE = 0;

    @BindView(com.taltelin.mobile.R.id.clicklist_store_results_recycler)
    RecyclerView recyclerView;

    @Inject
    AgeRestrictedItemsContract.Presenter presenter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefresh;

    private AgeRestrictedItemsAdapter mAgeRestrictedItemsAdapter;
    private DetachableResultsReceiver receiver;
    private ProgressDialog progressDialog;

    public static AgeRestrictedItemsFragment buildFragment() {
        return new AgeRestrictedItemsFragment();
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);

        // Injection comes first because onViewCreated already uses the presenter field.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
        mAgeRestrictedItemsAdapter = new AgeRestrictedItemsAdapter();
        // The Handler binds to the Looper of the thread running onCreate, which is the main
        // thread.
        receiver = new DetachableResultsReceiver(new Handler());

        // After recreation, looks up a dialog under the shared tag and sets this new fragment
        // instance as its click listener.
        if (onSavedInstanceState != null) {
            AlertDialogFragment alertDialog =
                (AlertDialogFragment) getFragmentManager().findFragmentByTag("AlertDialogWithListener");
            if (alertDialog != null) {
                alertDialog.setOnClickListener(this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.taltelin.mobile.R.layout.cart_unresolveditems_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAgeRestrictedItemsAdapter);
        recyclerView.addItemDecoration(new PaddedDividerItemDecoration(getContext(), mAgeRestrictedItemsAdapter));
        // The swipe layout serves only as the loading spinner driven by
        // showFetchingItemsIndicator; user swipes are disabled.
        mSwipeRefresh.setEnabled(false);

        // Attached last, after the list and swipe layout are set up, so the presenter can show the
        // indicator and the items right away.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Results reach onReceiveResult only while this fragment is resumed; onPause clears the
        // receiver again.
        receiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        receiver.clearReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching together with the view stops presenter calls into views that are going away;
        // the presenter's result handlers check getView() before touching the view.
        presenter.detachView();
    }

    @Override
    public void updateActionBar() {
        updateSupportActionBar(getString(com.taltelin.mobile.R.string.cart_unresolved_items_title));
    }

    @Override
    public void displayAgeRestrictedItems(List<CartItem> items) {
        mAgeRestrictedItemsAdapter.setProducts(items);
    }

    @Override
    public void showFetchingItemsIndicator(boolean show) {
        mSwipeRefresh.setRefreshing(show);
    }

    @Override
    public void changeReservation(FulfillmentRequest confirmation, ShoppingContext shoppingContext) {
        // Reserves at the destination's store number, division number and banner key, so the
        // shopping context must have a destination with a store or a NullPointerException follows.
        ShoppingLocationDetails location = shoppingContext.getLocation().getDestination();
        MobileFulfillmentHelper.forResultsReceiver(
            getTaltelinContext(),
            location.getStoreNumber(),
            location.getDivisionNumber(),
            location.getStore().getBannerKey(),
            MobileFulfillmentService.ActionType.MAKE_RESERVATION,
            receiver)
            .withFulfillmentRequest(confirmation)
            .build();
    }

    @Override
    public void showReservationErrorMsg() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.alertDialogFragment(
            getString(com.taltelin.mobile.R.string.checkout_reservation_error_button),
            getString(com.taltelin.mobile.R.string.checkout_reservation_error_body))
            .withTitle(getContext().getString(com.taltelin.mobile.R.string.checkout_reservation_error_title))
            .withClickListener(this, ALERT_DIALOG_REQUEST_CODE)
            .build();

        // Shows the dialog under the shared tag and reports the error body with this page's
        // fulfillment analytics names.
        ErrorMessenger.from(getTaltelinContext()).showAlertDialog(alertDialogFragment, requireFragmentManager(),
            "AlertDialogWithListener",
            getString(com.taltelin.mobile.R.string.checkout_reservation_error_body), getAnalyticsFeatureName(),
            getAnalyticsPageName(), ErrorEventConstants.FULFILLMENT, "");
    }

    @Override
    public void showReservationProgressDialog(boolean show) {
        if (show) {
            // Indeterminate and not cancelable, so the user cannot dismiss it; only a later call
            // with false hides it. Each true call creates a new dialog and keeps only the latest
            // one in progressDialog.
            progressDialog = ProgressDialog.show(getContext(),
                getContext().getString(com.taltelin.mobile.R.string.checkout_reservation_reserving_time_title),
                getString(com.taltelin.mobile.R.string.checkout_reservation_reserving_time_body),
                true, false);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showUserFriendlyError(String errorMessage) {
        GUIUtil.displayMessage(getContext(), errorMessage);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 21: reservation succeeded, 22: reservation failed
        if (resultCode == MobileFulfillmentService.SUCCESS) {
            // A success without the reservationResults key is dropped: the presenter is not told,
            // and the progress dialog stays shown.
            if (resultData.containsKey("reservationResults")) {
                presenter.onSuccessfulReservation(
                    (FulfillmentConfirmation) resultData.getParcelable("reservationResults"));
            }
        } else if (resultCode == MobileFulfillmentService.RESERVATION_ERROR) {
            presenter.onReservationError();
        } else {
            // Any other result code hides the progress dialog here, because the presenter is not
            // called on this path; on the reservation error path the presenter hides it.
            showReservationProgressDialog(false);
            ErrorMessenger
                .from(getTaltelinContext())
                .showToast(
                    getContext(),
                    com.taltelin.mobile.R.string.technical_difficulty_error,
                    getAnalyticsFeatureName(),
                    getAnalyticsPageName(),
                    ErrorEventConstants.FULFILLMENT);
        }
    }

    @Override
    public void onClick(int requestCode, int buttonId) {
        // Any button of any dialog using this listener sends the user back to the order method
        // step through the presenter.
        presenter.onChooseNewReservation();
    }

    @Override
    public String getAnalyticsFeatureName() {
        // Feature and page names passed with each error this fragment reports.
        return "fulfillment";
    }

    @Override
    public String getAnalyticsPageName() {
        return "age restricted items";
    }
}
