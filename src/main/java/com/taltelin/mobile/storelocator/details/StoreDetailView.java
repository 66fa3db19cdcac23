/*
 * Renders one store's details into one of four layouts. The layout is chosen from a styled
 * attribute at construction and inflated once as a child. updateViewWithStoreInformation fills the
 * texts, shows or hides the phone, pharmacy, distance and open/closed areas, and then builds
 * spoken content descriptions. The popup and row layouts get one summary on the view itself, while
 * the full details layout gets one description per area. Its own lookups null-check views a layout
 * may lack, except in the details branch, which expects its areas to exist. Finally it attaches
 * dial listeners that start a dialer intent and post a phone-link analytics event.
 */
package com.taltelin.mobile.storelocator.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorPhoneLink;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.StoreFeatures;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.store.utils.HoursUtils;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.StoreUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * This View will shows important Store Details.
 */
public class StoreDetailView extends LinearLayout implements TaltelinContextProvider {

    private static final String LOG_TAG = "StoreDetailView";
    private static final int LAYOUT_DETAILS = R.layout.store_locator_store_details;
    private static final int LAYOUT_MAP_POPUP = R.layout.store_locator_map_popup;
    private static final int LAYOUT_ROW_ADDR = R.layout.store_locator_list_view_row_w_addr;
    private static final int LAYOUT_ROW_HOURS = R.layout.store_locator_list_view_row_w_hours;

    /**
     * Indexed by the integer styled attribute, so this order fixes the mapping: 0 is details, 1 is
     * map popup, 2 is the row with address, 3 is the row with hours.
     */
    private static final int[] layouts = {LAYOUT_DETAILS, LAYOUT_MAP_POPUP, LAYOUT_ROW_ADDR,
            LAYOUT_ROW_HOURS};

    /**
     * Also decides which accessibility branch updateViewWithStoreInformation takes: the details
     * layout or any of the other three.
     */
    private int layout = LAYOUT_DETAILS;

    /**
     * Only this constructor skips getAttributes, so a view built in code always inflates the
     * details layout.
     */
    public StoreDetailView(Context context) {
        super(context);
        initLayout();
    }

