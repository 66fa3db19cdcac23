package com.taltelin.mobile.home.search.filter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;

/**
 * A filter facet of a search that has no options for the results: its title and a message that
 * there is nothing to choose. It answers no result.
 */
public class FilterSelectionNoOptionsActivity extends AbstractFragmentActivity {

    private static final String EXTRA_FILTER_FACET_TITLE = "EXTRA_FILTER_FACET_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_selection_no_options);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getCharSequenceExtra(EXTRA_FILTER_FACET_TITLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
