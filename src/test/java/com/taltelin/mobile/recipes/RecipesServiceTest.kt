package com.taltelin.mobile.recipes

import android.arch.lifecycle.LiveData
import android.os.Looper
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.http.ApiResponse
import com.taltelin.mobile.http.LiveDataCallAdapterFactory
import com.taltelin.mobile.recipes.provider.data.api.RecipesService
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesBaseErrorResponse
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The recipes service as the app's Retrofit interface and LiveData call adapter read it from the
 * stand-in: the banner's recipes, a recipe's details, the favorites a signed-in session keeps, and
 * the ingredients' products.
 */
@RunWith(RobolectricTestRunner::class)
class RecipesServiceTest {

    private lateinit var server: BackendStandIn
    private val banner = Banners.DRANOTIA.bannerKey

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun service(token: String?): RecipesService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(RecipesService::class.java)
    }

    private fun <T> await(liveData: LiveData<T>): T {
        var value: T? = null
        liveData.observeForever { value = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value!!
    }

    @Test
    fun theBannerRecipesAndADetailCome() {
        val service = service(null)
        val recipes = await(service.getRecipes(banner))
        assertTrue(recipes.isSuccessful)
        assertEquals(listOf("r-100", "r-200", "r-300"), recipes.body!!.recipes!!.map { it.recipeId })
        assertEquals(3, recipes.body!!.page!!.totalElements)

        val detail = await(service.getRecipeDetail(banner, "r-300")).body!!
        assertEquals("Homemade Pancakes", detail.headline)
        assertEquals(3, detail.ingredients.size)
        assertEquals(25, detail.totalTimeInMinutes)
        assertEquals(3, detail.directions.size)

        val unknown: ApiResponse<*, RecipesBaseErrorResponse> = await(service.getRecipeDetail(banner, "r-999"))
        assertFalse(unknown.isSuccessful)
        assertEquals(404, unknown.errorBody!!.getErrorCode())
    }

    @Test
    fun favoritesAreKeptPerSignedInSessionAndPaged() {
        val anonymous = service(null)
        assertEquals(401, await(anonymous.addFavoriteRecipe(banner, "r-200")).errorBody!!.getErrorCode())

        val signedIn = service("first")
        assertTrue(await(signedIn.addFavoriteRecipe(banner, "r-300")).isSuccessful)
        assertTrue(await(signedIn.addFavoriteRecipe(banner, "r-100")).isSuccessful)
        assertTrue(await(signedIn.addFavoriteRecipe(banner, "r-200")).isSuccessful)
        assertTrue(await(signedIn.removeFavoriteRecipe(banner, "r-100")).isSuccessful)

        val secondPage = await(signedIn.getFavoriteRecipes(banner, 2, 1)).body!!
        assertEquals(listOf("r-200"), secondPage.recipes!!.map { it.recipeId })
        assertEquals(2, secondPage.page!!.totalElements)
        assertEquals(2, secondPage.page!!.totalPages)
        assertTrue(await(signedIn.getRecipes(banner)).body!!.recipes!!.single { it.recipeId == "r-300" }.favorite!!)

        assertEquals(0, await(service("second").getFavoriteRecipes(banner, 1, 10)).body!!.recipes!!.size)
    }

    @Test
    fun ingredientsCarryTheProductsSoldInTheDivision() {
        val service = service(null)
        val ingredients = await(service.fetchIngredientsUpc(banner, "r-200", "014")).body!!.ingredients
        assertEquals(listOf("0001111060903"), ingredients[0].getUpcs())
        assertTrue(ingredients.single { it.token == "cinnamon" }.getUpcs().isEmpty())
        val milk = await(service.fetchIngredientsUpc(banner, "r-100", "014")).body!!.ingredients.single { it.token == "milk" }
        assertEquals(listOf("0001111041700", "0001111041600", "0007047000301"), milk.getUpcs())

        assertEquals(404, await(service.fetchIngredientsUpc(banner, "r-200", "999")).errorBody!!.getErrorCode())
    }
}
