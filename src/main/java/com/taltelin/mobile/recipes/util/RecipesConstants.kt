package com.taltelin.mobile.recipes.util

/**
 * This is a util class containing constants for the recipes module.
 */
class RecipesConstants {
    /**
     * Plain constant holder: a companion object lets callers read these as RecipesConstants.NAME
     * without making an instance.
     */
    companion object {
        /**
         * Recipe detail request code
         */
        const val RECIPE_DETAIL_REQUEST = 9715

        /**
         * Export Action
         */
        const val RECIPE_DETAIL_ACTION = "view recipe"

        /**
         * Export Action
         */
        const val RECIPE_BROWSE_INGREDIENTS_ACTION = "browse ingredients"

        /**
         * Export Action
         */
        const val RECIPE_SHOP_INGREDIENTS_ACTION = "shop recipe"

        /**
         * Export Action
         */
        const val EXIT_ACTION = "exit app"

        /**
         * Analytics Action
         */
        const val SAVE_RECIPE_CONTEXT = "save recipe"

        /**
         * Analytics Action
         */
        const val REMOVE_RECIPE_CONTEXT = "remove recipe"

        /**
         * Empty Int
         */
        const val EMPTY_INT = 0

        /**
         * Empty String
         */
        const val EMPTY_STRING = ""

        /**
         * Navigating From
         */
        const val NAVIGATING_FROM = "navigating_from"

        /**
         * Navigation
         */
        const val NAVIGATION = "navigation"

        /**
         * Start index
         */
        const val START_INDEX = 0

        /**
         * Max columns in recipes grid
         */
        const val MAX_COLUMNS_RECIPES_GRID = 2

        /**
         * Analytics constants
         */
        const val RECIPES_EVENT_CATEGORY = "recipes"
        /**
         * These are the analytics event names, hyphenated, unlike the space-separated action
         * strings above; the two sets are not interchangeable.
         */
        const val RECIPE_DETAILS = "recipe-view-details"
        const val RECIPE_BROWSE_ALTERNATIVES = "browse-alternative"
        const val RECIPE_SHOP_INGREDIENTS = "shop-recipe"
        const val REMOVE_RECIPE = "remove-recipe"
        const val SAVE_RECIPE = "save-recipe"

        /**
         * Recipe ID key
         */
        const val BUNDLE_RECIPE_ID = "recipe_id"

        /**
         * Recipe favorite key
         */
        const val BUNDLE_RECIPE_FAVORITE = "favorite"

        /**
         * Marks a recipe as favorite or not
         */
        const val MARKED_RECIPE = "marked-recipe"

        /**
         * List of unmatched ingredient products
         */
        const val BUNDLE_INGREDIENT_PRODUCTS = "ingredient-products"

        /**
         * Colon Character
         */
        const val COLON_CHARACTER = ':'

        /**
         * App Exit Event
         */
        const val EXIT_EVENT = "exit-app"

        /**
         * Application environment names
         */
        const val TEST = "Test"
        /**
         * Compared against the current application environment name in createBannerUrl, so the
         * spelling and case must match it exactly.
         */
        const val CERTIFICATION = "Certification"
        /**
         * Only this value selects the production recipes URL; any unmatched name falls back to the
         * test URL.
         */
        const val PRODUCTION = "Production"
    }
}
