package com.taltelin.mobile.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of type-safe Analytics.
 *
 * Analytic events should never need to be constructed directly. Constructing
 * Analytics may be done as follows.
 * <p/>
 * <pre class="prettyprint lang-java">
 *     Analytic &#46;action("Hello", "World")
 *         &#46;channel("main-channel")
 *         &#46;prop("prop", "dos")
 *         &#46;evar("evar", "cuatro")
 *         &#46;post();
 * </pre>
 *
 */
public final class Analytic {

    /**
     * Throws even when called by reflection, so the only way in is through the static factories
     * action and state.
     */
    private Analytic() {
        throw new AssertionError(Analytic.class.getName() + " is not instantiable.");
    }

    /**
     * Intermediate object used to build an Analytic.
     */
    public interface Configurable {

        /**
         * Configures the {@code app.event.primaryCategory}
         * <p/>
         * @param primaryCategory The category of the event
         * @return An Analytic with the primaryCategory set
         */
        @NonNull
        Configurable primaryCategory(@Nullable final Object primaryCategory);

        /**
         * Configures the {@code app.event.eventInfo.eventName}
         * <p/>
         * @param name The name of the event
         * @return An Analytic with the event name set
         */
        @NonNull
        Configurable eventName(@Nullable final Object name);

        /**
         * Configures the channel.
         * <p/>
         * @param channel The name of the channel
         * @return An Analytic with the channel set
         */
        @NonNull
        Configurable channel(@NonNull final String channel);

        /**
         * Configures an evar for an Analytic.
         * <p/>
         * @param number The Analytic eVar
         * @param value The evar value
         *
         * @return An Analytic with the given eVar set.
         */
        @NonNull
        Configurable evar(@NonNull final String number, @Nullable final Object value);

        /**
         * Configures a custom data value.
         * <p/>
         * @param customName The Analytic custom data property name
         * @param customValue The custom data value.
         *
         * @return An Analytic with the given custom data set.
         */
        @NonNull
        Configurable customData(@NonNull final String customName, @Nullable final Object customValue);

        /**
         * Configures a property for an Analytic.
         * <p/>
         * @param number The Analytic property
         * @param value The property value
         *
         * @return An Analytic with the given property set.
         */
        @NonNull
        Configurable prop(@NonNull final String number, @Nullable final Object value);

        /**
         * Posts the analytic to the Otto bus.
         */
        void post();
    }

    /**
     * Each event gets a trailing delimiter, so action("a", "b") gives "a,b," rather than "a,b".
     */
    private static final String EVENT_DELIMITER = ",";

    @NonNull
    public static Configurable action(@NonNull final String action) {
        // Passes an empty array instead of null, so no extra events are added.
        return action(action, new String[0]);
    }

    @NonNull
    public static Configurable action(@NonNull final String action, @Nullable final String... extraEvents) {
        // Checked at run time despite @NonNull, because the annotation alone does not stop a null
        // from Java callers.
        if (action == null) {
            throw new IllegalArgumentException("An analytic must contain at least one event");
        }

        Builder builder = new Builder();
        builder.putEvent(action);

        // Null entries inside extraEvents are skipped quietly by putEvent, while a null array adds
        // nothing.
        if (extraEvents != null) {
            for (String event : extraEvents) {
                builder.putEvent(event);
            }
        }

        return builder;
    }

    @NonNull
    public static Configurable state(@NonNull final String pageName) {
        if (pageName == null) {
            throw new IllegalArgumentException("Page view analytics require a page name");
        }
        return new Builder().putState(pageName);
    }

    /**
     * Analytics are either actions (events) or page states, never both. Adding one kind after the
     * other throws IllegalStateException. Context-data keys can be set only once each.
     */
    private static final class Builder implements Configurable {
        private String events = "";
        private String channel = "";
        private String state = "";

        private Map<String, Object> extraData = new HashMap<String, Object>();

