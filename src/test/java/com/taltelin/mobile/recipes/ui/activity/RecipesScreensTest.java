package com.taltelin.mobile.recipes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.recipes.ui.model.Recipe;
import com.taltelin.mobile.recipes.ui.model.RecipeIngredient;
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManagerImpl;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
        Recipe recipe = new Recipe("r-100", "", "Strawberry Banana Smoothie", "", 5, 5, 0, 3,
                List.of(new RecipeIngredient("1 banana"), new RecipeIngredient("1 cup milk")), List.of(), "Easy", 2, false);
        Intent intent = RecipeShopIngredientsActivity.Companion.newInstance(application, recipe);

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        RecipeShopIngredientsActivity shop = Robolectric.buildActivity(RecipeShopIngredientsActivity.class, intent).setup().get();
        List<String> texts = textsOnceShown(shop, "Serves 2");
        assertTrue(texts.toString(), texts.contains("Strawberry Banana Smoothie"));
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
