/*
 * Feeds FAQ topics to a RecyclerView, one row per topic, and reports a tap to its host as that
 * topic's title resource id. Rows whose visibility policy rules them out for the current context
 * are hidden, not removed. Such a topic still counts toward getItemCount and keeps its position,
 * with its text and divider set to GONE. The list it reads is the one passed to the constructor,
 * held by reference.
 */
package com.taltelin.mobile.moreinfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.moreinfo.domain.FaqListTopic;

import java.util.List;

public class FaqListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The FaqListTopic instances that this adapter displays.
    private final List<FaqListTopic> data;
    /**
     * Handed to each topic's visibility policy on every bind.
     */
    private final TaltelinContext taltelinContext;
    private AdapterHost adapterHost;

    FaqListAdapter(List<FaqListTopic> data, TaltelinContext taltelinContext, AdapterHost adapterHost) {
        this.data = data;
        this.taltelinContext = taltelinContext;
        this.adapterHost = adapterHost;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        FaqListViewHolder holder = (FaqListViewHolder) viewHolder;
        FaqListTopic topicItem = data.get(position);
        // A topic with no policy is always shown.
        int visibilityPolicy = View.VISIBLE;
        if (topicItem.getVisibilityPolicy()  != null) {
            visibilityPolicy = topicItem.getVisibilityPolicy().getVisibility(taltelinContext);
        }
        // Any result other than VISIBLE, INVISIBLE included, collapses both views to GONE.
        if (visibilityPolicy == View.VISIBLE) {
            // Both views are set back to VISIBLE because a recycled holder may have been hidden by
            // an earlier bind.
            holder.faqTopic.setVisibility(View.VISIBLE);
            holder.faqDivider.setVisibility(View.VISIBLE);
            holder.faqTopic.setText(topicItem.getTitle());
            // The drawable resource id goes on the start side only. The zeros leave the other
            // three sides empty.
            holder.faqTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(topicItem.getLeftDrawable(),0,0,0);
        } else {
            holder.faqTopic.setVisibility(View.GONE);
            holder.faqDivider.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FaqListViewHolder(inflater.inflate(R.layout.faq_list_viewholder, parent, false));
    }

    class FaqListViewHolder extends RecyclerView.ViewHolder {
        public TextView faqTopic;
        public View faqDivider;

        public FaqListViewHolder(View itemView) {
            super(itemView);
            faqTopic = (TextView) itemView.findViewById(R.id.faq_topic);
            faqDivider = itemView.findViewById(R.id.faq_divider);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or before layout,
                    // and data.get would fail on it.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        FaqListTopic topicItem = data.get(position);
                        adapterHost.selectFaq(topicItem.getTitle());
                    }
                }
            });
        }
    }

    /**
     * FaqListFragment implements this interface and resolves the id to a title string.
     */
    interface AdapterHost {
        void selectFaq(int titleResId);
    }
}
