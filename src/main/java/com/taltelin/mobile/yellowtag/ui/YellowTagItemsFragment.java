package com.taltelin.mobile.yellowtag.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.fragments.common.AbstractFragment;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.ui.util.GUIUtil;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.yellowtag.domain.YellowTag;
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagSQLSchema;
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService;
import com.taltelin.mobile.yellowtag.util.YellowTagFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sale items of a store (the given one, else the current shopping context's): the yellow tag
 * items that {@link YellowTagDownloadIntentService} keeps in the yellow tag table, in their rank
 * order (the biggest saving first), each by its name; the empty view when the store has none, and
 * the service's message when a download fails. The items are downloaded when the list opens and
 * again on each pull to refresh.
 */
public class YellowTagItemsFragment extends AbstractFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String ARG_SHOPPING_CONTEXT = "shoppingContext";

    RecyclerView recyclerView;
    LinearLayout mEmptyViewContainer;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView infoHeader;

    private ShoppingLocationDetails destination;
    private final YellowTagAdapter adapter = new YellowTagAdapter();
    /** The message of the last download's failure; null when it brought the store's items. */
    private String downloadError;

    /**
     * Told when a download ends (with or without items): a failure's message is shown, and the
     * table is read again.
     */
    private final Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (getView() != null) {
                downloadError = msg.getData().getString(YellowTagDownloadIntentService.ERROR);
                if (downloadError != null) {
                    GUIUtil.displayMessage(requireActivity(), downloadError);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                LoaderManager.getInstance(YellowTagItemsFragment.this).restartLoader(0, null, YellowTagItemsFragment.this);
            }
        }
    };

    /**
     * @param shoppingContext the store whose sale items are listed; null for the current shopping context
     */
    public static YellowTagItemsFragment newInstance(@Nullable ShoppingContext shoppingContext) {
        YellowTagItemsFragment fragment = new YellowTagItemsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SHOPPING_CONTEXT, shoppingContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yellow_tag_items_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.yellow_tag_list);
        mEmptyViewContainer = view.findViewById(R.id.yellowTag_list_empty_container);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        infoHeader = view.findViewById(R.id.yellow_tag_info_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        ShoppingContext shoppingContext = requireArguments().getParcelable(ARG_SHOPPING_CONTEXT);
        if (shoppingContext == null) {
            shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
        }
        if (!ShoppingContextUtils.isValid(shoppingContext)) {
            mSwipeRefreshLayout.setEnabled(false);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        destination = shoppingContext.getLocation().getDestination();
        infoHeader.setText(getString(R.string.yellow_tag_info_text, destination.getStore().getVanityName()));
        mSwipeRefreshLayout.setOnRefreshListener(this::download);
        mSwipeRefreshLayout.setRefreshing(true);
        LoaderManager.getInstance(this).initLoader(0, null, this);
        download();
    }

    /**
     * Asks the yellow tag service for the store's items; the handler hears when it is done.
     */
    private void download() {
        requireContext().startService(YellowTagDownloadIntentService.buildIntent(requireContext(), downloadHandler,
                destination.getStore().getBannerKey(), destination.getDivisionNumber(), destination.getStoreNumber()));
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(requireContext(), YellowTagUriDelegate.YELLOW_TAG_ITEMS_URI, null,
                YellowTagSQLSchema.COLUMN_STORE_NUMBER + " = ? AND " + YellowTagSQLSchema.COLUMN_DIVISION + " = ?",
                new String[] { destination.getStoreNumber(), destination.getDivisionNumber() },
                YellowTagSQLSchema.COLUMN_RANK_ORDER);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        List<YellowTag> items = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            items.add(JsonHelper.parse(CursorHelper.getString(cursor, YellowTagSQLSchema.COLUMN_PRODUCT), YellowTag.class));
        }
        adapter.setItems(items);
        // While the download runs, or when it failed, an empty table is not the store's answer.
        boolean none = items.isEmpty() && !mSwipeRefreshLayout.isRefreshing() && downloadError == null;
        mEmptyViewContainer.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        adapter.setItems(new ArrayList<>());
    }

    /**
     * One row a sale item: its name (YellowTagFormatter's).
     */
    private class YellowTagAdapter extends RecyclerView.Adapter<YellowTagAdapter.YellowTagViewHolder> {

        private List<YellowTag> items = new ArrayList<>();

        void setItems(List<YellowTag> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public YellowTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new YellowTagViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yellow_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull YellowTagViewHolder holder, int position) {
            holder.name.setText(YellowTagFormatter.formatItemName(getTaltelinContext(), items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class YellowTagViewHolder extends RecyclerView.ViewHolder {
            final TextView name;

            YellowTagViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView;
            }
        }
    }
}
