/*
 * Screen that lists the serving options for a product's nutrition info. It reads the
 * NutritionalInfo, Product and basket info from its intent into a
 * NutritionalDetailsServingOptionsPresenter, fills a ListView with the presenter's option labels,
 * and on a tap posts an analytics event and opens NutritionalInfoActivity. The detail shown for
 * that tap comes from the same position in the presenter's list. In onCreate the views must be
 * bound and the presenter created before the list is set up, because initList uses both.
 */
package com.taltelin.mobile.extradetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.productcatalog.domain.NutritionalInfo;
import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * Activity used to display nutritional options to view nutrition in
 */
public class NutritionalServingOptionActivity extends AbstractFragmentActivity implements NutritionalServingInfoContract.View{

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call and after unbind.
     */
    @BindView(R.id.nutritional_serving_list)
    ListView nutritionServingList;

    NutritionalServingInfoContract.Presenter presenter;

    /**
     * The three extra keys are written by buildIntent and read back in initPresenter and
     * getProductName.
     */
    public static final String EXTRA_NUTRITION_OPTIONS_DETAILS = "nutrition_options_extra";
    public static final String EXTRA_NUTRITION_FOR_PRODUCT = "nutrition_for_product_extra";
    public static final String EXTRA_BASKET_INFO = "basket_info_extra";

    /**
     * Intent for the activity
     */
    public static Intent buildIntent(NutritionalInfo nutritionalInfo, Context context, Product product, String basketInfo){
        Intent intent = new Intent(context,NutritionalServingOptionActivity.class);
        intent.putExtra(EXTRA_NUTRITION_OPTIONS_DETAILS,nutritionalInfo);
        intent.putExtra(EXTRA_NUTRITION_FOR_PRODUCT, product);
        intent.putExtra(EXTRA_BASKET_INFO, basketInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nutritional_serving_info);
        // Must run after setContentView, since the binding looks the list up in the inflated
        // layout.
        ButterKnife.bind(this);

        enableBackButton();
        initPresenter();
        initList();
    }

    private void initList(){
        // The adapter is given the presenter's label list, so row positions match the indexes used
        // by getNutritionDetailFor and getNutritionAnalyticEventFor.
        nutritionServingList.setAdapter(new ArrayAdapter<String>(this, R.layout.nutritional_option_item,presenter.getNutritionalOptions()));
        nutritionServingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event is posted before navigation, so it is sent even if the next screen
                // fails to start.
                presenter.getNutritionAnalyticEventFor(position).post();

                // The product name sent on is the product's display title, read from the intent
                // again on each tap.
                Intent nutritionalInfoIntent = NutritionalInfoActivity.buildIntent(presenter.getNutritionDetailFor(position),NutritionalServingOptionActivity.this, getProductName());
                startActivity(nutritionalInfoIntent);
                // Enter animation mirrors the one applyExitTransition uses on the way back.
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
    }

    private void initPresenter(){
        final NutritionalInfo nutritionalinfo = getIntent().getParcelableExtra(NutritionalServingOptionActivity.EXTRA_NUTRITION_OPTIONS_DETAILS);
        final Product product = getIntent().getParcelableExtra(NutritionalServingOptionActivity.EXTRA_NUTRITION_FOR_PRODUCT);
        final String basketInfo = getIntent().getStringExtra(NutritionalServingOptionActivity.EXTRA_BASKET_INFO);
        // Any of these three extras can be null if the intent was not built by buildIntent; the
        // presenter stores them unchecked.
        presenter = new NutritionalDetailsServingOptionsPresenter(getTaltelinContext(), nutritionalinfo, product, basketInfo);
        presenter.attachView(this);
    }

    public String getProductName(){
        final Intent intent = getIntent();
        // Throws NullPointerException if the product extra is missing.
        final Product product = (Product) intent.getParcelableExtra(NutritionalServingOptionActivity.EXTRA_NUTRITION_FOR_PRODUCT);
        return product.getDisplayTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is routed through onBackPressed so both exits share one animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitTransition();
    }

    private void applyExitTransition() {
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    private void enableBackButton() {
        // Uses the Google Play services resource id for the toolbar; the layout must contain a
        // view with that id for the action bar to exist.
        Toolbar toolbar = (Toolbar) findViewById(com.google.android.gms.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
