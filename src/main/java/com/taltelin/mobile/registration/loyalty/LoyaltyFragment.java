/*
 * Lets the user enter an existing loyalty number or an alternate id for a new card, acting as the
 * passive view for LoyaltyPresenter. Both input layouts are inflated from view stubs in
 * onViewCreated, then the presenter is attached, and only after that are the click and text
 * listeners wired. Every user action goes to the presenter, which calls back through the
 * LoyaltyContract.View methods. Those methods toggle which layout is visible, mark fields valid or
 * invalid, and read or write the entered values on the RegistrationHost activity. The host is
 * therefore the lasting store of both values across view recreation.
 */
package com.taltelin.mobile.registration.loyalty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.TextWatcherAdapter;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.taltelin.mobile.util.permission.PermissionUtil;

import javax.inject.Inject;

/**
 * Collect the loyalty information from the user.
 */
public class LoyaltyFragment extends ButterKnifeFragment implements LoyaltyContract.View {

    /**
     * Tag under which callers can add or find this fragment.
     */
    public static final String FRAGMENT_TAG = "Loyalty";

    /**
     * Request code for the camera permission request made in openCameraScanner;
     * onRequestPermissionsResult reacts only to this code.
     */
    private static final int REQUEST_CAMERA_CODE = 1;

    /**
     * Stubs for the two alternative layouts; each is inflated exactly once in onViewCreated and
     * not used after that.
     */
    ViewStub existingStub;
    ViewStub creationStub;

    /**
     * Roots of the inflated layouts; only one is VISIBLE at a time, and the other is INVISIBLE so
     * it still keeps its space.
     */
    View existingRootView;
    View creationRootView;

    @BindView(R.id.altid_help)
    TextView altIdHelp;

    @BindView(R.id.no_thanks)
    TextView noThanks;

    /**
     * Set in onCreate through the registration component, before onViewCreated uses it.
     */
    @Inject
    LoyaltyContract.Presenter presenter;
    /**
     * Field of the existing-loyalty layout; its text mirrors the host's existing loyalty value.
     */
    EditText existingLoyaltyInput;

    /**
     * Field of the creation layout; its text mirrors the host's create loyalty value.
     */
    EditText createAltIdInput;

    /**
     * Stays null when the attaching context is not a RegistrationHost; only
     * onRequestPermissionsResult checks for null before using it.
     */
    private RegistrationHost host;

