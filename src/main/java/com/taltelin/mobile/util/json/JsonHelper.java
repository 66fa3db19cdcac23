package com.taltelin.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Converts objects to JSON and back with Gson.
 * <p>
 * Parsing text never throws: text that is null, empty or not valid JSON gives {@code null}.
 * Parsing a stream with {@code parse(InputStream, ...)} throws {@link ApplicationException} when
 * the stream can't be read as the requested type. Streams are read but not closed.
 */
public final class JsonHelper {

    private static final String LOG_TAG = JsonHelper.class.getSimpleName();

    private static final Gson GSON = new Gson();

    private static final Gson GSON_WITHOUT_HTML_ESCAPING = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    private JsonHelper() {
    }

    /**
     * @return the JSON text of the given object.
     */
    public static String encode(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return the JSON text of the given object, with characters such as {@code <}, {@code >},
     * {@code &} and {@code =} left as they are.
     */
    public static String encodeWithoutHTMLEscaping(Object object) {
        return GSON_WITHOUT_HTML_ESCAPING.toJson(object);
    }

    public static <T> T parse(String json, Class<T> klass) {
        return parseText(GSON, json, klass);
    }

    public static <T> T parse(String json, Type type) {
        return parseText(GSON, json, type);
    }

    public static <T> T parse(InputStream inputStream, Class<T> klass) throws ApplicationException {
        return parseStream(inputStream, (Type) klass);
    }

    public static <T> T parse(InputStream inputStream, Type type) throws ApplicationException {
        return parseStream(inputStream, type);
    }

    /**
     * Parses the stream with the given deserializer for the requested class.
     *
     * @return the object, or {@code null} when the stream can't be read as it.
     */
    public static <T> T parse(InputStream inputStream, Class<T> klass,
                              JsonDeserializer<T> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(klass, deserializer).create();
        return parseReader(gson, reader(inputStream), klass);
    }

    /**
     * Parses the stream, reading dates with the given {@link java.text.SimpleDateFormat} pattern.
     *
     * @return the object, or {@code null} when the stream can't be read as it.
     */
    public static <T> T parseWithDate(InputStream inputStream, Type type, String datePattern) {
        Gson gson = new GsonBuilder().setDateFormat(datePattern).create();
        return parseReader(gson, reader(inputStream), type);
    }

    /**
     * Parses the stream, reading dates with the given pattern and objects of
     * {@code deserializedClass} with the given deserializer.
     *
     * @return the object, or {@code null} when the stream can't be read as it.
     */
    public static <T> T parseWithDate(InputStream inputStream, Class<T> klass, String datePattern,
                                      JsonDeserializer<?> deserializer,
                                      Class<?> deserializedClass) {
        Gson gson = new GsonBuilder()
                .setDateFormat(datePattern)
                .registerTypeAdapter(deserializedClass, deserializer)
                .create();
        return parseReader(gson, reader(inputStream), klass);
    }

    private static <T> T parseStream(InputStream inputStream, Type type)
            throws ApplicationException {
        if (inputStream == null) {
            throw new ApplicationException("No JSON to parse");
        }
        try {
            return GSON.fromJson(reader(inputStream), type);
        } catch (JsonParseException e) {
            // JsonIOException and JsonSyntaxException both extend JsonParseException
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    private static <T> T parseText(Gson gson, String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.w(LOG_TAG, "Unable to parse JSON as " + type, e);
            return null;
        }
    }

    private static <T> T parseReader(Gson gson, Reader reader, Type type) {
        if (reader == null) {
            return null;
        }
        try {
            return gson.fromJson(reader, type);
        } catch (JsonParseException e) {
            Log.w(LOG_TAG, "Unable to parse JSON as " + type, e);
            return null;
        }
    }

    private static Reader reader(InputStream inputStream) {
        return inputStream == null ? null
                : new InputStreamReader(inputStream, StandardCharsets.UTF_8);
    }
}
