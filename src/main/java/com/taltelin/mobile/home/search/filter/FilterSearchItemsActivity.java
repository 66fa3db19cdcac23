/*
 * Shows the current search query, sort order and applied department, brand, offer and nutrition
 * filters, and lets the user change them before handing the result back to the calling screen. On
 * create it reads the incoming filter data from the launch intent into a presenter built through a
 * Dagger component. Then init copies the sort, department and facet choices from a bundle into the
 * presenter and redraws the rows. Each facet row opens a child screen with startActivityForResult,
 * and that screen's result goes back through init. Apply packs the presenter's department filter,
 * filter, query and sort into a RESULT_OK intent and finishes.
 */
package com.taltelin.mobile.home.search.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.MultiValueTextView;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.search.dagger.DaggerFilterComponent;
import com.taltelin.mobile.home.search.dagger.FilterModule;
import com.taltelin.mobile.home.search.filter.contract.FilterSearchItemsContract;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.FilterFacet;
import com.taltelin.mobile.util.app.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity for displaying filters for the search results
 */
public class FilterSearchItemsActivity extends AbstractFragmentActivity implements FilterSearchItemsContract.View {
    /**
     * Keys the caller uses to pass in the brand and nutrition options and the search query;
     * departments arrive under the literal key "EXTRA_DEPARTMENTS" instead.
     */
    public static final String EXTRA_AVAILABLE_BRANDS = "EXTRA_AVAILABLE_BRANDS";
    public static final String EXTRA_AVAILABLE_NUTRITIONS = "EXTRA_AVAILABLE_NUTRITIONS";
    public static final String EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY";

    /**
     * Used for every child filter screen; onActivityResult never checks it, so all child results
     * are handled the same way.
     */
    public static final int FILTER_ACTIVITY_REQUEST_CODE = 1;

    /**
     * Keys shared by the saved state, the child screens' results and the intent returned by Apply;
     * EXTRA_FILTER also carries the starting filter in the launch intent.
     */
    public static final String EXTRA_FILTER = "EXTRA_FILTER";
    public static final String EXTRA_SORT = "EXTRA_SORT";
    public static final String EXTRA_QUERY = "EXTRA_QUERY";
    public static final String EXTRA_DEPARTMENT_FILTER = "EXTRA_DEPARTMENT_FILTER";

    /**
     * Keys sent to the facet screens for all options, the current choices and the full department
     * hierarchy; init reads updated choices back under EXTRA_FILTER_FACET_CHOICES.
     */
    public static final String EXTRA_FILTER_FACET_OPTIONS = "EXTRA_FILTER_FACET_OPTIONS";
    public static final String EXTRA_FILTER_FACET_CHOICES = "EXTRA_FILTER_FACET_CHOICES";
    public static final String EXTRA_ROOT_DEPARTMENT_FILTER = "EXTRA_ROOT_DEPARTMENT_FILTER";

    @BindView(R.id.filter_search_string)
    TextView searchQuery;

    @BindView(R.id.filter_sort_by_selected_option)
    Spinner spinner;

    @BindView(R.id.filter_header_layout)
    LinearLayout filterHeaderLayout;

    @BindView(R.id.applied_department_filter)
    TextView appliedDepartmentFilterText;

    @BindView(R.id.applied_brand_filter)
    MultiValueTextView appliedBrandFilterText;

    @BindView(R.id.applied_offers_filter)
    MultiValueTextView appliedOffersFilterText;

    @BindView(R.id.applied_nutrition_filter)
    MultiValueTextView appliedNutritionFilterText;

    /**
     * Filled by ButterKnife.bind, so it holds a value only after onCreate has bound the views;
     * setUpPresenter hands it to FilterModule.
     */
    @BindString(R.string.filtering_search_results_for)
    String filterText;

    /**
     * Set by the Dagger component in setUpPresenter; from then on every read and write of filter
     * state goes through it.
     */
    @Inject
    FilterSearchItemsContract.Presenter presenter;