    /**
     * Creates a new instance of the LoyaltyFragment.
     *
     * @return a new instance of the LoyaltyFragment
     */
    public static LoyaltyFragment newInstance() {
        // The arguments bundle is empty; the fragment reads all its starting data from the host
        // through the presenter.
        Bundle bundle = new Bundle();
        LoyaltyFragment loyaltyFragment = new LoyaltyFragment();
        loyaltyFragment.setArguments(bundle);
        return loyaltyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.registration_loyalty_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any context that does not implement RegistrationHost leaves host unset.
        if (context instanceof RegistrationHost) {
            host = (RegistrationHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here because onViewCreated calls presenter.attachView.
        RegistrationComponentProvider.INSTANCE.getComponent().inject(LoyaltyFragment.this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        existingStub = view.findViewById(R.id.loyalty_existing_stub);
        creationStub = view.findViewById(R.id.loyalty_creation_stub);

        // Both stubs are inflated up front, so each layout is in the hierarchy and switching
        // between them only changes visibility.
        existingStub.inflate();
        creationStub.inflate();

        creationRootView = getView().findViewById(R.id.loyalty_creation_inflatedstub);
        existingRootView = getView().findViewById(R.id.loyalty_existing_inflatedstub);

        existingLoyaltyInput = view.findViewById(R.id.altIdEditText);
        createAltIdInput = view.findViewById(R.id.loyalty_creation_altIdEditText);

        // Attaching here requires the root views and both inputs found above, because attachView
        // at once shows a layout and writes the stored value into a field. The text watchers are
        // added further down, so this first setText does not trigger loyaltyTextChanged;
        // attachView runs the validation check itself.
        presenter.attachView(this);

        TextInputLayout textInputLayout = view.findViewById(R.id.altIdEditTextContainer);
        textInputLayout.setHint(BannerizeHelper.bannerize(getContext(), R.string
                .registration_altid_placeholder, getTaltelinContext()));

        ImageView altIdCamera = view.findViewById(R.id.altId_photo);
        altIdCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clickedAltIdCamera();
            }
        });

        ImageView altIdInfo = view.findViewById(R.id.altId_info);
        altIdInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clickedAltIdInfo();
            }
        });

        altIdInfo.setContentDescription(BannerizeHelper.bannerize(getContext(), R.string.registration_linkphysical_info_accessibility_hint, getTaltelinContext()));

        // The creation layout has its own info icon; both icons open the dialog that matches the
        // stub shown at that moment.
        ImageView altIdInfo2 = view.findViewById(R.id.loyalty_creation_altId_info);
        altIdInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clickedAltIdInfo();
            }
        });

        Button createLoyalty = view.findViewById(R.id.create_loyalty_button);
        createLoyalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clickedCreateLoyalty();
            }
        });

        Button existingLoyalty = view.findViewById(R.id.loyalty_creation_existing_loyalty_button);
        existingLoyalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clickedExistingLoyalty();
            }
        });

        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The create loyalty value on the host is cleared before the presenter skips. The
                // presenter then clears the value of whichever stub is current and tells the host
                // to skip.
                host.setCreateLoyalty("");
                presenter.skipLoyalty();
            }
        });

        // Both watchers send the full field text on each change. The presenter stores it in the
        // host slot of the current stub and revalidates it.
        existingLoyaltyInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                super.onTextChanged(s, start, before, count);
                textChanged(existingLoyaltyInput);
            }
        });

        createAltIdInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                super.onTextChanged(s, start, before, count);
                textChanged(createAltIdInput);
            }
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing is saved here; on recreation attachView reloads the values from the host.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Detaching first drops the presenter's reference to this view; presenter methods that
        // touch the view must not run after this.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void setSupportDescription(String supportTitle) {
        altIdHelp.setText(supportTitle);
        TextViewHelper.createThemedTappableTextView(
                altIdHelp,
                supportTitle,
                getTaltelinContext().getBanner().getSupportPhone(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.clickedPhoneNumber(getTaltelinContext().getBanner().getSupportPhone());
                    }
                }
        );
    }

    @Override
    public void callPhoneNumber(String number) {
        PackageManager pm = getContext().getPackageManager();
        // On devices without the telephony feature, nothing happens.
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

            Intent callIntent = IntentUtil.buildIntentForDialingPhoneNumber(true, number);
            getContext().startActivity(callIntent);
        }
    }

    @Override
    public void skipLoyalty() {
        host.skipLoyalty();
    }

    @Override
    public void showInfoDialog(@LoyaltyPresenter.LoyaltyPresenterStub int info) {
        String infoExplanation = "";

        switch (info) {
            case LoyaltyPresenter.EXISTING_LOYALTY:
                infoExplanation = getString(R.string.registration_loyalty_card_info_html);
                break;
            case LoyaltyPresenter.CREATE_LOYALTY:
                infoExplanation = getString(R.string.registration_new_loyalty_card_info_html);
                break;
            default:
                break;
        }

        AlertDialogFragment errorDialog = AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it), infoExplanation)
                .build();

        errorDialog.show(getFragmentManager(), "AlertDialogWithListener");

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_CODE) {
            // An empty grantResults is treated the same as a denial, so the camera snackbar is
            // shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (host != null) {
                    host.readBarCode();
                }
            } else {
                PermissionUtil.showSnackForCamera(getContext(),
                        getActivity(),
                        getActivity().findViewById(android.R.id.content),
                        R.color.colorAccent);
            }
        }
        // Runs for every request code, handled or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void openCameraScanner() {
        // With the permission already granted, the host scans right away. Otherwise the scan waits
        // for a granted result in onRequestPermissionsResult.
        if (PermissionUtil.checkPermissionsGranted(getContext(), Manifest.permission.CAMERA)) {
            host.readBarCode();
        } else {
            PermissionUtil.requestPermissions(getActivity(), REQUEST_CAMERA_CODE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void updateViewStubs(@LoyaltyPresenter.LoyaltyPresenterStub int newCurrentStub, boolean animate) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quick);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_quick);

        // Disabling both roots for the length of the fade keeps them from being used halfway
        // through a switch.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                creationRootView.setEnabled(false);
                existingRootView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                changeLoyaltyRootViewVisibility(newCurrentStub);
                creationRootView.setEnabled(true);
                existingRootView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        if (animate) {
            switch (newCurrentStub) {
                case LoyaltyPresenter.EXISTING_LOYALTY:
                    creationRootView.startAnimation(fadeOutAnimation);
                    existingRootView.startAnimation(fadeInAnimation);
                    break;
                case LoyaltyPresenter.CREATE_LOYALTY:
                    creationRootView.startAnimation(fadeInAnimation);
                    existingRootView.startAnimation(fadeOutAnimation);
                    break;
                default:
                    break;
            }
        } else {
            changeLoyaltyRootViewVisibility(newCurrentStub);
        }
        setSupportDescription(BannerizeHelper.bannerize(getContext(), R.string.registration_create_plus_card_help, getTaltelinContext()));
        creationRootView.invalidate();
        existingRootView.invalidate();
    }

    /**
     * For EXISTING_LOYALTY (0) the existing layout shows and the creation layout hides; for
     * CREATE_LOYALTY (1) it is the reverse; any other value changes nothing.
     */
    private void changeLoyaltyRootViewVisibility(@LoyaltyPresenter.LoyaltyPresenterStub int newCurrentStub) {
        switch (newCurrentStub) {
            case LoyaltyPresenter.EXISTING_LOYALTY:
                existingRootView.setVisibility(View.VISIBLE);
                creationRootView.setVisibility(View.INVISIBLE);
                break;
            case LoyaltyPresenter.CREATE_LOYALTY:
                existingRootView.setVisibility(View.INVISIBLE);
                creationRootView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void hostEnableBottomAction(boolean enable) {
        // The first argument to the host is always true; only the second follows the validation
        // result.
        host.enableBottomAction(true, enable);
    }

    @Override
    public String getLoyalty(@LoyaltyPresenter.LoyaltyPresenterStub int loyaltyType) {
        if (loyaltyType == LoyaltyPresenter.EXISTING_LOYALTY) {
            return host.getExistingLoyalty();
        } else {
            return host.getCreateLoyalty();
        }
    }

    @Override
    public void hostLoyaltyTextChanged(String loyalty) {
        if (presenter.getState().getCurrentStub() == LoyaltyPresenter.EXISTING_LOYALTY) {
            host.setExistingLoyalty(loyalty);
        } else {
            host.setCreateLoyalty(loyalty);
        }
    }

    @Override
    public void hostSetCreateLoyalty(String loyalty) {
        // setText fires the text watcher once it is attached, which also stores the text in the
        // host and revalidates it. The explicit host write below also covers the call made from
        // attachView, which runs before the watchers exist.
        createAltIdInput.setText(loyalty);
        host.setCreateLoyalty(loyalty);
    }

    @Override
    public void hostSetExistingLoyalty(final String loyalty) {
        existingLoyaltyInput.setText(loyalty);
        host.setExistingLoyalty(loyalty);
    }

    public void textChanged(EditText editText) {
        String text = editText.getText().toString();

        presenter.loyaltyTextChanged(text);
    }

    /**
     * A scanned barcode goes through the presenter, so it lands in whichever field is current, the
     * same as typed text.
     */
    public void setShopperCardFromScanner(final String altIdBarcode) {
        presenter.updateLoyalty(altIdBarcode);
    }

    @Override
    public void setExistingLoyaltyInputValidity(final boolean isValid) {
        setEditTextValidity(isValid, existingLoyaltyInput);
    }

    @Override
    public void setCreatedLoyaltyInputValidity(final boolean isValid) {
        setEditTextValidity(isValid, createAltIdInput);
    }

    @SuppressWarnings("deprecation")
    void setEditTextValidity(final boolean isValid, final EditText EditText) {
        if (isValid) {
            EditText.setBackground(getContext().getDrawable(R.drawable.edit_text));
        } else {
            EditText.setBackground(getContext().getDrawable(R.drawable.edit_text_invalid));
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }
}
