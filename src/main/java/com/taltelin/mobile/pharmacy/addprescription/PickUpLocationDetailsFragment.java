/*
 * Shows the store chosen for a prescription request, its pharmacy hours and, when present, its
 * promised pickup date and time, then sends the user on to the review step. buildFragment packs
 * the request model and promise times into the arguments. onViewCreated reads them back, copies
 * the store's facility id into the model, fills the views and records the soonest pickup time. The
 * model also travels through saved state under the same key used for the arguments. The review
 * button hands whatever model the fragment holds at click time to ReviewRequestActivity.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.List;

/**
 * Fragment that shows the details of the selected pickup location.
 */
public class PickUpLocationDetailsFragment extends ButterKnifeFragment {
    /**
     * Every view field is optional: it stays null when the layout lacks the id, which is why most
     * uses below check for null first.
     */
    @BindView(R.id.add_prescription_prescription_store)
    @Nullable
    TextView selectedStoreName;

    @BindView(R.id.add_prescription_address_line_one)
    @Nullable
    TextView selectedStoreAddressLine;

    @BindView(R.id.add_prescription_store_city_state_zip)
    @Nullable
    TextView selectedStoreStateCityZip;

    @BindView(R.id.add_prescription_pharmacy_phone_number)
    @Nullable
    TextView selectedStorePhoneNum;

    @BindView(R.id.add_prescription_pharmacy_hours_sunday)
    @Nullable
    TextView pharmacyHoursSunday;

    @BindView(R.id.add_prescription_pharmacy_hours_mon_to_fri)
    @Nullable
    TextView pharmacyHoursMonFri;

    @BindView(R.id.add_prescription_pharmacy_hours_sat)
    @Nullable
    TextView pharmacyHoursSat;

    @BindView(R.id.add_prescription_pharmacy_promised_date)
    @Nullable
    TextView promiseTimeDate;

    @BindView(R.id.add_prescription_pharmacy_promise_time_head)
    @Nullable
    TextView promiseTimeHeading;

    @BindView(R.id.add_prescription_pharmacy_promise_time)
    @Nullable
    TextView promiseTime;

    @BindView(R.id.pharmacy_add_prescription_review_request_button)
    @Nullable
    Button reviewRequestButton;

    @BindView(R.id.pharmacy_add_prescription_step_four_promise_time_details_item)
    @Nullable
    LinearLayout promiseTimeDetailsContainer;

    /**
     * Request being built; it comes from the arguments or saved state, or is created empty by
     * getModel.
     */
    private AddPrescriptionModel model;

    /**
     * Argument key for the promise times; the model instead uses a literal key repeated in
     * buildFragment, onCreate, onSaveInstanceState and onViewCreated, so those four must stay
     * identical.
     */
    public static final String PROMISE_TIMES = "PROMISE_TIMES";

    /**
     * Read only from the arguments in onViewCreated; null means no promise time is shown.
     */
    private StorePromiseTime storePromiseTimes;

    /**
     * Lazily creates the model if none is set.
     */
    private AddPrescriptionModel getModel() {
        // Keeps callers from ever seeing null, so a fragment started without a model works on an
        // empty one.
        if (model == null) {
            model = new AddPrescriptionModel();
        }
        return model;
    }

    /**
     * Sets the model and returns it.
     */
    public AddPrescriptionModel setModel(AddPrescriptionModel model) {
        this.model = model;
        return model;
    }

    /**
     * Builds an instance with the given model and promise times as arguments.
     */
    public static PickUpLocationDetailsFragment buildFragment(AddPrescriptionModel model,
                StorePromiseTime storePromiseTimes) {
        PickUpLocationDetailsFragment fragment = new PickUpLocationDetailsFragment();
        Bundle fragmentArgs = new Bundle();
        // Both values must be Parcelable; a null value comes back as null, which onViewCreated
        // treats as absent.
        fragmentArgs.putParcelable("rx.add.prescription.model", model);
        fragmentArgs.putParcelable(PROMISE_TIMES, storePromiseTimes);

        fragment.setArguments(fragmentArgs);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation; on recreation it restores the model written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
                model = (AddPrescriptionModel)
                        savedInstanceState.getParcelable("rx.add.prescription.model");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        outState.putParcelable("rx.add.prescription.model", model);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // When arguments exist they replace the model restored in onCreate, since this runs
            // later in the lifecycle.
            model = getArguments().getParcelable("rx.add.prescription.model");
            setModel(model);
            storePromiseTimes = getArguments().getParcelable(PROMISE_TIMES);
        }

