/*
 * Shows a list of OptionItem entries in a RecyclerView, one personalization option row each, and
 * reports a tapped row's item to the OptionItemClickListener given at construction. Each holder
 * takes the listener when created and gets its text, image and click handler from the item on
 * every bind.
 */
package com.taltelin.mobile.shoppinglist.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.searchhistory.OptionItem;
import com.taltelin.mobile.searchhistory.view.OptionItemClickListener;

import java.util.Collections;
import java.util.List;

public class OptionItemAdapter
        extends RecyclerView.Adapter<OptionItemAdapter.OptionItemViewHolder> {
    /**
     * Starts as an empty list so the adapter shows no rows and getItemCount works before
     * setOptionItems is called.
     */
    private List<OptionItem> optionItems = Collections.emptyList();
    private OptionItemClickListener clickListener;

    public OptionItemAdapter(OptionItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOptionItems(List<OptionItem> optionItems) {
        // Rows are not refreshed here; a notify call is needed afterwards for the new items to
        // show.
        this.optionItems = optionItems;
    }

    @Override
    public OptionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personalization_option_row, parent, false);
        return new OptionItemViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(OptionItemViewHolder holder, int position) {
        holder.setData(optionItems.get(position));
    }

    @Override
    public int getItemCount() {
        return optionItems.size();
    }


    class OptionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_title) TextView title;
        @BindView(R.id.option_description) TextView desc;
        @BindView(R.id.option_image) ImageView imageView;

        private OptionItemClickListener clickListener;

        OptionItemViewHolder(View itemView,
                OptionItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every bind, so each setting here overwrites what a reused holder showed for
         * its previous item.
         */
        public void setData(final OptionItem optionItem) {
            Context context = itemView.getContext();
            title.setText(context.getString(optionItem.getTitleId()));
            desc.setText(context.getString(optionItem.getDescriptionId()));
            imageView.setImageResource(optionItem.getImageResId());
            // With title "Milk" and description "Weekly", the image's content description becomes
            // "Milk. Weekly. " followed by the ada_button string.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(title.getText().toString())
            .append(". ")
            .append(desc.getText().toString())
            .append(". ")
            .append(context.getString(R.string.ada_button));
            imageView.setContentDescription(stringBuilder.toString());
            itemView.setTag(optionItem);
            // The listener is replaced on each bind so a tap reports the item this holder
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(optionItem);
                }
            });
        }
    }
}
