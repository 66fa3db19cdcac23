package com.taltelin.mobile.home.search.util;

import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.Brand;
import com.taltelin.mobile.productcatalog.service.Nutrition;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Analytics util will provide all utility logic required to provide search analytics.
 * This class will just format the search parameters as per analytics expectation.
 *
 */
public class AnalyticsUtil {

    private static final String SAVINGS_MEGA_EVENT = "mega";
    private static final String SAVINGS_OPTION = "savings";
    private static final String BRAND_OPTION = "brands";
    private static final String NUTRITION_OPTION = "nutrition";
    private static final String DEFAULT_DEPARTMENT_LEVEL = "Department";
    private static final String DEFAULT_DEPARTMENT_VALUE = "All Departments";

    /**
     * Gets the level of the last {@link ItemHierarchy} associated with
     * the deep search
     *
     * @param filterHierarchy - Item hierarchy
     * @return filter level
     */
    public static String getFilterLevel(List<ItemHierarchy> filterHierarchy) {
        String filterLevel = DEFAULT_DEPARTMENT_LEVEL;
        // A null hierarchy falls back to the default level. An empty list is not guarded and
        // throws on get(-1).
        if (filterHierarchy != null) {
            // Only the deepest, last entry of the hierarchy is reported.
            filterLevel = filterHierarchy.get(filterHierarchy.size() - 1)
                    .getLevel().toString();
        }
        return filterLevel;
    }

    /**
     * Gets the lowercase display name of the last {@link ItemHierarchy} associated with
     * the deep search
     *
     * @param filterHierarchy - Item hierarchy
     * @return the filter name
     */
    public static String getFilterValue(List<ItemHierarchy> filterHierarchy) {
        String filterValue = DEFAULT_DEPARTMENT_VALUE;
        if (filterHierarchy != null) {
            // The name is lowercased for analytics; the default value keeps its capitals.
            filterValue = filterHierarchy.get(filterHierarchy.size() - 1)
                    .getDisplayName().toLowerCase();
        }
        return filterValue;
    }

    /**
     * Returns the filter categories that are applied for the deep search.
     *
     * @param filterName - the name of the filter
     * @param searchFilter the {@link com.taltelin.mobile.productcatalog.domain.SearchFilter}
     * @return the basic and brand and nutrition filters
     */
    public static String getFilterOptions(List<ItemHierarchy> filterName, SearchFilter searchFilter) {
        // The level always comes first, followed by savings, brands and nutrition in that fixed
        // order, for example "Department_savings_brands".
        List<String> filterCategory = new ArrayList<>();
        filterCategory.add(getFilterLevel(filterName));

        if (searchFilter != null) {

            if (searchFilter.isOnlyMegaEventItems()) {
                filterCategory.add(SAVINGS_OPTION);
            }

            if (searchFilter.hasBrands()) {
                filterCategory.add(BRAND_OPTION);
            }

            if (searchFilter.hasNutritions()) {
                filterCategory.add(NUTRITION_OPTION);
            }
        }
        // Joined with underscores, so a value that contains an underscore cannot be split back
        // apart.
        return StringUtils.join(filterCategory, "_");
    }

    /**
     * Returns the filters that has been applied.
     *
     * @param filterName - the name of the filter
     * @param searchFilter the {@link com.taltelin.mobile.productcatalog.domain.SearchFilter}
     * @return the filter options that has been applied
     */
    public static String getFilterChoices(List<ItemHierarchy> filterName, SearchFilter searchFilter) {
        // The list has the same order as getFilterOptions, but each brand and nutrition adds one
        // entry per name, for example "dairy_mega_BrandA_BrandB".
        List<String> filterDepartmentEventNutritions = new ArrayList<>();
        filterDepartmentEventNutritions.add(getFilterValue(filterName));

        if (searchFilter != null) {
            if (searchFilter.isOnlyMegaEventItems()) {
                filterDepartmentEventNutritions.add(SAVINGS_MEGA_EVENT);
            }

            if (searchFilter.hasBrands()) {
                List<Brand> brands = searchFilter.getBrands();

                for (Brand brand : brands) {
                    filterDepartmentEventNutritions.add(brand.getName());
                }
            }

            if (searchFilter.hasNutritions()) {
                List<Nutrition> nutritions = searchFilter.getNutritions();
                for (Nutrition nutrition : nutritions) {
                    filterDepartmentEventNutritions.add(nutrition.getName());
                }
            }
        }
        return StringUtils.join(filterDepartmentEventNutritions, "_");
    }
}