    /**
     * The order matters: binding comes first so filterText is set before the presenter is built,
     * the presenter must exist before init calls it, and the multi-value fallbacks are set before
     * init first passes values to those rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_search_items);
        ButterKnife.bind(this);
        enableBackButton();
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_FILTER)) {
            getIntent().putExtra(EXTRA_FILTER, (SearchFilter) savedInstanceState.getParcelable(EXTRA_FILTER));
        }
        setUpPresenter();
        setMultiValueTextViewDefaults();
        init(savedInstanceState);
    }

    /**
     * The view is attached on every resume, after init has already drawn the starting state
     * directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    /**
     * Missing list extras reach FilterModule as null, a missing query becomes an empty string and
     * a missing filter becomes SearchFilter.getDefault().
     */
    private void setUpPresenter() {
        Intent searchFilterIntent = getIntent();

        // The same literal key is used when forwarding departments to DepartmentsFilterActivity.
        ArrayList availableDepartments = searchFilterIntent.getParcelableArrayListExtra("EXTRA_DEPARTMENTS");

        ArrayList availableBrands = searchFilterIntent.getParcelableArrayListExtra(EXTRA_AVAILABLE_BRANDS);

        ArrayList availableNutritions =
            searchFilterIntent.getParcelableArrayListExtra(EXTRA_AVAILABLE_NUTRITIONS);

        String query =
            searchFilterIntent.hasExtra(EXTRA_SEARCH_QUERY) ? searchFilterIntent.getStringExtra(EXTRA_SEARCH_QUERY) :
                "";

        SearchFilter defaultFilter = SearchFilter.getDefault();
        SearchFilter currentFilter = searchFilterIntent.hasExtra(EXTRA_FILTER) ? (SearchFilter) searchFilterIntent
            .getParcelableExtra(EXTRA_FILTER) : defaultFilter;

        DaggerFilterComponent.builder()
            .appComponent(LegacyAppComponent.Companion.getComponent())
            .filterModule(new FilterModule(filterText, query,
                                           availableDepartments,
                                           availableBrands,
                                           availableNutritions,
                                           currentFilter))
            .build()
            .inject(this);
    }

    private void setMultiValueTextViewDefaults() {
        appliedBrandFilterText.setDefaultText(getText(R.string.filter_value_all));
        appliedBrandFilterText.setDefaultContentDescription(getText(R.string.filter_facet_none_selected));

        appliedOffersFilterText.setDefaultText(getText(R.string.filter_value_all));
        appliedOffersFilterText.setDefaultContentDescription(getText(R.string.filter_facet_none_selected));

        appliedNutritionFilterText.setDefaultText(getText(R.string.filter_value_all));
        appliedNutritionFilterText.setDefaultContentDescription(getText(R.string.filter_facet_none_selected));
    }

    /**
     * Saves sort, department filter and filter. On recreation init reads the sort and department
     * filter back from this bundle, while onCreate copies the saved filter into the launch intent
     * before setUpPresenter reads it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_SORT, presenter.getSortItem());
        outState.putParcelableArrayList(EXTRA_DEPARTMENT_FILTER, presenter.getDepartmentFilter());
        outState.putParcelable(EXTRA_FILTER, presenter.getFilter());

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button; treat it like Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reset is handled wholly by the presenter; this method touches no views itself.
     */
    @OnClick(R.id.filter_reset_button)
    public void resetFilterPage() {
        presenter.refreshViewAndPostAnalytics();
    }

