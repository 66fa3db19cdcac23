/*
 * Shows one refill event of a prescription. A static factory packs the event and an analytics
 * feature name into the fragment arguments. onCreate reads them back and builds a presenter that
 * holds the event. onCreateView looks up every view and then attaches itself to the presenter,
 * which calls showData straight away. showData fills the text fields and hides the status row, the
 * second address line or the whole shipping block when there is nothing to show. Whether the
 * shipping block appears depends on the retail flag read from the host activity's pharmacy user
 * repository, not on the event itself. The presenter is detached in onDestroy.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.log.Log;

import org.apache.commons.lang3.StringUtils;

public class PrescriptionDetailItemFragment extends AbstractFragment implements PrescriptionDetailItemView {
    public static final String EXTRA_REFILL_EVENT = "EXTRA_REFILL_EVENT";
    public static final String ARGUMENT_ANALYTICS_FEATURE_NAME_KEY = "ARGUMENT_ANALYTICS_FEATURE_NAME_KEY";
    public static final String LOG_TAG = "PrescriptionDetailItemFragment";

    /**
     * Created in onCreate from the argument event; it keeps that event and pushes it back to this
     * view on every attachView.
     */
    private PrescriptionDetailItemPresenter prescriptionDetailItemPresenter;

    private TextView refillDateView;
    private TextView quantityView;
    private TextView daysSupplyView;
    private TextView requestMethodView;
    private TextView insurersView;
    private TextView amountPaidView;
    private TextView productNameView;
    private LinearLayout statusLayout;
    private TextView statusView;

    private LinearLayout shippingAndTrackingLayoutView;
    private TextView addressStoreAddressView;
    private TextView addressStoreAddress2View;
    private TextView addressStoreCitStateZipView;

    /**
     * Read once in onCreate; true hides the shipping and tracking block, false shows the shipped
     * address instead.
     */
    private boolean isRetail;
    /**
     * Set to "refills" or "prescription history" depending on which factory built the fragment,
     * and returned by getAnalyticsFeatureName.
     */
    private String featureName;

    /**
     * The arguments carry the parcelled refill event plus the feature name, so both survive when
     * the framework recreates the fragment.
     */
    public static PrescriptionDetailItemFragment buildFragmentForRefills(RefillEvent refillEvent) {
        PrescriptionDetailItemFragment prescriptionDetailItemFragment = buildFragment(refillEvent);
        Bundle args = prescriptionDetailItemFragment.getArguments();
        args.putString(ARGUMENT_ANALYTICS_FEATURE_NAME_KEY, "refills");
        prescriptionDetailItemFragment.setArguments(args);
        return prescriptionDetailItemFragment;
    }

    public static PrescriptionDetailItemFragment buildFragmentForHistory(RefillEvent refillEvent) {
        PrescriptionDetailItemFragment prescriptionDetailItemFragment = buildFragment(refillEvent);
        Bundle args = prescriptionDetailItemFragment.getArguments();
        args.putString(ARGUMENT_ANALYTICS_FEATURE_NAME_KEY, "prescription history");
        prescriptionDetailItemFragment.setArguments(args);
        return prescriptionDetailItemFragment;
    }

    /**
     * Shared by both public factories; the bundle set here is the one they fetch again and extend
     * with the feature name.
     */
    private static PrescriptionDetailItemFragment buildFragment(RefillEvent refillEvent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REFILL_EVENT, refillEvent);
        PrescriptionDetailItemFragment fragment = new PrescriptionDetailItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the presenter from attachView, so the view handles must already be set;
     * onCreateView guarantees this by looking them up before attaching.
     */
    public void showData(RefillEvent refillEvent) {
        populateValuesForScreen(refillEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureName = getArguments().getString(ARGUMENT_ANALYTICS_FEATURE_NAME_KEY);
        Log.v(LOG_TAG, "onCreate processing featureName <" + featureName +
                              ">");

        // The host activity must be a BasePharmacyFragmentActivity, otherwise this cast throws.
        PharmacyUserRepo pharmacyUserRepo =
                        ((BasePharmacyFragmentActivity) getActivity()).getPharmacyUserRepo();
        isRetail = pharmacyUserRepo.getCurrentPrescriptionIsRetail();
        // Taken from the arguments, so a recreated fragment rebuilds its presenter with the same
        // event.
        RefillEvent refillEvent = getArguments().getParcelable(EXTRA_REFILL_EVENT);
        prescriptionDetailItemPresenter = new PrescriptionDetailItemPresenterImpl(refillEvent);
        Log.v(LOG_TAG, "onCreate received refillEvent retail:" + pharmacyUserRepo
                        .getCurrentPrescriptionIsRetail() +
                              "  refillEvent.getProductName():" + refillEvent.getProductName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this fragment so it stops holding the destroyed view.
        prescriptionDetailItemPresenter.detachView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pharmacy_prescription_detail_item, container, false);
        // Must run before attachView, because attachView fills these views at once through
        // showData; any new view created here is repopulated the same way.
        setupViewHandlesForScreen(view);
        prescriptionDetailItemPresenter.attachView(this);
        return view;
    }

    private void setupViewHandlesForScreen(View view) {
        refillDateView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_detail_item_filldate_id);
        quantityView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_detail_item_quantity_id);
        daysSupplyView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_detail_item_supply_id);
        requestMethodView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_detail_item_requestmethod_id);
        insurersView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_detail_item_carrier_id);
        amountPaidView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_detail_item_cost_id);
        productNameView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_fill_details_product_name_id);
        statusLayout = (LinearLayout) view.findViewById(R.id.pharmacy_prescription_status_layout_id);
        statusView = (TextView) view.findViewById(R.id.pharmacy_prescription_fill_details_status_id);
        shippingAndTrackingLayoutView =
                        (LinearLayout) view.findViewById(R.id.pharmacy_prescription_fill_shipping_and_tracking_layout_id);
        addressStoreAddressView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_fill_details_store_address_id);
        addressStoreAddress2View =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_fill_details_store_address_2_id);
        addressStoreCitStateZipView =
                        (TextView) view.findViewById(R.id.pharmacy_prescription_fill_details_store_citystatezip_id);
    }

    private void populateValuesForScreen(RefillEvent refillEvent) {
        productNameView.setText(refillEvent.getProductName());
        refillDateView.setText(refillEvent.getFormattedFillDate());

        // A null or empty status hides the whole status row rather than showing a blank label.
        if (!StringUtils.isEmpty(refillEvent.getFillStatus())) {
            statusLayout.setVisibility(View.VISIBLE);
            statusView.setText(refillEvent.getFillStatus());
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        // Drops a trailing ".0" so whole quantities read as integers: 30.0 becomes "30", while 2.5
        // stays "2.5".
        String quantity = String.valueOf(refillEvent.getQuantity());
        if (quantity.endsWith(".0")) {
            quantity = String.valueOf((int) refillEvent.getQuantity());
        }
        quantityView.setText(quantity);

        // The supply is truncated to whole days before the word is chosen. 1 gives "1 day", 0
        // gives "0 days" and 7 gives "7 days". 1.5 also truncates, to "1 day".
        int dayInInt = (int) refillEvent.getDaysOfSupply();
        String daysSupplyString;
        if (dayInInt == 1) {
            daysSupplyString = String.valueOf((int) refillEvent.getDaysOfSupply()) + " day";
        } else {
            daysSupplyString = String.valueOf((int) refillEvent.getDaysOfSupply()) + " days";
        }
        daysSupplyView.setText(daysSupplyString);

        requestMethodView.setText(convertRequestMethodToString(refillEvent.getFillChannel()));

        insurersView.setText(convertInsurersToString(refillEvent.getInsuranceNameList()));

        amountPaidView.setText(refillEvent.getAmountPaidByPatient());

        // Non-retail fills show where the order was shipped. With no shipped address the first
        // line reads "N/A" and the city line is set to a single space.
        if (!isRetail) {
            shippingAndTrackingLayoutView.setVisibility(View.VISIBLE);
            Address address = refillEvent.getShippedAddress();
            if (address != null) {
                addressStoreAddressView.setText(address.getStreetAddress());
                String addressLine2 = address.getAddressLine2();
                // An empty second line is hidden so it leaves no blank row.
                if (!StringUtils.isEmpty(addressLine2)) {
                    addressStoreAddress2View.setText(addressLine2);
                    addressStoreAddress2View.setVisibility(View.VISIBLE);
                } else {
                    addressStoreAddress2View.setVisibility(View.GONE);
                }
                addressStoreCitStateZipView.setText(
                                AddressUtils.formatCityStateZip(address));
            } else {
                addressStoreAddressView.setText("N/A");
                addressStoreCitStateZipView.setText(" ");
            }
        } else {
            shippingAndTrackingLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the names with a newline between each pair and none before the first. {"A", "B"} gives
     * "A", newline, "B", and an empty array gives an empty string. The array must not be null.
     */
    private String convertInsurersToString(String[] insuranceNames) {
        String strInsureName = "";
        int i = 0;
        for (String insureName : insuranceNames) {
            if (i > 0) {
                strInsureName += "\n";
            }
            strInsureName += insureName;
            i++;
        }
        return strInsureName;
    }

    /**
     * Maps channel codes to display text ignoring case, so "ivr" also becomes "Phone". Any other
     * code is returned unchanged. fillChannel must not be null.
     */
    private String convertRequestMethodToString(String fillChannel) {
        if (fillChannel.equalsIgnoreCase("IVR")) {
            fillChannel = "Phone";
        } else if (fillChannel.equalsIgnoreCase("PPI")) {
            fillChannel = "Prescriber";
        } else if (fillChannel.equalsIgnoreCase("AutoR")) {
            fillChannel = "Auto Refill";
        }
        return fillChannel;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return featureName;
    }

    @Override
    public String getAnalyticsPageName() {
        return "transaction details";
    }

    @Override
    public void updateActionBar() {
        // Nothing to update.
    }
}