    public StoreDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
        initLayout();
    }

    @SuppressLint("NewApi")
    public StoreDetailView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(context, attrs);
        initLayout();
    }

    private void getAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.StoreDetailView);
        // Reads the first attribute of the StoreDetailView styleable, defaulting to 0, the details
        // layout. The value must lie in 0 to 3 to index layouts.
        int index = a.getInt(0, 0);
        layout = layouts[index];
        // After recycle the TypedArray must not be read again, which is why the index is copied
        // into layout first.
        a.recycle();
    }

    private void initLayout() {
        // the inflated layout depends on the styled attribute of this view
        addView(LayoutInflater.from(getContext()).inflate(layout, this, false));
    }


    /**
     * This method loads store details in the variuos views.
     * @param store {@link TaltelinStore} being showed
     * @param sourceAnalyticsEvent {@link AnalyticsEventInfo} who opened the screen
     */
    public void updateViewWithStoreInformation(
            final TaltelinStore store,
            AnalyticsEventInfo sourceAnalyticsEvent) {

        // in the pharmacy, display the Store Vanity Name instead of the store title
        if (StoreLocatorHelper.isInPharmacy(store)) {
            GUIUtil.setTextInFieldIfExists(this, R.id.store_vanityname,
                    store.getVanityName());
        } else {
            GUIUtil.setTextInFieldIfExists(this, R.id.store_vanityname,
                    StoreUtil.getStoreTitle(store));
        }

        GUIUtil.setTextInFieldIfExists(this, R.id.store_number, store.getStoreNumber());
        // getAddress() is dereferenced without a check, so the store must carry an address.
        GUIUtil.setTextInFieldIfExists(this, R.id.store_address1, store.getAddress()
                .getStreetAddress());
        GUIUtil.setTextInFieldIfExists(this, R.id.store_address2, store.getAddress()
                .getAddressLine2());
        GUIUtil.setTextInFieldIfExists(this, R.id.store_citystatezip,
                AddressUtils.formatCityStateZip(store.getAddress()));
        GUIUtil.setTextInFieldIfExists(this, R.id.store_phone,
                store.getStorePhoneNumber());
        GUIUtil.hideViewsIfFieldEmpty(this,
                store.getStorePhoneNumber(),
                R.id.store_details_store_phone_area);
        GUIUtil.setTextInFieldIfExists(this, R.id.store_pharmacy_phone,
                store.getPharmacyPhoneNumber());
        // hide the phone area where the pharmacy phone number appears in case
        // it's not present
        GUIUtil.hideViewsIfFieldEmpty(this,
                store.getPharmacyPhoneNumber(),
                R.id.store_details_pharmacy_phone_area);

        // hide the pharmacy area if the store has no pharmacy or its banner key is unknown
        GUIUtil.hideViewsConditionally(this,
                !store.hasPharmacy()
                        || store.getBannerKey() == Banners.UNKNOWN.getBannerKey(),
                R.id.store_details_pharmacy_container,
                R.id.store_list_pharmacy_header);
        // formatDistance gives null when the distance is 0. That null value is passed both here
        // and to the hide call below.
        GUIUtil.setTextInFieldIfExists(this, R.id.store_distance,
                formatDistance(store));
        GUIUtil.hideViewsIfFieldEmpty(this, formatDistance(store), R.id.store_distance);

        // Either lookup may return null, depending on the layout. The popup summary further down
        // reads storeOpenClosedView's visibility as set in the next block, so this block must run
        // first.
        TextView storeOpenClosedView = (TextView) findViewById(R.id.store_open_closed);
        TextView quickViewOpenClosedView = (TextView) findViewById(R.id.quick_view_store_open_closed);

        // Outside the pharmacy, use the store open/closed text.
        if (!StoreLocatorHelper.isInPharmacy(store)) {
            // open/closed for store section
            if (store.getBannerKey() != Banners.UNKNOWN.getBannerKey()
                    && store.getStoreOpenStatus() != null
                    && store.getStoreOpenText() != null
                    && (store.getStoreOpenStatus().equalsIgnoreCase("Open")
                    || store.getStoreOpenStatus().equalsIgnoreCase("Closed"))) {

                // Reached only with a known banner, non-null text, and a status of Open or Closed
                // ignoring case. Only Open recolors the text to storesOpen. Closed keeps the
                // layout's color here, unlike the pharmacy view below, which sets storesClosed
                // explicitly.
                if (storeOpenClosedView != null) {

                    storeOpenClosedView.setText(store.getStoreOpenText());
                    storeOpenClosedView.setVisibility(View.VISIBLE);
                    if (store.getStoreOpenStatus().equalsIgnoreCase("Open")) {
                        storeOpenClosedView.setTextColor(getResources().getColor(
                                R.color.storesOpen));
                    }
                }
                // The else branch below changes only storeOpenClosedView. When the status is
                // unusable, this quick-view text keeps whatever it held before.
                if (quickViewOpenClosedView != null) {
                    quickViewOpenClosedView.setText(store.getStoreOpenText());
                    if (store.getStoreOpenStatus().equalsIgnoreCase("Open")) {
                        quickViewOpenClosedView.setTextColor(getResources().getColor(
                                R.color.storesOpen));
                    }
                }
            } else {
                // Because the visibility is GONE, the popup summary later leaves out the store
                // status; that summary checks this view's visibility.
                if (storeOpenClosedView != null) {
                    storeOpenClosedView.setText("");
                    storeOpenClosedView.setVisibility(View.GONE);
                }
            }
        } else {
            // Otherwise use the Pharmacy open/closed text.
                if (quickViewOpenClosedView != null) {
                    // A null pharmacy status keeps the color the layout defines.
                    quickViewOpenClosedView.setText(store.getPharmacyOpenText());
                    if ("Open".equalsIgnoreCase(store.getPharmacyOpenStatus())) {
                        quickViewOpenClosedView.setTextColor(getResources().getColor(
                                R.color.storesOpen));
                    }
                }
        }

        // the pharmacy header is shown only when the pharmacy open/closed status can be displayed
        TextView pharmHeader = (TextView) findViewById(R.id.map_info_pharmacy_header);
        // All conditions must hold: non-blank status and text, a status of Open or Closed ignoring
        // case, and a banner key different from UNKNOWN's. For example, status "CLOSED" with text
        // present shows the header, while status "Unknown" hides it.
        if (pharmHeader != null) {
            if (!StringUtil.isNullOrBlank(store.getPharmacyOpenStatus())
                    && !StringUtil.isNullOrBlank(store.getPharmacyOpenText())
                    && (store.getPharmacyOpenStatus().equalsIgnoreCase("Open") || store
                    .getPharmacyOpenStatus().equalsIgnoreCase("Closed"))
                    && !store.getBannerKey().equals(Banners.UNKNOWN.getBannerKey())) {
                pharmHeader.setVisibility(View.VISIBLE);
            } else {
                pharmHeader.setVisibility(View.GONE);
            }
        }

        TextView pharmacyOpenClosedView = (TextView) findViewById(R.id.pharmacy_open_closed);
        // Display Pharmacy open/closed status, if applicable.
        if (pharmacyOpenClosedView != null) {

            // Besides hasPharmacy(), status and text are only null-checked here, not blank-checked
            // as for the header above. An empty text with status "Open" still makes the view
            // visible.
            if (store.hasPharmacy()
                    && store.getBannerKey() != Banners.UNKNOWN.getBannerKey()
                    && store.getPharmacyOpenStatus() != null
                    && store.getPharmacyOpenText() != null
                    && (store.getPharmacyOpenStatus().equalsIgnoreCase("Open")
                    || store.getPharmacyOpenStatus().equalsIgnoreCase("Closed"))) {

                pharmacyOpenClosedView.setVisibility(View.VISIBLE);
                pharmacyOpenClosedView.setText(store.getPharmacyOpenText());

                // Both colors are set explicitly. A view that was once shown as open does not keep
                // the open color when the pharmacy is closed.
                if (store.getPharmacyOpenStatus().equalsIgnoreCase("Open")) {
                    pharmacyOpenClosedView.setTextColor(getResources().getColor(
                            R.color.storesOpen));
                } else {
                    pharmacyOpenClosedView.setTextColor(getResources().getColor(
                            R.color.storesClosed));
                }
            }
            // Otherwise hide the pharmacy open/closed status
            else {
                pharmacyOpenClosedView.setVisibility(View.GONE);
            }
        }

        // Accessibility (Content Description)
        // -----------------------------------

        // Pop-Up Map Information
        if (layout != LAYOUT_DETAILS) {

            // Worked example: local name "Main", street "12 Oak St", distance 0, no store phone,
            // both status views hidden. The summary becomes "Main. 12 oak st. Button. ".
            StringBuffer sb = new StringBuffer();

            sb.append(store.getLocalName() + ". ");
            sb.append(store.getAddress().getStreetAddress().toLowerCase() + ". ");
            // When the distance is 0 formatDistance returns null, so the distance is left out.
            String distance = formatDistance(store);
            sb.append((distance != null ? distance + ". " : "") + "Button. ");

            // Only a null number is skipped. The number is trimmed and passed through
            // setPhoneNumberToStandardFormat before it is spoken.
            if (store.getStorePhoneNumber() != null) {
                sb.append("phone number . "
                        + GeneralUtil.setPhoneNumberToStandardFormat(store.getStorePhoneNumber()
                        .trim()) + ". ");
            }

            // This depends on visibility set earlier in this method, so the status is spoken only
            // when it is on screen. In the pharmacy branch this view keeps whatever visibility the
            // layout gave it.
            if (storeOpenClosedView != null
                    && storeOpenClosedView.getVisibility() == View.VISIBLE) {

                sb.append("store is " + store.getStoreOpenText() + ". ");
            }

            // The pharmacy part is spoken only if the earlier block made its status visible. That
            // requires a pharmacy, a known banner, and a status of Open or Closed.
            if (pharmacyOpenClosedView != null
                    && pharmacyOpenClosedView.getVisibility() == View.VISIBLE) {
                // Speaks the pharmacy phone only when the pharmacy status is visible and the
                // phone is present.
                if (store.getPharmacyPhoneNumber() != null) {
                    sb.append("pharmacy phone number. "
                            + GeneralUtil.setPhoneNumberToStandardFormat(store
                            .getPharmacyPhoneNumber().trim()) + ". ");
                }

                sb.append("pharmacy is " + store.getPharmacyOpenText() + ". ");
            }

            // Replaces any previous description, so repeated updates do not pile up text.
            this.setContentDescription(sb.toString());
        }

        // Store Details
        else {
            Log.v(LOG_TAG, "updateViewWithStoreInformation for store details");

            // This branch runs only for the details layout, whose phone, address, number, hours
            // and services views are dereferenced without null checks.
            if (store.getStorePhoneNumber() != null) {
                View phoneArea = findViewById(R.id.store_details_store_phone_area);

                String phoneCont = "phone . "
                        + GeneralUtil.setPhoneNumberToStandardFormat(store.getStorePhoneNumber()
                        .trim()) + ". Button . ";
                phoneArea.setContentDescription(phoneCont);
            } else {
                // A GONE area receives no clicks, so the dial listener attached below is never
                // reached without a number.
                findViewById(R.id.store_details_store_phone_area).setVisibility(View.GONE);
            }

            View addressArea = findViewById(R.id.store_details_get_directions);

            // For example, this yields "address . " followed by AccessibilityUtil's formatting of
            // the address, then ". Button. ".
            String addressCont = "address . "
                    + AccessibilityUtil.formatAddress(store.getAddress()) + ". Button. ";
            addressArea.setContentDescription(addressCont);

            findViewById(R.id.store_number).setContentDescription(
                    "store number . " + store.getStoreNumber() + ". ");

            // There is no else here. A null pharmacy number leaves the area's visibility to the
            // earlier hideViewsIfFieldEmpty call.
            if (store.getPharmacyPhoneNumber() != null) {
                View pharmacyPhoneArea = findViewById(R.id.store_details_pharmacy_phone_area);
                String phonePharmCont = "phone . "
                        + GeneralUtil.setPhoneNumberToStandardFormat(store
                        .getPharmacyPhoneNumber().trim())
                        + ". Button . ";
                pharmacyPhoneArea.setContentDescription(phonePharmCont);
            }

            // Hours, Store Sevices
            List<Hours> storeHours = HoursUtils.removeEmptyEntries(store.getStoreHours());
            // Both hour lists pass through removeEmptyEntries before the text is built, and the
            // same call shape serves store and pharmacy hours.
            String hourContents = HoursUtils.createAccessibilityTextForHours(getContext(),
                    storeHours, true);
            findViewById(R.id.store_details_store_hours_area)
                    .setContentDescription(hourContents);
            List<Hours> pharmacyHours = HoursUtils.removeEmptyEntries(
                    store.getPharmacyHours());
            String pharamcyContents = HoursUtils.createAccessibilityTextForHours(getContext(),
                    pharmacyHours, true);
            findViewById(R.id.store_details_pharmacy_hours_area)
                    .setContentDescription(pharamcyContents);

            // Services
            if (store.getStoreServices() != null
                    && store.getStoreServices().size() > 0) {

                // Null features are skipped. If every entry is null, the buffer stays empty and
                // any earlier description on the services view is left in place.
                StringBuffer sb = new StringBuffer();

                List<StoreFeatures> features = store.getStoreServices();

                for (StoreFeatures feat : features) {
                    if (feat != null) {
                        sb.append(feat.getDisplayText() + ". ");
                    }
                }

                if (sb.length() > 0) {
                    findViewById(R.id.store_details_store_services_information)
                            .setContentDescription(sb.toString());
                }
            }
        }

        // If device has telephony, provide dialer capability.
        final boolean hasTelephony = getContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_TELEPHONY);
        // Each listener captures store and hasTelephony from this call. A later update replaces
        // them, because a view holds only one click listener.
        setOnClickListenerInFieldIfExists(R.id.store_details_store_phone_area,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony,
                                store.getStorePhoneNumber());
                        view.getContext().startActivity(intent);
                        // The same StoreLocatorPhoneLink event is posted for store and pharmacy
                        // calls, after the dialer activity has been started.
                        new StoreLocatorPhoneLink(getTaltelinContext(), store).post();
                    }
                });

        setOnClickListenerInFieldIfExists(R.id.store_details_pharmacy_phone_area,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony,
                                store.getPharmacyPhoneNumber());
                        view.getContext().startActivity(intent);
                        new StoreLocatorPhoneLink(getTaltelinContext(), store).post();
                    }
                });

    }

    /**
     * Used to set the click listner if the view is in layout.
     *
     * @param viewId View id.
     * @param listener Click listener to be attached.
     */
    private void setOnClickListenerInFieldIfExists(final int viewId,
                                                   final View.OnClickListener listener) {
        final View view = findViewById(viewId);
        // Ids the current layout does not contain are skipped, so the same listener calls work for
        // all four layouts.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private String formatDistance(TaltelinStore store) {
        // A distance of exactly 0 is treated as unknown and returns null, which callers use to
        // omit the distance. Any other value, for example 2.5, becomes the hundredths-formatted
        // number, a space, and the localized miles string.
        if (store.getDistance() != 0) {
            return StringUtil.formatToHundredthsPrecision(store.getDistance()).concat(
                    " " + getResources().getString(R.string.miles));
        } else {
            return null;
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Throws ClassCastException unless the application object implements
        // TaltelinContextProvider.
        return TaltelinContextProvider.class.cast(getContext().getApplicationContext())
                .getTaltelinContext();
    }
}
