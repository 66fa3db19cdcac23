package com.taltelin.mobile.pharmacy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;
import com.taltelin.mobile.pharmacy.signin.SecurityQuestionFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the pharmacy screens as the user and Android would: opens a screen from the intent its
 * caller started (the manifest must declare it), taps and types by view id, runs the intent
 * services the screens started (as Android would, one after the other) and reads the texts shown.
 */
final class PharmacyScreens {

    private PharmacyScreens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static PharmacyHomeActivity home() {
        PharmacyHomeActivity home = Robolectric.buildActivity(PharmacyHomeActivity.class,
                PharmacyHomeActivity.buildPharmacyHomeActivity(app())).setup().get();
        idle();
        return home;
    }

    static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** Types into a field once the screen has done what it had posted (e.g. clearing the field). */
    static void type(Activity activity, String id, String text) {
        idle();
        ((TextView) activity.findViewById(id(id))).setText(text);
    }

    /** Taps a view the user can tap: shown and enabled. */
    static void tap(Activity activity, String id) {
        View view = activity.findViewById(id(id));
        assertNotNull(id + " is on " + activity.getClass().getSimpleName(), view);
        shadowOf(view).checkedPerformClick();
        idle();
    }

    /** Touches the middle of a view where the window shows it (scrolled to first): what takes the touch acts. */
    static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Scrolls the list to its end, as the user does to reach the button at its foot. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the intent services started so far, and those they lead to, delivering their replies. */
    @SuppressWarnings("unchecked")
    static void runServices() throws ClassNotFoundException {
        Intent intent;
        boolean ran = true;
        while (ran) {
            ran = false;
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                Class<? extends IntentService> service =
                        (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildIntentService(service, intent).create().handleIntent();
                ran = true;
            }
            idle();
        }
    }

    /** The screen the activity started last, of the class expected, opened from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent;
        Intent found = null;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " started " + screen.getSimpleName(), found);
        assertNotNull("declared in the manifest", app().getPackageManager().resolveActivity(found, 0));
        T activity = Robolectric.buildActivity(screen, found).setup().get();
        idle();
        return activity;
    }

    /** The texts the screen shows, joined by " | ". */
    static String texts(Activity activity) {
        idle();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Signs in from pharmacy home with the stand-in's pharmacy account and answers its security
     * question; returns the pharmacy home it comes back to.
     */
    static PharmacyHomeActivity signIn() throws ClassNotFoundException {
        return answer(securityQuestion());
    }

    /** Signs in from pharmacy home with the stand-in's pharmacy account, up to its security question. */
    static SecurityQuestionFragmentActivity securityQuestion() throws ClassNotFoundException {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_signin_id");
        PharmacySigninFragmentActivity signIn = next(home, PharmacySigninFragmentActivity.class);
        type(signIn, "pharmacy_signin_email_id", "rx@dranotia.test");
        type(signIn, "pharmacy_signin_password_id", "Pharmacy1");
        tap(signIn, "pharmacy_signin_button_id");
        runServices();
        return next(signIn, SecurityQuestionFragmentActivity.class);
    }

    /** Answers the question the screen asks (one of the account's) and returns the pharmacy home it leads to. */
    static PharmacyHomeActivity answer(SecurityQuestionFragmentActivity question) throws ClassNotFoundException {
        type(question, "pharmacy_security_answer_id", texts(question).contains("first pet") ? "Biscuit" : "Boulder");
        tap(question, "pharmacy_security_question_submit_button_id");
        runServices();
        return next(question, PharmacyHomeActivity.class);
    }

    /** Searches the pharmacies near a zip code (the store locator answers on its own thread) and taps the first. */
    static void chooseFirstStore(Activity locator, String zip) throws InterruptedException {
        type(locator, "store_search_text", zip);
        tap(locator, "store_search_button");
        ListView stores = locator.findViewById(android.R.id.list);
        for (int wait = 0; wait < 50 && (stores == null || stores.getChildCount() == 0); wait++) {
            Thread.sleep(100);
            idle();
            stores = locator.findViewById(android.R.id.list);
        }
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        idle();
    }
}
