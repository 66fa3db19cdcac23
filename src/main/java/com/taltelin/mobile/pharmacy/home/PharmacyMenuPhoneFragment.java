package com.taltelin.mobile.pharmacy.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.Banners;

/**
 * Phone view of the main menu for pharmacy.
 */
public class PharmacyMenuPhoneFragment extends AbstractPharmacyHomeFragment {

    /**
     * Must equal the key AbstractPharmacyHomeFragment reads in onCreate.
     */
    private static final String EXTRA_USER_BANNER = "EXTRA_USER_BANNER";

    public static PharmacyMenuPhoneFragment buildHomeFragment(Banners userBanner) {
        PharmacyMenuPhoneFragment pharmacyMenuPhoneFragment = new PharmacyMenuPhoneFragment();
        Bundle args = new Bundle();
        // Banners must stay Serializable for this to work; the bundle also survives fragment
        // recreation.
        args.putSerializable(EXTRA_USER_BANNER, userBanner);
        pharmacyMenuPhoneFragment.setArguments(args);
        return pharmacyMenuPhoneFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pharmacy_phone_menu, container, false);

        configureFragmentView(view);

        return view;
    }

    private void configureFragmentView(View view) {
        // Views must be bound before listeners and visibility are set, since both dereference the
        // fields without null checks.
        setupViewControls(view);
        super.setupMenuItemClickListeners();
        super.setupAuthenticationRequiredViews();

    }

    private void setupViewControls(View view) {
        super.setupCommonViewControls(view);
    }

}
