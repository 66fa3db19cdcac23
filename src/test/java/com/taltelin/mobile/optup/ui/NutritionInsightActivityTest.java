package com.taltelin.mobile.optup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.optup.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The nutrition insight screen, opened from its own intent: signed out, the score service refuses
 * and no score is stored or shown; signed in, the stand-in's score of the shopper's purchases is
 * stored and the newest month is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionInsightActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen and waits (at most ten seconds) until its score reads as wanted. */
    private NutritionInsightActivity open(java.util.function.Predicate<String> until) throws InterruptedException {
        NutritionInsightActivity screen = Robolectric.buildActivity(NutritionInsightActivity.class,
                NutritionInsightActivity.Companion.buildIntent(app)).setup().get();
        TextView score = screen.findViewById(R.id.overall_score);
        for (int i = 0; i < 100 && !until.test(score.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void theScreenShowsTheSignedInShoppersMonthlyScore() throws InterruptedException {
        NutritionInsightActivity signedOut = open(text -> false);
        assertEquals(app.getString(R.string.nutrition_insight_no_score),
                ((TextView) signedOut.findViewById(R.id.overall_score)).getText().toString());
        assertEquals(app.getString(R.string.side_menu_nutrition_insights), signedOut.getSupportActionBar().getTitle().toString());

        Robolectric.buildIntentService(OAuthIntentService.class,
                OAuthIntentService.buildGetTokenIntent(app, "shopper@example.com", "apples7")).create().handleIntent();
        NutritionInsightActivity screen = open(text -> text.matches("\\d+"));
        int score = Integer.parseInt(((TextView) screen.findViewById(R.id.overall_score)).getText().toString());
        assertTrue(score > 0 && score < 100);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date()),
                ((TextView) screen.findViewById(R.id.month_name)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.score_breakdown)).getText().toString().startsWith("Maintain "));
        assertFalse(screen.findViewById(R.id.right_chevron).isEnabled());
    }
}
