/*
 * Lets the user choose a prescription pick-up pharmacy either from recent stores or by searching.
 * Recent stores from the AddPrescriptionModel fill a spinner and a popup menu. Picking one keeps
 * its facility id and asks PickUpStoreIntentService for store details; a success saves the store
 * in the model and starts a request to PromiseTimeIntentService. When promise times arrive,
 * PickUpInformationActivity starts with the model and the times. Both services report through one
 * DetachableResultsReceiver, which is attached in onResume and cleared in onPause, and a single
 * progress dialog covers the promise-time wait.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStores;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStoresItem;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService;
import com.taltelin.mobile.pharmacy.service.is.PickUpStoreIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Select Pickup location from recent store domain.
 */

public class PickUpLocationSelectFragment extends ButterKnifeFragment
        implements DetachableResultsReceiver.Receiver {

    /**
     * Holds the prescription being built; onCreate restores it from saved state or fragment
     * arguments, and getModel creates it if it is still null.
     */
    AddPrescriptionModel model;

    /**
     * Extra that is set to true on the intent sent by the search button.
     */
    private final static String SEARCH_PHARMACY = "searchPharmacy";

    public final static String PROMISE_TIMES = "PROMISE_TIMES";
    public final static String PHARMACY_SELECTED_CHECKED = "selectRecentPharmacyChecked";
    public final static String PROMISE_TIME_RECEIVED = "promiseTimeReceived";
    /**
     * Tracks whether the recent-pharmacy option is selected; it controls the select container's
     * visibility and survives recreation under PHARMACY_SELECTED_CHECKED.
     */
    private boolean selectRecentPharmacyChecked = false;

    @Nullable
    @BindView(R.id.pharmacy_add_transfer_select_recent_button)
    RadioButton addTransferSelectPharmacyButton;

    @Nullable
    @BindView(R.id.pharmacy_add_transfer_search_button)
    RadioButton addTransferSearchPharmacyButton;

    @Nullable
    @BindView(R.id.pharmacy_add_transfer_select_search_group)
    LinearLayout addTransferRadioGroup;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_pharmacy_select_container)
    LinearLayout addTransferPharmacySelectContainer;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_pharmacy_filter)
    Spinner addTransferPharmacySelectFilter;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_pharmacy_filter_frame_Layout)
    FrameLayout addTransferPharmacySelectFilterFrameLayout;

    /**
     * Same order as the display entries after the leading prompt, so display entry n maps to item
     * n - 1.
     */
    public List<RecentStoresItem> recentStoresItems;

    private Context mContext;
    private ProgressDialog progressDialog;
    private TaltelinStore taltelinStore;
    private StorePromiseTime storePromiseTimes;
    private RecentStores patientRecentPharmacyStores;
    /**
     * Set when a recent store is picked; getStoreInfo and getPromiseTime both read it.
     */
    public String facilityId;
    private DetachableResultsReceiver resultsReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.pharmacy_add_prescription_step_three_pickup_location;
    }

    public AddPrescriptionModel getModel() {
        if (model == null) {
            model = new AddPrescriptionModel();
        }
        return model;
    }

    public AddPrescriptionModel setModel(AddPrescriptionModel model) {
        this.model = model;
        return model;
    }

    /**
     * Build pharmacy fragment with bundle of
     * {@link com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel}
     * @param  addPrescriptionModel Model
     * @return pharmacy fragment
     */
    public static PickUpLocationSelectFragment buildFragment(
            AddPrescriptionModel addPrescriptionModel) {

        PickUpLocationSelectFragment fragment = new PickUpLocationSelectFragment();

        Bundle bundle = new Bundle();
        // The model travels under the same key that onCreate, onSaveInstanceState and the outgoing
        // intents use.
        bundle.putParcelable("rx.add.prescription.model", addPrescriptionModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance; it has a target only between onResume and onPause.
        resultsReceiver = new DetachableResultsReceiver(new Handler());
        // Saved state wins over the arguments, so model changes made after creation survive
        // recreation.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable("rx.add.prescription.model");
            selectRecentPharmacyChecked = savedInstanceState.getBoolean(PHARMACY_SELECTED_CHECKED);
        } else {
            model = getArguments().getParcelable("rx.add.prescription.model");
            setModel(model);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Choosing recent stores only reveals the container with the recent-store picker; it
        // starts no request.
        addTransferSelectPharmacyButton
                .setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                addTransferSelectPharmacyButton.setChecked(true);
                selectRecentPharmacyChecked = true;


                if (addTransferPharmacySelectContainer != null) {
                    addTransferPharmacySelectContainer
                            .setVisibility(View.VISIBLE);
                }
            }
        });

        // The search button hides the recent picker, clears the recent-selection flag and opens
        // PickUpInformationActivity in search mode with the current model.
        addTransferSearchPharmacyButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        addTransferSearchPharmacyButton.setChecked(false);
                        selectRecentPharmacyChecked = false;


                        if (addTransferPharmacySelectContainer != null) {
                            addTransferPharmacySelectContainer
                                    .setVisibility(View.GONE);
                        }
                        Intent intent  = PickUpInformationActivity
                                .buildIntent(getContext(), getModel());
                        intent.putExtra(SEARCH_PHARMACY,true);
                        intent.putExtra("rx.add.prescription.model", getModel());
                        startActivity(intent);
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The search button is reset to unchecked on every resume, while the recent button and
        // container follow the flag. For example, returning from the search activity leaves both
        // buttons unchecked and the container hidden.
        addTransferSearchPharmacyButton.setChecked(false);
        addTransferSelectPharmacyButton.setChecked(selectRecentPharmacyChecked);

        if (selectRecentPharmacyChecked) {
            if (addTransferPharmacySelectContainer != null) {
                addTransferPharmacySelectContainer
                        .setVisibility(View.VISIBLE);
            }
        } else {
            if (addTransferPharmacySelectContainer != null) {
                addTransferPharmacySelectContainer
                        .setVisibility(View.GONE);
            }
        }

        GUIUtil.hideSoftKeyboard(getView());
        // Attaches this fragment to the shared results receiver so service results reach it while
        // resumed.
        resultsReceiver.setReceiver(this);
    }

    @Override
    public void onAttach(Context context) {
        // The context is kept for getPromiseTime and showProgress, and showProgress casts it to an
        // Activity.
        this.mContext = context;
        super.onAttach(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches while paused, pairing with setReceiver in onResume.
        resultsReceiver.clearReceiver();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(PickUpLocationSelectFragment.PHARMACY_SELECTED_CHECKED,
                    selectRecentPharmacyChecked);
        outState.putParcelable("rx.add.prescription.model", model);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Applies the same visibility rule as onResume from the saved flag; onResume later runs
        // and applies it again.
        if (savedInstanceState != null) {
            selectRecentPharmacyChecked = savedInstanceState
                    .getBoolean(PickUpLocationSelectFragment.PHARMACY_SELECTED_CHECKED);
            addTransferSelectPharmacyButton.setChecked(selectRecentPharmacyChecked);

            if (selectRecentPharmacyChecked) {
                if (addTransferPharmacySelectContainer != null) {
                    addTransferPharmacySelectContainer
                            .setVisibility(View.VISIBLE);
                }
            } else {
                if (addTransferPharmacySelectContainer != null) {
                    addTransferPharmacySelectContainer
                            .setVisibility(View.GONE);
                }
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recent stores are read from the model only when arguments exist, and the model must
        // carry a RecentStores whose items list is set.
        if (getArguments() != null) {
            patientRecentPharmacyStores = getModel().getRecentStores();
            fillSpinnerWithRecentAddress(patientRecentPharmacyStores);
        }
    }

    /**
     * Builds one display line per recent store after a leading prompt entry, then uses the lines
     * for both the spinner adapter and a popup menu opened from the frame layout.
     */
    private void fillSpinnerWithRecentAddress(RecentStores patientRecentPharmacyStoresList) {

        List<String> concatRecentPharmacyStores = new ArrayList<>();

        recentStoresItems = patientRecentPharmacyStoresList.items;

        concatRecentPharmacyStores.add(getActivity().getResources()
                .getString(R.string.pharmacy_add_prescription_choose_one));

        // Runs i from 1 to size and reads item i - 1, so entry i of the display list matches
        // recentStoresItems index i - 1.
        for (int i = 1; i < recentStoresItems.size() + 1; i++) {

            String address = "";
            String city = "";
            String state = "";
            String zip = "";

            // A missing address part is left out together with its separator; address and city add
            // a trailing comma and space, and state adds a trailing space.
            if (recentStoresItems.get(
                    i - 1).address.address1 == null) {
                address = "";
            } else {
                address = StringUtil.formatFirstLetterUpperCase(
                        recentStoresItems.get(i - 1).address.address1.toLowerCase()) + ", ";
            }
            if (recentStoresItems.get(
                    i - 1).address.city == null) {
                city = "";
            } else {
                city = StringUtil.formatFirstLetterUpperCase(
                        recentStoresItems.get(i - 1).address.city.toLowerCase()) + ", ";
            }
            if (recentStoresItems.get(
                    i - 1).address.state == null) {
                state = "";
            } else {
                // The state is fully uppercased, so capitalize changes nothing more; for example,
                // state "oh" with zip "43215" gives "OH 43215".
                state = StringUtils.capitalize(
                        recentStoresItems.get(i - 1).address.state.toUpperCase()) + " ";
            }
            if (recentStoresItems.get(
                    i - 1).address.zipCode == null) {
                zip = "";
            } else {
                zip = StringUtils.capitalize(
                        recentStoresItems.get(i - 1).address.zipCode);
            }

            // With a null city, for example, the line is the address part followed by state and
            // zip, with no empty comma segment.
            concatRecentPharmacyStores.add(address + city + state + zip);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(addTransferPharmacySelectFilter
                .getContext(), R.layout.pharmacy_refills_patient_spinner_selected_item,
                concatRecentPharmacyStores);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        if (addTransferPharmacySelectFilter != null) {
            addTransferPharmacySelectFilter.setAdapter(adapter);
        }

        // The popup repeats the display list and uses each index as both item id and order, so an
        // item's id equals its position in the list.
        addTransferPharmacySelectFilterFrameLayout.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), addTransferPharmacySelectFilterFrameLayout,
                    Gravity.NO_GRAVITY, 0, R.style.PopupMenu);

            for (int i = 0; i < concatRecentPharmacyStores.size(); i++) {
                popup.getMenu().add(0, i, i, concatRecentPharmacyStores.get(i));
            }

            // Item id 0 is the prompt; a fixed color span sets it apart from the store entries.
            MenuItem item = popup.getMenu().findItem(0);
            SpannableString s = new SpannableString(item.getTitle());
            s.setSpan(new ForegroundColorSpan(0xFF888888), 0, s.length(), 0);
            item.setTitle(s);

            popup.setOnMenuItemClickListener(item1 -> {
                int position = item1.getItemId();

                // Choosing the prompt does nothing. Any other id n picks recentStoresItems index n
                // - 1, so with three stores, id 2 selects the second store and starts the store
                // lookup.
                if (position != 0) {
                    addTransferSelectPharmacyButton.setChecked(false);
                    selectRecentPharmacyChecked = false;


                    facilityId = recentStoresItems.get(position - 1).facilityId;
                    getStoreInfo();
                }

                return true;
            });

            popup.show();
        });
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // On store-info success, the store and its facility id go into the model, then the
        // promise-time request starts. On a store-info error with no store, the model's store is
        // cleared and the error message is shown.
        if (resultCode == PickUpStoreIntentService.RESULT_CODE_SUCCESS_STORE_INFO) {
            if (resultData.containsKey("pharmacyStoreInfo")) {
                getModel().setStore((TaltelinStore) resultData.getParcelable(
                        "pharmacyStoreInfo"));
                getModel().setFacilityId(getModel().getStore().getFacilityId());

                getPromiseTime();
            }
        } else if (resultCode == PickUpStoreIntentService.RESULT_CODE_ERROR_STORE_INFO) {
            taltelinStore = resultData.getParcelable("pharmacyStoreInfo");
            if (taltelinStore == null) {
                getModel().setStore((null));
                String error = resultData.getString("ERROR");
                displayErrorToast(error);
            }
        }

        // Promise-time results are checked separately. Success closes the progress dialog and
        // navigates; an error with no times closes it and shows the error.
        if (resultCode == PromiseTimeIntentService.RESULT_CODE_SUCCESS_PROMISE_TIME) {
            if (resultData.containsKey(PROMISE_TIMES)) {
                storePromiseTimes = resultData.getParcelable(PROMISE_TIMES);
                hideProgress();
                navigateToNextFragment(storePromiseTimes);
            }
        } else if (resultCode == PromiseTimeIntentService.RESULT_CODE_ERROR_PROMISE_TIME) {
            storePromiseTimes = resultData.getParcelable(PROMISE_TIMES);
            if (storePromiseTimes == null) {
                hideProgress();
                String error = resultData.getString("ERROR");
                displayErrorToast(error);
            }
        }
    }

    private void displayErrorToast(String error) {
        GUIUtil.displayMessage(getContext(), error);
    }

    /**
     * Starts the pick-up information activity with the model and promise times, but only when both
     * the times and the model's store are present; otherwise the built intent is dropped.
     */
    public void navigateToNextFragment(StorePromiseTime storePromiseTimes1) {
        storePromiseTimes = storePromiseTimes1;

        Intent intent  = PickUpInformationActivity.buildIntent(getContext(), getModel());
        intent.putExtra(PROMISE_TIME_RECEIVED, true);
        intent.putExtra(PROMISE_TIMES, storePromiseTimes);

        if (storePromiseTimes != null && getModel().getStore() != null) {
            startActivity(intent);
        }
    }

    /**
     * Requests the store info for the selected facility; the result comes back to onReceiveResult
     * through resultsReceiver.
     */
    public void getStoreInfo() {
        Intent intent = PickUpStoreIntentService.buildGetStoreInfoForPickUpIntent(
                getContext(), resultsReceiver, facilityId);
        getActivity().startService(intent);

    }

    /**
     * The progress dialog opened here stays up until a promise-time result or a cancel closes it.
     */
    public void getPromiseTime() {
        Intent intent = PromiseTimeIntentService.buildMobilePharmacyPromiseIntent(
                mContext, resultsReceiver, facilityId);
        mContext.startService(intent);
        showProgress(R.string.pharmacy_add_prescription_loading_message);

    }

    /**
     * Creates the dialog on first use. An existing hidden dialog is reused with the new message,
     * while one that is already showing keeps its old message. Cancelling calls hideProgress,
     * which also drops the reference.
     */
    public void showProgress(int messageId) {
        DialogInterface.OnCancelListener cancelListener = dialogInterface -> hideProgress();
        if (progressDialog == null) {
            Activity parent = (Activity) mContext;
            progressDialog = GUIUtil.createAndStartIndeterminateProgressDialog(
                    parent, messageId, cancelListener);
        } else if (progressDialog != null && !progressDialog.isShowing()) {
            String message = getResources().getString(messageId);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.show();
        }
    }

    /**
     * Dismiss failures are logged at verbose level and ignored; the reference is cleared either
     * way, so the next showProgress builds a new dialog.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.v(this.getClass().getSimpleName(), "Error dismissing progress dialog", e);
            }
            progressDialog = null;
        }
    }
}
