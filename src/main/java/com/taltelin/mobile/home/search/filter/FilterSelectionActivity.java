package com.taltelin.mobile.home.search.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.home.search.filter.adapter.FilterOptionListAdapter;
import com.taltelin.mobile.home.search.filter.adapter.ItemClickListener;
import com.taltelin.mobile.productcatalog.service.FilterFacet;

import java.util.ArrayList;

/**
 * Chooses the values of one filter facet (brands, offers, nutrition) of a search: a check box for
 * each option. Applying answers the facet's name and its chosen options; backing out keeps the
 * filter as it was.
 */
public class FilterSelectionActivity extends AbstractFragmentActivity implements ItemClickListener {

    private static final String EXTRA_FILTER_FACET_TITLE = "EXTRA_FILTER_FACET_TITLE";
    private static final String EXTRA_FILTER_FACET_NAME = "EXTRA_FILTER_FACET_NAME";

    private final ArrayList<FilterFacet> choices = new ArrayList<>();
    private FilterOptionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_selection);

        Intent intent = getIntent();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(intent.getCharSequenceExtra(EXTRA_FILTER_FACET_TITLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<FilterFacet> options = intent.getParcelableArrayListExtra(
                FilterSearchItemsActivity.EXTRA_FILTER_FACET_OPTIONS);
        ArrayList<FilterFacet> chosen = intent.getParcelableArrayListExtra(
                FilterSearchItemsActivity.EXTRA_FILTER_FACET_CHOICES);
        if (chosen != null) {
            choices.addAll(chosen);
        }

        adapter = new FilterOptionListAdapter(this, this,
                options != null ? options : new ArrayList<FilterFacet>(), choices);
        RecyclerView list = findViewById(R.id.filter_option_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.filter_selection_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearAllSelected();
            }
        });
        findViewById(R.id.filter_selection_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySelection();
            }
        });
    }

    /**
     * A tap on an option chooses it, or takes it back when it was chosen.
     */
    @Override
    public void onItemClick(int position) {
        FilterFacet option = adapter.getFilterOptionAt(position);
        if (!choices.remove(option)) {
            choices.add(option);
        }
        adapter.notifyItemChanged(position);
    }

    private void applySelection() {
        Intent result = new Intent();
        result.putExtra(EXTRA_FILTER_FACET_NAME, getIntent().getStringExtra(EXTRA_FILTER_FACET_NAME));
        result.putParcelableArrayListExtra(FilterSearchItemsActivity.EXTRA_FILTER_FACET_CHOICES, choices);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
