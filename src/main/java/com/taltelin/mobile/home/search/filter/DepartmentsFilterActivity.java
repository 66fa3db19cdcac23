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
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.search.dagger.DaggerDepartmentFilterComponent;
import com.taltelin.mobile.home.search.dagger.DepartmentFilterModule;
import com.taltelin.mobile.home.search.filter.adapter.FilterCategoryAdapter;
import com.taltelin.mobile.home.search.filter.adapter.ItemClickListener;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.contract.DepartmentsFilterContract;
import com.taltelin.mobile.home.search.filter.model.FilterCategory;
import com.taltelin.mobile.home.search.filter.model.FilterCategoryCollection;
import com.taltelin.mobile.productcatalog.service.Department;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Chooses the department (or category, or subcategory) a search is filtered to, in the tree of
 * the search's departments. Applying answers the chosen department's hierarchy; backing out keeps
 * the filter as it was.
 */
public class DepartmentsFilterActivity extends AbstractFragmentActivity
        implements DepartmentsFilterContract.View, ItemClickListener {

    @Inject
    DepartmentsFilterContract.Presenter presenter;

    private FilterCategoryAdapter adapter;
    private RecyclerView departmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departments_filter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        departmentList = findViewById(R.id.department_filter_list);
        departmentList.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        ArrayList<Department> departments = intent.getParcelableArrayListExtra("EXTRA_DEPARTMENTS");
        ArrayList<ItemHierarchy> rootFilter =
                intent.getParcelableArrayListExtra(FilterSearchItemsActivity.EXTRA_ROOT_DEPARTMENT_FILTER);
        ArrayList<ItemHierarchy> departmentFilter =
                intent.getParcelableArrayListExtra(FilterSearchItemsActivity.EXTRA_DEPARTMENT_FILTER);

        DaggerDepartmentFilterComponent.builder()
                .appComponent(LegacyAppComponent.Companion.getComponent())
                .departmentFilterModule(new DepartmentFilterModule(
                        departments != null ? departments : new ArrayList<Department>(),
                        rootFilter != null ? rootFilter : new ArrayList<ItemHierarchy>(),
                        getString(R.string.filter_all_departments),
                        departmentFilter != null ? departmentFilter : new ArrayList<ItemHierarchy>()))
                .build()
                .inject(this);

        findViewById(R.id.department_filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySelection();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter shows the tree when the view attaches.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showItems(FilterCategoryCollection viewModel, FilterCategory filterCategory) {
        adapter = new FilterCategoryAdapter(this, this, viewModel, filterCategory);
        departmentList.setAdapter(adapter);
    }

    /**
     * A tap on a department chooses it.
     */
    @Override
    public void onItemClick(int position) {
        presenter.setFilters(adapter.getFilterHierarchyAt(position));
    }

    private void applySelection() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(FilterSearchItemsActivity.EXTRA_DEPARTMENT_FILTER, presenter.getFilters());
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
