/*
 * Stand-in for the Fabric Crashlytics crash-reporting SDK, which no registry serves. Crash
 * reporting is not rebuilt here: what the app reports is written to the log and goes nowhere else.
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
