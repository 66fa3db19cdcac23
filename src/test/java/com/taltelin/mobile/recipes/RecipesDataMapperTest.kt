package com.taltelin.mobile.recipes

import com.taltelin.mobile.recipes.provider.data.api.models.PageResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeIngredient
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesSuccessResponse
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules by which the recipes' answers become the screens' models: a list keeps only recipes
 * with an id and a headline, a detail needs ingredients, and the page numbers carry over.
 */
class RecipesDataMapperTest {

    private val mapper = RecipesDataMapper()

    @Test
    fun listKeepsOnlyRecipesWithIdAndHeadlineAndCarriesThePage() {
        val wrapper = mapper.convert(
            RecipesSuccessResponse(
                listOf(
                    RecipeResponse(recipeId = "r1", headline = "Chili", recipeImage = "img", totalTimeInMinutes = 45, favorite = true),
                    RecipeResponse(recipeId = "", headline = "No id"),
                    RecipeResponse(recipeId = "r3", headline = null)
                ),
                PageResponse(number = 2, size = 20, totalElements = 41, totalPages = 3)
            )
        )

        assertEquals("SUCCESS", wrapper.status)
        assertEquals(listOf("r1"), wrapper.recipes.map { it.recipeId })
        val recipe = wrapper.recipes[0]
        assertEquals("img", recipe.recipeImageUrl)
        assertEquals(45, recipe.totalTime)
        assertTrue(recipe.favorite)
        assertEquals(2, wrapper.page.number)
        assertEquals(41, wrapper.page.totalElements)
        assertEquals(3, wrapper.page.totalPages)
    }

    @Test
    fun detailWithoutIngredientsIsAnError() {
        val empty = mapper.convertDetail(RecipeResponse(recipeId = "r1", headline = "Chili"))
        assertTrue(empty.error)
        assertEquals(667, empty.errorCode)

        val full = mapper.convertDetail(
            RecipeResponse(
                recipeId = "r1", headline = "Chili",
                ingredients = listOf(RecipeIngredient("1 can beans", "beans", null, null))
            )
        )
        assertEquals("SUCCESS", full.status)
        assertEquals(1, full.ingredients.size)
    }
}
