/*
 * Lists saved delivery addresses between two blank spacer rows and forwards select, edit and
 * delete taps on an address row to the host. Adapter position p maps to data[p - 1]: position 0
 * and the last position are spacers, and every position in between is an address. The first
 * address, at position 1, is drawn with a highlighted background and inverse text styles, and the
 * rest with plain styles. updateData swaps in a new list and redraws every row.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AddressAdapterHost host;

    /**
     * Starts empty, which gives two spacer rows and no addresses until updateData is called.
     */
    private List<DeliveryAddress> data = new ArrayList<>();

    /**
     * View type for the spacer rows at both ends; ROW is used for address rows.
     */
    private static final int HEADER = 1;
    private static final int ROW = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HEADER, ROW})
    private @interface VIEW_TYPE {
    }

    private static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.singleText);
            // The text is hidden and its padding removed so the spacer row shows no content.
            text.setVisibility(View.INVISIBLE);
            text.setPadding(0, 0, 0, 0);
        }
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        TextView text;
        View container;
        Button editAddress;
        Button deleteAddress;

        public AddressHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            text = (TextView) itemView.findViewById(R.id.address_text);
            deleteAddress = (Button) itemView.findViewById(R.id.delete_address);
            editAddress = (Button) itemView.findViewById(R.id.edit_address);
        }
    }

    public AddressListAdapter(AddressAdapterHost addressAdapterHost) {
        this.host = addressAdapterHost;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 addresses the count is 5: positions 0 and 4 are headers and
        // positions 1 to 3 are rows for data[0] to data[2]. With an empty list, positions 0 and 1
        // are both headers.
        return (position == 0 || position == data.size() + 1) ? HEADER : ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @VIEW_TYPE int viewType) {

        if(viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_line_text_row, parent, false);
            return new TextViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_view_holder, parent, false);

            AddressHolder holder = new AddressHolder(view);

            // Each listener reads the holder's adapter position at tap time, so it still finds the
            // right address after the list shifts. The -1 skips the leading spacer.
            holder.deleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        host.deleteAddress(data.get(position -1));

                    }
                }
            });

            holder.editAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        host.editAddress(data.get(position -1));
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = holder.getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        DeliveryAddress deliveryAddress = data.get(position -1);
                        host.selectAddressTapped(deliveryAddress);
                    }
                }
            });

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows need no binding because their text stays hidden.
        if(holder.getItemViewType() != HEADER) {
            AddressHolder addressHolder = (AddressHolder) holder;

            DeliveryAddress deliveryAddress = data.get(position -1);

            addressHolder.text.setText(deliveryAddress.formatAddress());

            // Both branches set every style because holders are recycled. A holder that showed the
            // highlighted first address can later be bound to another position and would otherwise
            // keep the blue background.
            if (holder.getAdapterPosition() == 1) {

                addressHolder.container.setBackground(((AddressHolder) holder).itemView.getContext().getResources().getDrawable(R.drawable.blue_rectangle_background));
                addressHolder.text.setTextAppearance(holder.itemView.getContext(), R.style.Buckyball_TextAppearance_Subhead_Inverse);
                addressHolder.editAddress.setTextAppearance(holder.itemView.getContext(), R.style.Buckyball_Address_Button_Selected);
                addressHolder.deleteAddress.setTextAppearance( holder.itemView.getContext(), R.style.Buckyball_Address_Button_Selected);

            } else {
                addressHolder.container.setBackground(null);
                addressHolder.text.setTextAppearance(holder.itemView.getContext(), R.style.Buckyball_TextAppearance_Subhead);
                addressHolder.editAddress.setTextAppearance(holder.itemView.getContext(), R.style.Buckyball_Address_Button);
                addressHolder.deleteAddress.setTextAppearance( holder.itemView.getContext(), R.style.Buckyball_Address_Button);

            }
            // Every address row hides its delete button on each bind, whatever its position.
            addressHolder.deleteAddress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The two extra items are the leading and trailing spacers.
        return data.size() + 2;
    }



    /**
     * Replaces the adapter's addresses and refreshes the list
     */
    public void updateData(@NonNull List<DeliveryAddress> addresses) {
        this.data = addresses;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the list's owner; each method receives the DeliveryAddress behind the tapped
     * row.
     */
    interface AddressAdapterHost {

        void selectAddressTapped(DeliveryAddress deliveryAddress);

        void editAddress(DeliveryAddress deliveryAddress);

        void deleteAddress(DeliveryAddress deliveryAddress);
    }
}
