package com.taltelin.mobile.util.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.taltelin.mobile.BuildConfig;
import com.taltelin.mobile.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Small helpers shared by many screens: phone numbers, email addresses, colors, texts and the
 * release configuration.
 */
public final class GeneralUtil {

    private static final String LOG_TAG = GeneralUtil.class.getSimpleName();

    /**
     * The manifest meta-data that holds the key of the maps service.
     */
    private static final String MAP_KEY_META_DATA = "com.google.android.geo.API_KEY";

    /**
     * A local part of letters, digits and ._%+- ; a domain of labels with a top level of at least
     * two letters. "first.last@example.com" passes, "first@example" fails.
     */
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Ten digits with a first digit from 2 to 9.
     */
    private static final Pattern PHONE_DIGITS_PATTERN = Pattern.compile("^[2-9]\\d{9}$");

    private static final Random RANDOM = new Random();

    private GeneralUtil() {
    }

    /**
     * @param emailAddress the address to check
     * @param maxLength the longest address allowed, 0 for no limit
     * @return whether the address has the form of an email address.
     */
    public static boolean validateEmailAddress(String emailAddress, int maxLength) {
        if (emailAddress == null) {
            return false;
        }
        if (maxLength > 0 && emailAddress.length() > maxLength) {
            return false;
        }
        return EMAIL_PATTERN.matcher(emailAddress).matches();
    }

    /**
     * @return only the digits of the given number, "" for {@code null}.
     */
    public static String getPhoneNumberDigits(String phoneNumber) {
        return phoneNumber == null ? "" : phoneNumber.replaceAll("\\D", "");
    }

    /**
     * @return whether the number has ten digits, the first from 2 to 9, once formatting is
     * removed.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return PHONE_DIGITS_PATTERN.matcher(getPhoneNumberDigits(phoneNumber)).matches();
    }

    /**
     * @return the number in the form the services take: its digits alone, for example
     * "5135551234" for "(513) 555-1234".
     */
    public static String setPhoneNumberToStandardFormat(String phoneNumber) {
        return getPhoneNumberDigits(phoneNumber);
    }

    /**
     * @return the number in the form it is stored in: its digits alone.
     */
    public static String convertPhoneNumberToStorageRepresentation(String phoneNumber) {
        return getPhoneNumberDigits(phoneNumber);
    }

    /**
     * @return whether the text holds at least {@code minimum} characters that aren't white space.
     */
    public static boolean containsMinimumNonWhitespace(String text, int minimum) {
        if (text == null) {
            return minimum <= 0;
        }
        return text.replaceAll("\\s", "").length() >= minimum;
    }

    /**
     * Parses a color such as "#FF0000" or "FF0000".
     *
     * @param defaultColorResource the color resource used when the text isn't a color
     * @return the color.
     */
    public static int convertStringToColor(Context context, String color,
                                           int defaultColorResource) {
        if (color != null && !color.trim().isEmpty()) {
            String value = color.trim();
            try {
                return Color.parseColor(value.startsWith("#") ? value : "#" + value);
            } catch (IllegalArgumentException e) {
                Log.w(LOG_TAG, "Not a color: " + color);
            }
        }
        return ContextCompat.getColor(context, defaultColorResource);
    }

    /**
     * @return the label of an expiration date, for example "Exp 12/31/26", or "" for none.
     */
    public static String buildExpirationDateLabel(Date expirationDate) {
        if (expirationDate == null) {
            return "";
        }
        return "Exp " + new SimpleDateFormat("MM/dd/yy", Locale.US).format(expirationDate);
    }

    /**
     * Joins error messages into one text, for example for the content description of a disabled
     * button.
     *
     * @param messages the messages
     * @param prefix put before all messages; may be {@code null}
     * @param itemPrefix put before each message; may be {@code null}
     * @param suffix put after all messages; may be {@code null}
     * @param separator put between the messages (and after the last one)
     * @return the text.
     */
    public static String generateCompleteErrorMessage(List<String> messages, String prefix,
                                                      String itemPrefix, String suffix,
                                                      String separator) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        if (messages != null) {
            for (String message : messages) {
                if (itemPrefix != null) {
                    builder.append(itemPrefix);
                }
                builder.append(message);
                if (separator != null) {
                    builder.append(separator);
                }
            }
        }
        if (suffix != null) {
            builder.append(suffix);
        }
        return builder.toString();
    }

    /**
     * @return a random number from {@code min} to {@code max}, both included.
     */
    public static int generateRandomInteger(int min, int max) {
        if (max < min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * @return the text of a raw resource, read as UTF-8, or {@code null} when it can't be read.
     */
    public static String readRawTextFile(Context context, int rawResourceId) {
        try (InputStream inputStream = context.getResources().openRawResource(rawResourceId)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Unable to read raw resource " + rawResourceId, e);
            return null;
        }
    }

    /**
     * @return the release configuration of this build: production unless it is a debug build,
     * named after its build type, with the maps key of the manifest.
     */
    public static ReleaseConfiguration getReleaseConfiguration(Context context) {
        String buildType = BuildConfig.BUILD_TYPE;
        String description = buildType.isEmpty() ? buildType
                : Character.toUpperCase(buildType.charAt(0)) + buildType.substring(1);
        String mapKey = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                mapKey = metaData.getString(MAP_KEY_META_DATA);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(LOG_TAG, "Own package not found", e);
        }
        return new ReleaseConfiguration(!BuildConfig.DEBUG, description, mapKey);
    }
}
