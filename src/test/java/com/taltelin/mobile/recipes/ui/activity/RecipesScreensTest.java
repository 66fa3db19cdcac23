package com.taltelin.mobile.recipes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.checkout.controller.CheckoutActivityTest;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.mobileserviceselector.client.MobileServiceSelectorProviderContract;
import com.taltelin.mobile.itemcache.service.ItemCacheIntentService;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesScreensTest;
import com.taltelin.mobile.recipes.ui.adapters.MyRecipesAdapter;
import com.taltelin.mobile.recipes.ui.model.ListRecipe;
import com.taltelin.mobile.recipes.ui.model.Recipe;
import com.taltelin.mobile.recipes.ui.model.RecipeIngredient;
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts;
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManagerImpl;
import com.taltelin.mobile.recipes.util.RecipesUtilImpl;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The recipes screens open as the recipes navigator opens them, declared in the manifest and
 * injected by the app, and show the stand-in's recipes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipesScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void aRecipeOpensItsDetail() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Shopping a recipe's ingredients is a toggle that the service selector app turns on.
        Robolectric.setupContentProvider(DescriptiveAttributesScreensTest.SelectorProvider.class,
                MobileServiceSelectorProviderContract.AUTHORITY);
        TaltelinContext context = ((TaltelinContextProvider) application).getTaltelinContext();
        ((ConfigurationClient) context.getComponent(ConfigurationComponent.class)).onCreate(context);
        RecipesMainActivity main = Robolectric.buildActivity(RecipesMainActivity.class,
                new Intent(application, RecipesMainActivity.class)).setup().get();
        new RecipesNavigatorManagerImpl(((TaltelinContextProvider) application).getTaltelinContext())
                .navigateToRecipeDetailActivity("r-200", false, main);
        Intent intent = shadowOf(main).getNextStartedActivity();

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        RecipesDetailActivity detail = Robolectric.buildActivity(RecipesDetailActivity.class, intent).setup().get();
        List<String> texts = textsOnceShown(detail, "Apple Butter Toast");
        assertTrue(texts.toString(), texts.contains("1 Fuji apple, sliced"));

        // Signed out, shopping the ingredients opens the sign-in (welcome) screen first.
        detail.findViewById(com.taltelin.mobile.R.id.recipes_shop_ingredients_button).performClick();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecipesIngredientsOpenToShop() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = smoothieIngredientsToShop(application);

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        RecipeShopIngredientsActivity shop = Robolectric.buildActivity(RecipeShopIngredientsActivity.class, intent).setup().get();
        List<String> texts = textsOnceShown(shop, "Serves 2");
        assertTrue(texts.toString(), texts.contains("Strawberry Banana Smoothie"));

        // The ingredient with alternatives (the milk) opens them, one row each.
        RecyclerView ingredients = shop.findViewById(com.taltelin.mobile.R.id.recipe_shop_ingredients_recycler_view);
        for (long end = System.currentTimeMillis() + 10_000;
                ingredients.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only products that can be picked up are offered: not the delivery-only strawberries.
        List<String> offered = textsOnceShown(shop, "Bananas - 1 lb");
        assertTrue(offered.toString(), offered.contains("Whole Milk - 1 gal"));
        assertFalse(offered.toString(), offered.contains("Fresh Strawberries - 1 lb"));
        View browse = null;
        for (int i = 0; browse == null && i < ingredients.getChildCount(); i++) {
            browse = ingredients.getChildAt(i).findViewById(com.taltelin.mobile.R.id.product_browse_alternatives_button);
            browse = browse != null && browse.isShown() ? browse : null;
        }
        assertNotNull("an ingredient with alternatives among " + ingredients.getChildCount(), browse);
        browse.performClick();
        Intent alternativesIntent = shadowOf(shop).getNextStartedActivity();
        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(alternativesIntent, 0));
        RecipeBrowseAlternativesActivity alternatives =
                Robolectric.buildActivity(RecipeBrowseAlternativesActivity.class, alternativesIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = alternatives.findViewById(com.taltelin.mobile.R.id.recipe_browse_alternatives_recycler_view);
        // The milk's two other milks.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void anIngredientsAlternativesStayWhenTheScreenTurns() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = RecipeBrowseAlternativesActivity.Companion.newInstance(application,
                new RecipeIngredientProducts("milk", "1 cup milk", List.of(), List.of()));
        ActivityController<RecipeBrowseAlternativesActivity> alternatives =
                Robolectric.buildActivity(RecipeBrowseAlternativesActivity.class, intent).setup();

        alternatives.recreate();
        List<String> texts = textsOnceShown(alternatives.get(), "Alternatives to 1 cup milk");
        assertTrue(texts.toString(), texts.contains("Alternatives to 1 cup milk"));
    }

    @Test
    public void aRecipesIngredientsLoadAgainWhenTheAppComesBack() throws Exception {
        Intent intent = smoothieIngredientsToShop(RuntimeEnvironment.getApplication());
        ActivityController<RecipeShopIngredientsActivity> first =
                Robolectric.buildActivity(RecipeShopIngredientsActivity.class, intent).setup();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();

        // The app's process was gone in the background: the screen comes back from its saved state alone.
        RecipeShopIngredientsActivity shop =
                Robolectric.buildActivity(RecipeShopIngredientsActivity.class, intent).setup(saved).get();
        List<String> offered = textsOnceShown(shop, "Bananas - 1 lb");
        assertTrue(offered.toString(), offered.contains("Bananas - 1 lb"));
    }

    @Test
    public void myRecipesAnnounceAPageAndTheNextPagesLoadingRowWhereTheyAre() {
        MyRecipesAdapter adapter = myRecipesAdapter();
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changes.add("removed " + positionStart + "+" + itemCount);
            }
        });

        // Two pages of two favorites: the first page comes, then the second one loads.
        adapter.setTotalPages(2);
        adapter.addAll(List.of(
                new Recipe("r-100", "", "Strawberry Banana Smoothie", "", 5, 5, 0, 3, List.of(), List.of(), "Easy", 2, true),
                new Recipe("r-200", "", "Apple Butter Toast", "", 10, 5, 5, 2, List.of(), List.of(), "Easy", 1, true)), 1);
        adapter.setNetworkState(new ListRecipe());

        assertEquals(List.of("inserted 0+2", "inserted 2+1"), changes);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void unmarkingTheLastFavoriteOfAPageReloadsThatPage() {
        MyRecipesAdapter adapter = myRecipesAdapter();
        // Three pages of two favorites, each page loaded in turn.
        adapter.setTotalPages(3);
        List<Recipe> favorites = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            favorites.add(new Recipe("r-" + i, "", "Recipe " + i, "", 5, 5, 0, 3, List.of(), List.of(), "Easy", 2, true));
        }
        for (int page = 1; page <= 3; page++) {
            adapter.addAll(favorites.subList(2 * page - 2, 2 * page), page);
        }

        // The fourth favorite is the last one of page two.
        assertEquals(Integer.valueOf(2), adapter.removeItem(favorites.get(3)));
    }

    /** The favorites' adapter, with pages of two recipes. */
    private static MyRecipesAdapter myRecipesAdapter() {
        TaltelinContext context = ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        return new MyRecipesAdapter(new RecipesUtilImpl(context),
                (item, position, view) -> Unit.INSTANCE, (item, position) -> Unit.INSTANCE,
                (recipe, button, position) -> Unit.INSTANCE, 2);
    }

    /** The smoothie's shop-ingredients screen, for a shopper signed in at the pickup store. */
    private static Intent smoothieIngredientsToShop(Application application) {
        Recipe recipe = new Recipe("r-100", "", "Strawberry Banana Smoothie", "", 5, 5, 0, 3,
                List.of(new RecipeIngredient("1 banana"), new RecipeIngredient("1 cup milk")), List.of(), "Easy", 2, false);
        Intent intent = RecipeShopIngredientsActivity.Companion.newInstance(application, recipe);
        // The ingredients' products are those of the store the shopper picks up at; the list has
        // cached the shopper's usual products there (the banana and the whole milk).
        CheckoutActivityTest.signInAtPickupStore(application);
        Robolectric.buildIntentService(ItemCacheIntentService.class, ItemCacheIntentService.buildGetItemsIntent(
                application, "620", "00001", "dranotia", null)).create().handleIntent();
        return intent;
    }

    static List<String> textsOnceShown(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000;
                !texts.contains(text) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
