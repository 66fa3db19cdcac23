package com.taltelin.mobile.extradetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;

/**
 * Shows a product's romance copy (its marketing description, which comes as HTML) on a page of
 * its own, opened from the product detail page.
 */
public class RomanceCopyActivity extends AbstractFragmentActivity {

    /**
     * Extras key; buildIntent and onCreate must use the same key.
     */
    public static final String EXTRA_ROMANCE_DESCRIPTION = "romance_description_extra";

    // Bound by RomanceCopyActivity_ViewBinding.
    WebView romanceCopyWebView;

    /**
     * Generates the intent to start the romance copy page.
     */
    public static Intent buildIntent(String romanceDescription, Context context) {
        Intent intent = new Intent(context, RomanceCopyActivity.class);
        intent.putExtra(EXTRA_ROMANCE_DESCRIPTION, romanceDescription);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_romance_copy);
        ButterKnife.bind(this);

        String romanceDescription = getIntent().getStringExtra(EXTRA_ROMANCE_DESCRIPTION);
        // The description is HTML markup of its own; no page of the web is loaded.
        romanceCopyWebView.loadDataWithBaseURL(null, romanceDescription != null ? romanceDescription : "",
                "text/html", "UTF-8", null);
        enableBackButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Navigate with up button
     */
    private void enableBackButton() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
