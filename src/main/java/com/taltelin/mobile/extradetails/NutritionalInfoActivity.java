/*
 * Screen that shows the nutrition items of one serving option. buildIntent puts a NutritionDetails
 * and a product name into the extras. onCreate wires a RecyclerView to a NutritionalInfoAdapter
 * and then attaches a new NutritionalInfoPresenter, which reads those extras back through
 * getNutritionDetails and getProductName and hands the final item list to
 * updateNutritionDetailsAdapter. Back and up both leave with the same slide animation.
 */
package com.taltelin.mobile.extradetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.extradetails.adapter.NutritionalInfoAdapter;
import com.taltelin.mobile.productcatalog.domain.NutritionDetailItem;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;

import java.util.List;

/**
 * Nutritional information view that displays needed information
 * about a product
 */
public class NutritionalInfoActivity extends AbstractFragmentActivity implements NutritionalInfoContract.View {
    /**
     * Both extra keys are shared with the getters below, so buildIntent and the getters must keep
     * using the same constants.
     */
    public static final String EXTRA_NUTRITION_DETAILS = "nutrition_details_extra";
    public static final String EXTRA_PRODUCT_NAME = "product_name_extra";
    private RecyclerView recyclerView;
    private NutritionalInfoPresenter nutritionalInfoPresenter;
    private NutritionalInfoAdapter nutritionalAdapter;

    /**
     * Generates intent to start nutritional information activity
     */
    public static Intent buildIntent(NutritionDetails nutritionDetails, Context context, String productName) {
        // NutritionDetails is put in as a parcelable and read back with getParcelableExtra in
        // getNutritionDetails.
        Intent intent = new Intent(context , NutritionalInfoActivity.class);
        intent.putExtra(EXTRA_NUTRITION_DETAILS, nutritionDetails);
        intent.putExtra(EXTRA_PRODUCT_NAME, productName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritional_info);


        // The adapter is assigned to the list before attachView, so items the presenter supplies
        // on attach go into an adapter that is already displayed.
        nutritionalInfoPresenter = new NutritionalInfoPresenter();
        nutritionalAdapter = new NutritionalInfoAdapter(this);

        recyclerView = (RecyclerView) findViewById(R.id.nutri_section_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(nutritionalAdapter);

        // Attaching last means the presenter can read the intent extras and update the adapter
        // straight away.
        nutritionalInfoPresenter.attachView(this);
        enableBackButton();
    }

    @Override
    public NutritionDetails getNutritionDetails() {
        final Intent intent = getIntent();
        // Returns null when the intent was not built through buildIntent.
        return intent.getParcelableExtra(NutritionalInfoActivity.EXTRA_NUTRITION_DETAILS);
    }

    @Override
    public void updateNutritionDetailsAdapter(List<NutritionDetailItem> nutritionDetailItems) {
        nutritionalAdapter.setNutritionDetailItems(nutritionDetailItems);
        // Signals a full data change rather than item-level changes, so every row is rebound.
        nutritionalAdapter.notifyDataSetChanged();
    }

    @Override
    public String getProductName() {
        final Intent intent = getIntent();
        return intent.getStringExtra(NutritionalInfoActivity.EXTRA_PRODUCT_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through onBackPressed, so it gets the same exit animation as
        // the system back button.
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
        // Set after super.onBackPressed so the override applies to the transition that finish
        // starts.
        applyExitTransition();
    }

    private void applyExitTransition() {
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Navigate with up button
     */
    private void enableBackButton(){
        // The toolbar is looked up by the id defined in the Google Play services resources, not
        // the app's own R class.
        Toolbar toolbar = (Toolbar) findViewById(com.google.android.gms.R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on the layout having that toolbar; without it the action bar here is null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
