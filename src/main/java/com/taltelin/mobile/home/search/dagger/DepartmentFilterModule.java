package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.contract.DepartmentsFilterContract;
import com.taltelin.mobile.home.search.filter.presenter.DepartmentsFilterSearchItemsPresenter;
import com.taltelin.mobile.productcatalog.service.Department;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the department filter screen its presenter over the search's departments.
 */
@Module
public class DepartmentFilterModule {

    private final ArrayList<Department> availableDepartments;
    private final ArrayList<ItemHierarchy> rootDepartmentFilter;
    private final String rootCategoryText;
    private final ArrayList<ItemHierarchy> departmentFilter;

    public DepartmentFilterModule(ArrayList<Department> availableDepartments,
                                  ArrayList<ItemHierarchy> rootDepartmentFilter,
                                  String rootCategoryText,
                                  ArrayList<ItemHierarchy> departmentFilter) {
        this.availableDepartments = availableDepartments;
        this.rootDepartmentFilter = rootDepartmentFilter;
        this.rootCategoryText = rootCategoryText;
        this.departmentFilter = departmentFilter;
    }

    @Provides
    DepartmentsFilterContract.Presenter getFilterSearchItemPresenter() {
        return new DepartmentsFilterSearchItemsPresenter<>(availableDepartments, rootDepartmentFilter,
                rootCategoryText, departmentFilter);
    }
}
