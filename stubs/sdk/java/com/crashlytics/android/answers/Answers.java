/*
 * Stand-in for the Fabric Crashlytics crash-reporting SDK, which no registry serves. Crash
 * reporting is not rebuilt here: what the app reports is written to the log and goes nowhere else.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.v("Answers", event.name + " " + event.attributes);
    }

    public void logLogin(LoginEvent event) {
        Log.v("Answers", "login " + event.attributes);
    }

    public void logSignUp(SignUpEvent event) {
        Log.v("Answers", "sign up " + event.attributes);
    }
}
