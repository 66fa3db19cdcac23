/*
 * Shows a loyalty card: banner logo, card number, any alternate IDs, an optional
 * also-accepted-banners image and a scannable barcode. build packs the card number and alternate
 * IDs into the fragment arguments, and onCreate reads them back and picks the banner. onCreateView
 * binds the views and fills them from those fields, and onResume waits for a layout pass to size
 * and draw the barcode. The barcode is encoded from the hosting activity's intent extras, not from
 * the fragment arguments.
 */
package com.taltelin.mobile.loyalty;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.barcode.encode.BarcodeEncoder;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This fragment will contain barcode data
 *
 */
public class LoyaltyCardFragment extends AbstractFragment {

    /**
     * Argument keys written by build and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_ALT_IDS = "EXTRA_ALT_ID";
    private static final String EXTRA_BARCODE_CONTENT = "EXTRA_BARCODE_CONTENT";

    @BindView(R.id.loyalty_banner_image)
    ImageView bannerImage;

    @BindView(R.id.loyalty_barcode_image)
    ImageView barcodeImage;

    @BindView(R.id.card_container)
    View cardContainer;

    @BindView(R.id.alt_id_container)
    View altIdContainer;

    @BindView(R.id.loyalty_card_number)
    TextView cardNumber;

    @BindView(R.id.loyalty_alt_id)
    TextView altId;

    @BindView(R.id.loyalty_alt_id_label)
    TextView altIdLabel;

    @BindView(R.id.loyalty_other_banners)
    ImageView otherBannersImage;

    @BindView(R.id.loyalty_other_banners_text)
    View otherBannersText;

    /**
     * Never null after onCreate: a missing argument becomes an empty list.
     */
    private List<AlternateIds> altIds;

    private String barcodeContent;
    private Banners bannerForLoyaltyCard;

    private Unbinder unbinder;

    /**
     * altIds may be null; onCreate replaces a null list with an empty one.
     */
    @NonNull
    public static LoyaltyCardFragment build(String barcodeContent, ArrayList<AlternateIds> altIds) {
        LoyaltyCardFragment fragment = new LoyaltyCardFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_BARCODE_CONTENT, barcodeContent);
        args.putParcelableArrayList(EXTRA_ALT_IDS, altIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragments made through build always carry these arguments.
        barcodeContent = getArguments().getString(EXTRA_BARCODE_CONTENT);
        altIds = getArguments().getParcelableArrayList(EXTRA_ALT_IDS);
        if (altIds == null) {
            altIds = Collections.emptyList();
        }

        // Falls back to the TALTELIN banner when no loyalty banner is chosen; the key round-trips
        // through Banners.fromKey.
        bannerForLoyaltyCard = Banners.fromKey(BannerHelper.getBannerForLoyaltyCard(getTaltelinContext(), Banners.TALTELIN).getBannerKey());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loyalty_display_scannable_barcode, container, false);
        // The Unbinder is kept so onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // Must run after bind and after onCreate, since it reads both the bound views and
        // barcodeContent, altIds and bannerForLoyaltyCard.
        configureFragmentView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The measured width is zero before layout, so encoding waits for the next global layout
        // pass; each onResume registers one fresh listener.
        barcodeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so it fires once per resume; otherwise every later layout pass
                // would re-encode the barcode.
                barcodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int parentWidth = barcodeImage.getMeasuredWidth();
                // The width is the smaller of the dimension and the view's width, e.g. a 300px
                // dimension in a 250px view gives 250, and in a 400px view gives 300.
                int width = Math.min(Math.round(getResources().getDimension(R.dimen.barcode_width)), parentWidth);

                // Encode the barcode from the activity's intent extras
                BarcodeEncoder encoder = new BarcodeEncoder(getActivity(), getActivity().getIntent(), width);

                Bitmap encodedBarcode = encoder.encodeAsBitmap();

                barcodeImage.setImageBitmap(encodedBarcode);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void configureFragmentView(){
        // Set the appropriate banner image based on banner

        bannerImage.setImageResource(bannerForLoyaltyCard.getLogoResourceId());
        // Set the card number
        cardNumber.setText(barcodeContent);
        cardNumber.setContentDescription(
                String.format("%s: %s", getString(R.string.scan_cardnumber_text), barcodeContent));

        // For IDs "A1" and "B2" the text becomes "A1\nB2\n", the spoken text "Alternate ID 1, A1.
        // Alternate ID 2, B2. ", and n is 2.
        if (!altIds.isEmpty()) {
            altIdLabel.setVisibility(View.VISIBLE);
            altId.setVisibility(View.VISIBLE);

            String csvAltId = "";
            String altIdAccessText = "";
            int n = 0;
            for (AlternateIds id : altIds) {
                n++;
                csvAltId += id.getAlternateId() + "\n";
                altIdAccessText += String.format("Alternate ID %s, %s. ", n, id.getAlternateId());
            }
            // n equals the list size, so it picks the singular or plural label.
            altIdLabel.setText(getResources().getQuantityString(R.plurals.loyalty_card_alt_ids_label, n));
            altId.setText(csvAltId);
            altId.setContentDescription(altIdAccessText);
        } else {
            // Hiding the container hides the label and the value together.
            altIdContainer.setVisibility(View.GONE);
        }

        // The image and its caption are shown or hidden together by the same feature flag.
        if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
                BootstrapFeatureWrapper.BootstrapFeature.SHOW_ALSO_ACCEPTED_BANNERS)) {
            otherBannersImage.setVisibility(View.VISIBLE);
            otherBannersText.setVisibility(View.VISIBLE);
            otherBannersImage.setImageResource(R.drawable.loyaltycard_bannerbros);
        } else {
            otherBannersImage.setVisibility(View.GONE);
            otherBannersText.setVisibility(View.GONE);
        }
    }

	@Override
	public void updateActionBar() {

        // The cast requires the host activity to extend AbstractFragmentActivity.
        AbstractFragmentActivity activity = (AbstractFragmentActivity) getActivity();

        // The title comes from the banner-specific side-menu string, with its first letter
        // uppercased.
        activity.setTitle(StringUtil.formatFirstLetterUpperCase(
                BannerizeHelper.bannerize(
                        activity,
                        R.string.side_menu_banner_card,
                        getTaltelinContext(),
                        bannerForLoyaltyCard)));
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "My Plus Card";
	}

	@Override
	public String getAnalyticsPageName() {
		return "My Plus Card Home";
	}

}
