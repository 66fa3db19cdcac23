/*
 * Lays out brand tiles in two sections, installed and not installed, each as horizontal rows of a
 * width-based number of tiles. loadBanners runs from onCreateView and again on every onResume,
 * clearing its lists and views first, so a brand installed from the store while away moves
 * sections on return. The current brand's tile always comes first among the installed ones. Each
 * tile forwards its banner to the host activity, which onAttach requires to implement
 * BrandSelectionHost.
 */
package com.taltelin.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * Displays the brand selection screen. Here the user is able to select between
 * any installed brand apps. From here they can also download new ones from the
 * Google Play store.
 */
public class BrandSelectionFragment extends AbstractFragment {

    private static final String LOG_TAG = "BrandSelectionFragment";

    private TextView tvInstalled;
    private TextView tvNotInstalled;

    private LinearLayout llInstalled;
    private LinearLayout llNotInstalled;

    /**
     * Reused across loads; both lists are cleared at the start of each loadBanners call.
     */
    private ArrayList<Banners> installed = new ArrayList<>();
    private ArrayList<Banners> notInstalled = new ArrayList<>();

    private BrandSelectionHost host;

    @Override
    public void onResume() {
        super.onResume();

        // Re-running here picks up apps installed or removed while the screen was in the
        // background.
        loadBanners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.brands_selection, container, false);
        configureFragmentView(view);
        return view;
    }

    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) getActivity()).setTitle(R.string.action_bar_brands_selection_screen_description);
    }

    private void configureFragmentView(View view) {

        tvInstalled = (TextView) view.findViewById(R.id.brands_installed_header);
        tvNotInstalled = (TextView) view.findViewById(R.id.brands_not_installed_header);
        llInstalled = (LinearLayout) view.findViewById(R.id.brands_installed);
        llNotInstalled = (LinearLayout) view.findViewById(R.id.brands_not_installed);

        loadBanners();
    }

    private void loadBanners() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int tilesPerRow = 1;

        if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
            // Integer division by width in dp: a 360 dp phone gives 360 / 120 = 3 tiles per row,
            // an 800 dp tablet 800 / 175 = 4.
            tilesPerRow = GUIUtil.getWidthDp(getActivity()) / 120;
        } else { // We're on tablet
            tilesPerRow = GUIUtil.getWidthDp(getActivity()) / 175;
        }

        // Look for which apps are installed
        installed.clear();
        notInstalled.clear();
        for (Banners b : Banners.values()) {
            // Skips UNKNOWN, the banner currently running and any banner not flagged as a family
            // store.
            if (!b.equals(Banners.UNKNOWN) && !b.equals(getTaltelinContext().getBanner()) && b.isFamilyOfStores()) {
                try {
                    // The presence of a launch intent is the installed test; an exception during
                    // the lookup files the brand as not installed.
                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(b.getPackageName());
                    if (i != null) {
                        installed.add(b);
                    } else {
                        notInstalled.add(b);
                    }
                } catch (Exception e) {
                    notInstalled.add(b);
                }
            }
        }

        // Remove all so we don't continually add items to the layout
        llInstalled.removeAllViews();
        llNotInstalled.removeAllViews();

        LinearLayout row = makeNewRow();
        int tilesCount = 0;

        // Add current app
        addBrand(row, Banners.fromKey(getTaltelinContext().getBanner().getBannerKey()), inflater, true);

        // Always shown, since the current brand's tile is always present.
        tvInstalled.setVisibility(View.VISIBLE);
        tilesCount++;
        for (Banners b : installed) {
            // A full row is attached before the next tile starts a new one; the last, possibly
            // partial, row is attached after the loop.
            if (tilesCount >= tilesPerRow) {
                llInstalled.addView(row);
                row = makeNewRow();
                tilesCount = 0;
            }
            addBrand(row, b, inflater, true);
            tilesCount++;
        }
        llInstalled.addView(row);

        // The header is hidden when every brand is installed, though an empty row is still
        // attached below.
        if (notInstalled.size() > 0) {
            tvNotInstalled.setVisibility(View.VISIBLE);
        } else {
            tvNotInstalled.setVisibility(View.GONE);
        }
        row = makeNewRow();
        tilesCount = 0;
        for (Banners b : notInstalled) {
            if (tilesCount >= tilesPerRow) {
                llNotInstalled.addView(row);
                row = makeNewRow();
                tilesCount = 0;
            }
            addBrand(row, b, inflater, false);
            tilesCount++;
        }
        llNotInstalled.addView(row);
    }

    /**
     * Wrap-content horizontal row that tiles are appended to left to right.
     */
    private LinearLayout makeNewRow() {

        LinearLayout row = new LinearLayout(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(lp);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /**
     * Inflating against the row gives the tile its layout parameters without attaching it; addView
     * attaches it afterwards. The logo description reads "Open X app" or "Download X app" by
     * install state.
     */
    private void addBrand(LinearLayout lltoaddto, final Banners b, LayoutInflater inflater, boolean isInstalled) {

        View v = inflater.inflate(R.layout.brand_tile, lltoaddto, false);

        ImageView iv = (ImageView) v.findViewById(R.id.brand_tile_logo);
        iv.setImageResource(b.getLogoResourceId());
        iv.setContentDescription((isInstalled ? "Open " : "Download ") + b.getDisplayText() + " app");

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // host is set in onAttach, which runs before any tile can be tapped.
                host.onBrandPressed(b);
            }
        });

        lltoaddto.addView(v);
    }

    /**
     * The page and feature names are the same string.
     */
    @Override
    public String getAnalyticsPageName() {
        return "My Brand";
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "My Brand";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the interface is logged and rethrown with a message
        // naming the activity.
        try {
            host = (BrandSelectionHost) activity;
        } catch (ClassCastException e) {
            String message = activity.toString() + " needs to implement BrandSelectionHost";
            Log.e(LOG_TAG, message);
            throw new ClassCastException(message);
        }
    }

    public interface BrandSelectionHost {

        void onBrandPressed(Banners b);
    }
}
