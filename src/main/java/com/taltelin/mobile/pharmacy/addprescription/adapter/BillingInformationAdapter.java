/*
 * Lists the patient's saved payment cards with a radio button for each, keeps at most one card
 * checked, and remembers the choice in pharmacy preferences. At construction every card gets the
 * stored selected position, and binding checks a row when its position equals that value. A click
 * notifies the listener, writes the new position into every card and into preferences, then
 * redraws the list so the previous choice unchecks. Expired cards show an expired label and a
 * disabled radio button.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

import java.util.List;

public class BillingInformationAdapter extends RecyclerView.Adapter<BillingInformationAdapter.BillingInfoViewHolder> {

    public interface BillingInfoSelectedListener{
        void onItemSelected(BillingInfo billingInfo);
    }

    private List<BillingInfo> billingInfos;
    /**
     * Receives the card whose radio button was clicked, before the selection state changes.
     */
    private final BillingInfoSelectedListener listener;
    private TaltelinContext taltelinContext;

    public BillingInformationAdapter(TaltelinContext taltelinContext, List<BillingInfo> billingInfos, BillingInfoSelectedListener listener) {
        this.taltelinContext = taltelinContext;
        this.billingInfos = billingInfos;
        this.listener = listener;

        // All cards get the same stored position. For example, a stored 2 means only the card at
        // index 2 is drawn as checked.
        for (int i = 0; i < billingInfos.size(); i++) {
            billingInfos.get(i).setSelectedPos(PharmacyPreferences.getPharmacyPatientBillingOptionSelected(taltelinContext));
        }
    }

    @NonNull
    @Override
    public BillingInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pharmacy_add_prescription_select_card, parent, false);
        return new BillingInfoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return billingInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BillingInfoViewHolder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();

        BillingInfo billingInfo = billingInfos.get(position);

        holder.cardType.setText(billingInfo.getCardTypeDescription());
        // The card number is masked, so last digits 4242 show as ****4242.
        holder.cardLastFour.setText(String.format("****" + billingInfo.getLastFourDigits()));

        // Month and year are joined with a slash exactly as returned, so 07 and 25 give 07/25.
        String expirationDate = billingInfo.getExpirationMonth() + "/" + billingInfo.getExpirationYear();

        if (!billingInfo.isExpired()) {
            holder.cardExpires.setText(
                    String.format(resources.getString(R.string.pharmacy_common_expires_text) + " " + expirationDate));
            holder.cardSelected.setEnabled(true);

        } else {
            holder.cardExpires.setText(
                    String.format(resources.getString(R.string.pharmacy_common_expired_text) + " " + expirationDate));
            holder.cardExpires.setTextColor(holder.cardExpires.getResources().getColor(R.color.material_red_500));
            // A disabled button cannot be clicked, so an expired card cannot be chosen through
            // this row.
            holder.cardSelected.setEnabled(false);
        }

        holder.cardImage.setImageResource(billingInfo.getCardResourceId());

        // Compares the row position with the item's copy of the shared position. With 1 selected,
        // only the row at position 1 is checked.
        holder.cardSelected.setChecked(position == billingInfos.get(position).getSelectedPos());

        // The lambda captures this bind's position and card. notifyDataSetChanged rebinds every
        // row after a change, so each row then gets a fresh listener.
        holder.cardSelected.setOnClickListener(v -> {
            listener.onItemSelected(billingInfo);
            // Every item shares the selected position, so only one card stays checked
            for (BillingInfo info : billingInfos) {
                info.setSelectedPos(position);
            }
            // Saving the index lets a later adapter, built over the same card order, start with
            // the same card checked.
            PharmacyPreferences.setPharmacyPatientBillingOptionSelected(taltelinContext, position);
            notifyDataSetChanged();
        });

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class BillingInfoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.pharmacy_select_payment_card_button)
        RadioButton cardSelected;

        @BindView(R.id.pharmacy_payment_card_logo)
        ImageView cardImage;

        @BindView(R.id.pharmacy_payment_card_name)
        TextView cardType;

        @BindView(R.id.pharmacy_payment_card_last_four)
        TextView cardLastFour;

        @BindView(R.id.pharmacy_payment_card_expires)
        TextView cardExpires;

        public BillingInfoViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
