package com.taltelin.mobile.components;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * This class converts an emoji into a searchable string term for search
 */
public class EmojiInterpreter {

    /**
     * Map of emojis to strings
     */
    private Map<String, String> map;

    /** Taltelin context */
    private TaltelinContext taltelinContext;

    /**
     * Constructor taking in a taltelin context and loading the emoji map from a raw resource
     * @param taltelinContext context used to open the raw resource
     */
    @Inject
    public EmojiInterpreter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        InputStream inputStream =
                this.taltelinContext.getApplicationContext().getResources()
                        .openRawResource(R.raw.emoji_map);
        try {
            // The raw resource holds a JSON object of emoji to search term. If parsing fails, the
            // interpreter falls back to an empty map, and interpret then changes nothing except
            // collapsing double spaces.
            map = JsonHelper.parse(inputStream,
                    TypeToken.getParameterized(HashMap.class, String.class, String.class).getType());
        } catch (ApplicationException e) {
            map = Collections.emptyMap();
        }
    }

    /**
     * Testing factory to pass in a mapped interpreter
     * @param taltelinContext taltelin context
     * @param map emoji to term map
     * @return an interpreter using the given map
     */
    @VisibleForTesting
    static EmojiInterpreter getTestingInterpreter(@NonNull TaltelinContext taltelinContext,
                                                  @NonNull Map<String, String> map) {
        return new EmojiInterpreter(taltelinContext, map);
    }

    /**
     * Constructor with context and interpreter map
     * @param taltelinContext taltelin context
     * @param map emoji to term map
     */
    private EmojiInterpreter(@NonNull TaltelinContext taltelinContext, @NonNull Map<String, String> map) {
        this.taltelinContext = taltelinContext;
        this.map = map;
    }

    /**
     * Interpreter that converts emojis and returns a searchable string
     * @param input source string that may contain an emoji
     * @return returns a clean string where the emojis are replaced with searchable terms
     */
    public String interpret(@NonNull String input) {
        // Each matched emoji is stripped out and its term is added at the end, so the terms appear
        // in the map's iteration order, not in input order.
        for (String emoji : map.keySet()) {
            if (input.contains(emoji)) {
                // The analytics event is logged only when Crashlytics is in use.
                if (taltelinContext.getComponent(CrashlyticsConfigComponent.class)
                        .isUsingCrashlytics()) {
                    Answers.getInstance().logCustom(new CustomEvent("Emoji Searched")
                            .putCustomAttribute("emoji", emoji)
                            .putCustomAttribute("term", map.get(emoji)));
                }
                input = input.replace(emoji, "") + " " + map.get(emoji);
            }
        }
        // This collapses the double space left where an emoji sat between words. Only one pass is
        // made, so a run of four spaces becomes two.
        return input.replace("  ", " ");
    }

}