        @NonNull
        private Builder putEvent(@NonNull final String event) {
            if (event != null) {
                // The guard works on both sides: putState refuses to run once events exist, and
                // events cannot be added after a page name.
                if (!state.isEmpty()) {
                    throw new IllegalStateException("Events cannot be added to an analytic with a Page Name.");
                }
                events += event + EVENT_DELIMITER;
            }
            return this;
        }

        @NonNull
        private Builder putState(@NonNull final String pageName) {
            if (pageName != null) {
                if (!events.isEmpty()) {
                    throw new IllegalStateException("An analytics event with event names may not also have a page name.");
                }
                state = pageName;
            } else {
                state = "";
            }
            return this;
        }

        @Override
        @NonNull
        public final Configurable primaryCategory(@Nullable final Object object) {
            // A key stored with a null value still counts as set, so calling this twice throws
            // even when the first value was null.
            if (extraData.containsKey("app.event.primaryCategory")) {
                throw new IllegalStateException(
                        "An analytic cannot contain two of the sameapp.event.primaryCategory");
            }

            extraData.put("app.event.primaryCategory", object);
            return this;
        }

        @Override
        @NonNull
        public final Configurable eventName(@Nullable final Object object) {
            if (extraData.containsKey("app.event.eventInfo.eventName")) {
                throw new IllegalStateException(
                        "An analytic cannot contain two of the sameapp.event.eventInfo.eventName");
            }

            extraData.put("app.event.eventInfo.eventName", object);
            return this;
        }

        @Override
        @NonNull
        public final Configurable channel(@NonNull final String channel) {
            // A null channel is stored as an empty string, so AnalyticEvent never receives a null
            // channel.
            if (channel != null) {
                this.channel = channel;
            } else {
                this.channel = "";
            }
            return this;
        }

        @Override
        @NonNull
        public final Configurable evar(@NonNull final String number, @Nullable final Object value) {
            // evar, prop and customData share one map, so the same key used through two different
            // methods also counts as a duplicate and throws.
            if (extraData.containsKey(number)) {
                throw new IllegalStateException("An analytic cannot contain two of the same eVar: " + number);
            }

            extraData.put(number, value);
            return this;
        }

        @Override
        @NonNull
        public final Configurable customData(@NonNull final String customName, @Nullable final Object customValue) {
            if (extraData.containsKey(customName)) {
                throw new IllegalStateException("An analytic cannot contain two of the same customData: " + customName);
            }

            extraData.put(customName, customValue);
            return this;
        }

        @Override
        @NonNull
        public final Configurable prop(@NonNull final String number, @Nullable final Object value) {
            if (extraData.containsKey(number)) {
                throw new IllegalStateException("An analytic cannot contain two of the same property: " + number);
            }

            extraData.put(number, value);
            return this;
        }

        @Override
        public final void post() {
            // The builder can be posted more than once; each post takes its own copy of extraData,
            // so later changes to the builder do not affect events already posted.
            new AnalyticEvent(events, state, channel, extraData).post();
        }
    }

    private static final class AnalyticEvent extends AnalyticsEvent {

        private final String events;
        private final String state;
        private final String channel;
        private final Map<String, Object> data;

        private AnalyticEvent(
                @NonNull final String events,
                @NonNull final String state,
                @NonNull final String channel,
                @NonNull final Map<String, Object> data) {
            this.events = events;
            this.state = state;
            this.channel = channel;
            // Copied so that later changes to the builder do not reach an event that has already
            // been posted.
            this.data = new HashMap<String, Object>(data);
        }


        @Override
        public final String getAction() {
            return events;
        }
        @Override
        public final String getState() {
            return state;
        }

        @Override
        public final String getChannel() {
            return channel;
        }

        @Override
        public final Map<String, Object> getContextData() {
            // This overrides the base class map, so putContextData on this event has no effect on
            // what getContextData returns.
            return data;
        }
    }
}
