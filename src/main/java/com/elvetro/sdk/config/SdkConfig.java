package com.elvetro.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;

import java.util.UUID;

/**
 * The SDK's settings of one process: the application context, the credential provider a session
 * was made with, the environment, the user agent and the device's id (made once and kept).
 */
public final class SdkConfig {

    private static final String PREFERENCES = "com.elvetro.sdk.config";
    private static final String KEY_DEVICE_ID = "device_id";

    private static SdkConfig sInstance;

    private final Context mContext;
    private final ElvetroBasicCredentialProvider mCredentialProvider;
    private final CSEnvironment mEnvironment = CSEnvironment.production();
    private String mDeviceId;

    private SdkConfig(Context context, ElvetroBasicCredentialProvider credentialProvider) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCredentialProvider = credentialProvider;
    }

    public static synchronized void init(Context context, ElvetroBasicCredentialProvider credentialProvider) {
        sInstance = new SdkConfig(context, credentialProvider);
    }

    public static synchronized SdkConfig getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("The arrival SDK has no session yet");
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public ElvetroBasicCredentialProvider getCredentialProvider() {
        return mCredentialProvider;
    }

    /** The app's package name as the API key the server knows the app by. */
    public String getApiKey() {
        return mContext.getPackageName();
    }

    public CSEnvironment getEnvironment() {
        return mEnvironment;
    }

    public String getUserAgent() {
        return String.format("ElvetroSDK (Android %s; %s)", Build.VERSION.RELEASE, Build.MODEL);
    }

    public synchronized String getDeviceId() {
        if (mDeviceId == null) {
            SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            mDeviceId = preferences.getString(KEY_DEVICE_ID, null);
            if (mDeviceId == null) {
                mDeviceId = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_DEVICE_ID, mDeviceId).apply();
            }
        }
        return mDeviceId;
    }
}