    /**
     * Any OK result from a child screen goes to init, whatever its request code, so the returned
     * bundle is read with the same keys as saved state. A cancelled child leaves the current
     * filters untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            init(data.getExtras());
        }
    }

    // region Filter Navigation
    @OnClick(R.id.offers_filter_container)
    public void navigateToOffersFilter() {
        // Opens the shared selection screen with all offers as options and the current offers as
        // choices. The facet name "Offer" is what init switches on when reading a result.
        Intent navigate = new Intent(this, FilterSelectionActivity.class);
        navigate.putExtra("EXTRA_FILTER_FACET_TITLE", getText(R.string.title_activity_offers_filter));
        navigate.putParcelableArrayListExtra(
            EXTRA_FILTER_FACET_OPTIONS,
            presenter.getAvailableOffers());
        navigate.putParcelableArrayListExtra(
            EXTRA_FILTER_FACET_CHOICES,
            presenter.getFilter().getOffers());
        navigate.putExtra("EXTRA_FILTER_FACET_NAME", "Offer");

        startActivityForResult(navigate, FILTER_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.department_filter_container)
    public void navigateToDepartmentFilter() {
        // The department screen receives the available departments, the current department filter
        // and the whole hierarchy. init applies an EXTRA_DEPARTMENT_FILTER list from its result
        // when present.
        Intent intent = new Intent(this, DepartmentsFilterActivity.class);

        intent.putParcelableArrayListExtra("EXTRA_DEPARTMENTS", presenter.getAvailableDepartments());

        intent.putParcelableArrayListExtra(EXTRA_DEPARTMENT_FILTER, presenter.getDepartmentFilter());

        intent.putParcelableArrayListExtra(EXTRA_ROOT_DEPARTMENT_FILTER,
                                           presenter.getAllDepartmentsItemHierarchy());

        startActivityForResult(intent, FILTER_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.brand_filter_container)
    public void navigateToBrandFilter() {
        // Same pattern as offers, but with brand options and chosen brands; the name "Brand"
        // routes result choices to setBrands in init.
        Intent navigate = new Intent(this, FilterSelectionActivity.class);
        navigate.putExtra("EXTRA_FILTER_FACET_TITLE", getText(R.string.title_activity_brands_filter));
        navigate.putParcelableArrayListExtra(
            EXTRA_FILTER_FACET_OPTIONS,
            presenter.getAvailableBrands());
        navigate.putParcelableArrayListExtra(
            EXTRA_FILTER_FACET_CHOICES,
            presenter.getFilter().getBrands());
        navigate.putExtra("EXTRA_FILTER_FACET_NAME", "Brand");

        startActivityForResult(navigate, FILTER_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.nutrition_filter_container)
    public void navigateToNutritionFilter() {
        // When there are no nutrition options, a screen that receives only the title is opened
        // instead of the selection list.
        if (presenter.getAvailableNutritions().isEmpty()) {
            Intent navigate = new Intent(this, FilterSelectionNoOptionsActivity.class);
            navigate.putExtra("EXTRA_FILTER_FACET_TITLE", getText(R.string.title_activity_nutrition_filter));
            startActivityForResult(navigate, FILTER_ACTIVITY_REQUEST_CODE);
        } else {
            Intent navigate = new Intent(this, FilterSelectionActivity.class);
            navigate.putExtra("EXTRA_FILTER_FACET_TITLE", getText(R.string.title_activity_nutrition_filter));
            navigate.putParcelableArrayListExtra(
                EXTRA_FILTER_FACET_OPTIONS,
                presenter.getAvailableNutritions());
            navigate.putParcelableArrayListExtra(
                EXTRA_FILTER_FACET_CHOICES,
                presenter.getFilter().getNutritions());
            navigate.putExtra("EXTRA_FILTER_FACET_NAME", "Nutrition");

            startActivityForResult(navigate, FILTER_ACTIVITY_REQUEST_CODE);
        }

    }

    /**
     * Runs on every init, so returning from a child screen rebuilds the adapter and re-selects the
     * presenter's current sort.
     */
    private void setUpSortByOptions() {
        spinner.setOnItemSelectedListener(getOnSortOptionSelect());

        // Positions follow SortItem.displayNames(). A SortItem's id must equal its position here,
        // because getId() is used as a spinner position and SortItem.getBy(position) maps a
        // position back.
        SortDropDownAdapter adapter = new SortDropDownAdapter<String>(this, SortItem.displayNames()) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // convertView is ignored, so every drop-down row is created fresh before its
                // background is set.
                View view = super.getDropDownView(position, null, parent);

                View layout = view.findViewById(R.id.sort_option);
                // Shades the row whose position equals the current sort id; for example, with sort
                // id 2, row 2 is grey and every other row is white.
                if (position == presenter.getSortItem().getId()) {
                    // Set the item selected
                    layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.material_grey_300));
                } else {
                    // Set the background color of other layouts to white color
                    layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.material_grey_white_1000));
                }

                return view;
            }
        };

        spinner.setAdapter(adapter);
        spinner.setSelection(presenter.getSortItem().getId());
        spinner.setPopupBackgroundResource(R.drawable.sort_item_shadow);

    }

    private AdapterView.OnItemSelectedListener getOnSortOptionSelect() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped sort in the presenter, which is where Apply and
                // onSaveInstanceState read it from.
                presenter.setSelectedSort(SortItem.getBy(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        };
    }
    // endregion

    @OnClick(R.id.filter_apply_button)
    public void onFilterApplyButtonClick() {
        // Every value comes from the presenter, so the result carries whatever was changed on this
        // screen or in the child screens.
        Intent data = new Intent();

        data.putParcelableArrayListExtra(
            EXTRA_DEPARTMENT_FILTER,
            presenter.getDepartmentFilter());
        data.putExtra(
            EXTRA_FILTER,
            presenter.getFilter());
        data.putExtra(
            EXTRA_QUERY,
            presenter.getCurrentSearchQuery());
        data.putExtra(
            EXTRA_SORT,
            presenter.getSortItem());

        setResult(RESULT_OK, data);
        finish();
    }

    private void enableBackButton() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null only after setSupportActionBar, so the toolbar must be
        // set first. The Up arrow is treated as Back, which finishes without setResult and so
        // discards changes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A null bundle, as on a first create, falls back to the launch intent's extras. The sort is
     * always set from the bundle, even when absent, while the department filter is replaced only
     * when present.
     */
    private void init(Bundle bundle) {
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }

        SortItem sortItem = bundle.getParcelable(EXTRA_SORT);
        presenter.setSelectedSort(sortItem);

        ArrayList departmentFilter = bundle.getParcelableArrayList(EXTRA_DEPARTMENT_FILTER);

        if (departmentFilter != null) {
            presenter.setDepartmentFilter(departmentFilter);
        }

        // Facet results carry the name sent out by the navigate methods. Only "Brand", "Offer" and
        // "Nutrition" change the filter; any other or missing name leaves it alone.
        String filterName = bundle.getString("EXTRA_FILTER_FACET_NAME");
        if (filterName != null) {
            switch (filterName) {
                case "Brand":
                    ArrayList brandFilter =
                        bundle.getParcelableArrayList(EXTRA_FILTER_FACET_CHOICES);

                    presenter.getFilter().setBrands(brandFilter);
                    break;
                case "Offer":
                    ArrayList offersFilter =
                        bundle.getParcelableArrayList(EXTRA_FILTER_FACET_CHOICES);

                    // Offers are kept only as a yes/no flag: one or more chosen offers sets
                    // onlyMegaEventItems to true, while an empty or null list sets it to false.
                    presenter.getFilter().setOnlyMegaEventItems(!CollectionUtil.isNullOrEmpty(offersFilter));
                    break;
                case "Nutrition":
                    ArrayList nutritionFilter =
                        bundle.getParcelableArrayList(EXTRA_FILTER_FACET_CHOICES);

                    presenter.getFilter().setNutritions(nutritionFilter);
                    break;
                default:
                    break;
            }
        }

        // Redraws from the presenter rather than the bundle, so the rows show the merged state
        // after the changes above.
        searchQuery.setText(presenter.getCurrentSearchQuery());
        setFilterState(presenter.getFilter(), presenter.getDepartmentFilterText());
        setUpSortByOptions();
    }

    @Override
    public void setFilterState(SearchFilter filter, String departmentFilterText) {
        // A null filter is drawn as SearchFilter.getDefault(), and null facet lists inside it
        // become empty lists in getFacetValueNames.
        filter = filter != null ? filter : SearchFilter.getDefault();

        appliedDepartmentFilterText.setText(departmentFilterText);
        appliedDepartmentFilterText.setContentDescription(departmentFilterText);

        appliedBrandFilterText.setValues(getFacetValueNames(filter.getBrands()));

        appliedOffersFilterText.setValues(getFacetValueNames(filter.getOffers()));

        appliedNutritionFilterText.setValues(getFacetValueNames(filter.getNutritions()));
    }

    @Override
    public void setHeaderContentDescription(String headerContentDescription) {
        filterHeaderLayout.setContentDescription(headerContentDescription);
    }

    @Override
    public void setSelectedSortItem(int item) {
        spinner.setSelection(item);
    }

    /**
     * Returns the facets' names in order. A null input gives an empty list that cannot be
     * modified, while an empty input gives an empty ArrayList.
     */
    private List<String> getFacetValueNames(ArrayList<? extends FilterFacet> filterFacets) {
        List<String> options = new ArrayList<>();
        if (filterFacets == null) {
            return Collections.emptyList();
        }
        for (FilterFacet filterFacet : filterFacets) {
            options.add(filterFacet.getName());
        }

        return options;
    }
}
