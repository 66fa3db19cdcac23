/*
 * Stand-in for the Fabric Crashlytics crash-reporting SDK, which no registry serves. Crash
 * reporting is not rebuilt here: what the app reports is written to the log and goes nowhere else.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event with its attributes.
 */
public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putSuccess(boolean success) {
        attributes.put("success", success);
        return (T) this;
    }
}