        // The facility id is copied from the store even when the address view is absent;
        // fillStoreDetailsInView sets it again when that view exists.
        if (getModel().getStore() != null) {
            getModel().setFacilityId(getModel().getStore().getFacilityId());
            fillStoreDetailsInView(getModel().getStore());
        }

        // Refill requests show the promise-time block, and tapping its heading opens an
        // explanation dialog.
        if (getModel().requiresRefill()) {
            promiseTimeDetailsContainer.setVisibility(View.VISIBLE);
            promiseTimeHeading.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs an attached activity, since the strings and the fragment manager
                        // both come from getActivity() at click time.
                        String dialogMsg = getActivity().getResources().getString(
                                R.string.pharmacy_add_prescription_promise_time_dialog_text);

                        String generalAlertTag = "AlertDialogWithListener";
                        AlertDialogFragment
                                .alertDialogFragment(
                                        getActivity().getString(R.string.common_ok_got_it),
                                        dialogMsg)
                                .withCancelable(false)
                                .withTitle(
                                        getActivity().getResources()
                                        .getString(R.string.pharmacy_promise_time)
                                )
                                .build()
                                .show(getActivity()
                                        .getSupportFragmentManager(), generalAlertTag);

                    }
                });
        }

        // This check runs after the refill one, so missing promise times hide the block even for a
        // refill request.
        if (storePromiseTimes != null) {
            // The full formatted date-time string is built once and then split into its date part
            // and time part for the two views.
            String formattedPromiseTime =
                    StorePromiseTime.getFormattedPromiseDateTime(storePromiseTimes);
            String promiseTimeDatedata =
                    StorePromiseTime.getFormattedPromiseDate(formattedPromiseTime);
            String promiseTimePart =
                    StorePromiseTime.getFormattedPromiseTime(formattedPromiseTime);
            // The model stores the soonest time with doctor call, not the formatted text shown to
            // the user.
            getModel().setPickupTime(storePromiseTimes.getSoonestTimeWithDoctorCall());
            if (null != promiseTimeDate) {
                promiseTimeDate.setText(promiseTimeDatedata);
            }
            if (null != promiseTime) {
                promiseTime.setText(promiseTimePart);
            }
        } else {
            promiseTimeDetailsContainer.setVisibility(View.GONE);
        }

        reviewRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getModel() is read at click time, so changes made to the model after setup are
                // passed on; the last two arguments are always null here.
                Intent intent = ReviewRequestActivity.buildIntent(
                        PickUpLocationDetailsFragment.this.getContext(),
                        PickUpLocationDetailsFragment.this.getModel(), null, null);

                PickUpLocationDetailsFragment.this.startActivity(intent);
            }

        });
    }

    /**
     * Sets the details on the specified store.
     *
     * @param store
     *            the store details to load.
     */
    public void fillStoreDetailsInView(final TaltelinStore store) {
        // The address object is read only for the city, state and postal code line.
        Address addressObject = store.getAddress();
        if (selectedStoreName != null) {
            selectedStoreName.setText(store.getLocalName());
        }
        if (selectedStoreAddressLine != null) {
            // Uses the model field directly, so it relies on the model already being set, as
            // onViewCreated ensures by calling getModel() first.
            model.setFacilityId(store.getFacilityId());
            selectedStoreAddressLine.setText(store.getStoreAddress());
        }
        if (selectedStoreStateCityZip != null) {
            // Text is city, comma, state, space, postal code; for city A, state B and code 1 it
            // reads "A, B 1".
            selectedStoreStateCityZip.setText(
                    addressObject.getCity() + ", " + addressObject.getState()
                            + " " + addressObject.getPostalCode());
        }
        if (selectedStorePhoneNum != null) {
            selectedStorePhoneNum.setText(store.getPharmacyPhoneNumber());
        }

        // The list length decides how the hours are read: three entries mean weekdays, Saturday
        // and Sunday; two mean weekdays and a shared weekend; any other length is read as one
        // every-day entry. Labels are compared ignoring case, and an entry whose label does not
        // match leaves its view unchanged.
        List<Hours> storeHoursList = store.getPharmacyHours();

        if (storeHoursList.size() == 3) {
            fillMonToFridayHours(storeHoursList);

            String dayRangeStoreHour = storeHoursList.get(1).getDayRange();
            // Both the position and the label must match: entry 1 must be "Sat" and entry 2 must
            // be "Sun".
            if (!dayRangeStoreHour.isEmpty() && dayRangeStoreHour.equalsIgnoreCase("Sat")) {
                String hours = storeHoursList.get(1).getOpenHours();
                if (pharmacyHoursSat != null) {
                    pharmacyHoursSat.setText(hours);
                }
            }

            dayRangeStoreHour = storeHoursList.get(2).getDayRange();
            if (!dayRangeStoreHour.isEmpty() && dayRangeStoreHour.equalsIgnoreCase("Sun")) {
                String hours = storeHoursList.get(2).getOpenHours();
                if (pharmacyHoursSunday != null) {
                    pharmacyHoursSunday.setText(hours);
                }
            }

            // Returns so the single-entry branch below is not also applied.
            return;
        }

        if (storeHoursList.size() == 2) {
            fillMonToFridayHours(storeHoursList);

            String dayRangeStoreHour = storeHoursList.get(1).getDayRange();
            // One "Sat-Sun" entry fills both weekend views with the same hours.
            if (!dayRangeStoreHour.isEmpty() && dayRangeStoreHour.equalsIgnoreCase("Sat-Sun")) {
                String labeledHours = storeHoursList.get(1).getOpenHours();

                if (pharmacyHoursSat != null) {
                    pharmacyHoursSat.setText(labeledHours);
                }

                if (pharmacyHoursSunday != null) {
                    pharmacyHoursSunday.setText(labeledHours);
                }
            }
            return;
        }

        // This reads entry 0 for every other size; an empty hours list shows no hours.
        if (storeHoursList.isEmpty()) {
            return;
        }
        String dayRangeStoreHour = storeHoursList.get(0).getDayRange();
        // Only a "Mon-Sun" label fills all three views; any other first label, for example
        // "Mon-Fri" in a one-entry list, shows nothing.
        if (!dayRangeStoreHour.isEmpty() && dayRangeStoreHour.equalsIgnoreCase("Mon-Sun")) {
            String labeledHours = storeHoursList.get(0).getOpenHours();

            if (pharmacyHoursMonFri != null) {
                pharmacyHoursMonFri.setText(labeledHours);
            }

            if (pharmacyHoursSat != null) {
                pharmacyHoursSat.setText(labeledHours);
            }

            if (pharmacyHoursSunday != null) {
                pharmacyHoursSunday.setText(labeledHours);
            }
        }
    }

    /**
     * Fills the pharmacy hours view.
     *
     * @param storeHoursList
     *            the store hours list.
     */
    public void fillMonToFridayHours(final List<Hours> storeHoursList) {
        // Expects a non-empty list, which both callers guarantee by checking for two or three
        // entries; entry 0 is used only when it is labeled "Mon-Fri".
        String dayRangeStoreHour = storeHoursList.get(0).getDayRange();
        if (!dayRangeStoreHour.isEmpty() && dayRangeStoreHour.equalsIgnoreCase("Mon-Fri")) {
            String hours = storeHoursList.get(0).getOpenHours();
            if (pharmacyHoursMonFri != null) {
                pharmacyHoursMonFri.setText(hours);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pharmacy_add_prescription_step_three_pickup_location_details;
    }
}
