/*
 * Declares a component in DepartmentFilterScope that depends on LegacyAppComponent, uses
 * DepartmentFilterModule and injects DepartmentsFilterActivity; its Builder takes both the module
 * and the app component before build.
 */
package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.home.search.filter.DepartmentsFilterActivity;

import dagger.Component;

@DepartmentFilterScope
@Component(dependencies = LegacyAppComponent.class, modules = {DepartmentFilterModule.class})
public interface DepartmentFilterComponent {

    void inject(DepartmentsFilterActivity departmentsFilterActivity);

    @Component.Builder
    interface Builder {
        Builder departmentFilterModule(DepartmentFilterModule departmentFilterModule);
        Builder appComponent(LegacyAppComponent app);
        DepartmentFilterComponent build();
    }

}
