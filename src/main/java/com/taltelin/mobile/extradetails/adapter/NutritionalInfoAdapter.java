/*
 * Shows nutrition detail items in a RecyclerView, choosing for each item between a
 * title-and-description text row and an HTML web view row. Each item's content-type integer is
 * returned by getItemViewType, which makes onCreateViewHolder pick the layout and holder, and
 * onBindViewHolder then fills the holder according to its class. The item list must be set through
 * setNutritionDetailItems before the RecyclerView asks for a count or a type, as both read it
 * directly.
 */
package com.taltelin.mobile.extradetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.productcatalog.domain.NutritionDetailItem;

import java.util.List;

public class NutritionalInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes compared against each item's getContentTypeAsInt value: 1 gives a web view row
     * and 2 gives a text row.
     */
    public static final int WEB_VIEW_LAYOUT = 1;
    public static final int TEXT_VIEW_LAYOUT = 2;
    private List<NutritionDetailItem> nutritionDetailItems;
    private Context context;

    public NutritionalInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is replaced and no notify call is made, so a list swapped after
     * attachment is not redrawn by this method alone.
     */
    public void setNutritionDetailItems(List<NutritionDetailItem> nutritionDetailItems) {
        this.nutritionDetailItems = nutritionDetailItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case WEB_VIEW_LAYOUT:
                View layoutWebView =
                    inflater.inflate(R.layout.nutritional_info_webview_section, parent, false);
                return new WebViewHolder(layoutWebView);
            case TEXT_VIEW_LAYOUT:
                View layout1 =
                    inflater.inflate(R.layout.nutritional_info_section, parent, false);
                return new TextViewHolder(layout1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            bindTextViewHolder((TextViewHolder) holder, position);
        } else {
            bindWebViewHolder((WebViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is chosen from the item's own content type, so rows at different positions
        // can use different layouts.
        return nutritionDetailItems.get(position).getContentTypeAsInt();
    }

    @Override
    public int getItemCount() {
        return nutritionDetailItems.size();
    }

    private void bindTextViewHolder(TextViewHolder holder, int position) {
        holder.title.setText(nutritionDetailItems.get(position).getDisplayName());
        holder.description.setText(nutritionDetailItems.get(position).getContent());
    }

    private void bindWebViewHolder(WebViewHolder holder, int position) {
        // The content is loaded as UTF-8 HTML with a null base URL and a null history URL.
        holder.webView.loadDataWithBaseURL(null, nutritionDetailItems.get(position).getContent(), "text/html", "UTF-8", null);
    }

    private static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.nutri_section_title);
            this.description = (TextView) itemView.findViewById(R.id.nutri_section_desc);
        }
    }

    private static class WebViewHolder extends RecyclerView.ViewHolder {

        WebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            this.webView = (WebView) itemView.findViewById(R.id.nutri_web_view);
        }
    }
}
