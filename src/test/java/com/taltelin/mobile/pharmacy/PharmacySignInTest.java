package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.home;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.signin.PharmacySigninFragmentActivity;
import com.taltelin.mobile.pharmacy.signin.SecurityQuestionFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Pharmacy sign-in from pharmacy home: a wrong password is refused on the sign-in screen; the
 * right one leads to the security question: a wrong answer is refused and another question asked,
 * whose answer signs the user in (the sign-in and patient profile services run against the
 * stand-in) and pharmacy home shows the account's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacySignInTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void wrongPasswordIsRefusedThenTheAccountSignsIn() throws Exception {
        PharmacyHomeActivity home = home();
        tap(home, "pharmacy_menu_signin_id");
        PharmacySigninFragmentActivity signIn = next(home, PharmacySigninFragmentActivity.class);
        type(signIn, "pharmacy_signin_email_id", "rx@dranotia.test");
        type(signIn, "pharmacy_signin_password_id", "pharmacy1");
        tap(signIn, "pharmacy_signin_button_id");
        runServices();
        assertEquals("The email address or password is not right.", ShadowToast.getTextOfLatestToast());
        assertNull("no security question", shadowOf(signIn).getNextStartedActivity());

        SecurityQuestionFragmentActivity question = PharmacyScreens.securityQuestion();
        String asked = question(question);
        type(question, "pharmacy_security_answer_id", "Rover");
        tap(question, "pharmacy_security_question_submit_button_id");
        runServices();
        assertEquals("The answer is not correct. Please try again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotEquals("another question is asked", asked, question(question));

        String signedIn = texts(PharmacyScreens.answer(question));
        assertTrue(signedIn, signedIn.contains("Sign Out") && signedIn.contains("Refills")
                && signedIn.contains("Patient Profile") && !signedIn.contains("Easy Fill"));
    }

    private static String question(SecurityQuestionFragmentActivity screen) {
        return ((TextView) screen.findViewById(PharmacyScreens.id("pharmacy_security_question_id"))).getText().toString();
    }
}
