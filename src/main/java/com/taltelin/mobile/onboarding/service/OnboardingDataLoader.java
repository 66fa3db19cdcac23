/*
 * Loads five onboarding models (new user, new feature, click list, push notifications, app update)
 * from JSON raw resources bundled with the app and caches each one in a field. A getter returns
 * the cached model, or starts a background load and returns null if there is none yet. Each load
 * runs on an AsyncTask: a flag is raised before the work, the resource is parsed off the main
 * thread, then the model is stored, a local broadcast is sent and the flag is cleared. Callers
 * that got null are expected to listen for the matching action and call the getter again.
 */
package com.taltelin.mobile.onboarding.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.model.AppUpdateDataModel;
import com.taltelin.mobile.onboarding.model.ClickListOnboardingDataModel;
import com.taltelin.mobile.onboarding.model.NewFeatureOnboardingDataModel;
import com.taltelin.mobile.onboarding.model.NewUserOnboardingDataModel;
import com.taltelin.mobile.onboarding.model.PushNotificationsOnboardingDataModel;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper class to load onboarding data
 */
public class OnboardingDataLoader {

    /**
     * Actions for the local broadcasts sent when a load finishes, one per model. The intents carry
     * no extras, so a receiver has to read the model back through the getter.
     */
    public static final String ACTION_NEW_USER_DOWNLOADED = "action_new_user_downloaded";
    public static final String ACTION_NEW_FEATURE_DOWNLOADED = "action_new_feature_downloaded";
    public static final String ACTION_CLICKLIST_ONBOARDING_DOWNLOADED = "action_clicklist_onboarding_downloaded";
    public static final String ACTION_PUSH_NOTIFICATIONS_ONBOARDING_DOWNLOADED = "action_push_notifications_onboarding_downloaded";
    public static final String ACTION_APP_UPDATE_ONBOARDING_DOWNLOADED = "action_app_update_onboarding_downloaded";

    private static final String LOG_TAG = "OnboardingDataLoader";
    /**
     * Taken from the TaltelinContext once, and used both to open raw resources and to get the
     * LocalBroadcastManager.
     */
    private final Context applicationContext;
    /**
     * Each loading flag is true from onPreExecute until the end of onPostExecute, and stops a
     * getter from starting a second task while one is already running.
     */
    private boolean clickListOnboardingLoadingInProcess;
    private boolean newUserloadingInProcess;
    /**
     * Each model stays null until its load finishes, and remains null if parsing failed. A later
     * getter call then starts a fresh load.
     */
    private NewUserOnboardingDataModel newUserModel;
    private NewFeatureOnboardingDataModel newFeatureModel;
    private ClickListOnboardingDataModel clickListOnboardingModel;
    private AppUpdateDataModel appUpdateDataModel;
    private PushNotificationsOnboardingDataModel pushNotificationsOnboardingDataModel;
    private boolean newFeatureloadingInProcess;
    private boolean pushNotificationsOnboardingLoadingInProcess;
    private boolean appUpdateLoadingInProgress;

    public OnboardingDataLoader(TaltelinContext taltelinContext) {
        this.applicationContext = taltelinContext.getApplicationContext();
    }

    /**
     * @return the newUserModel
     */
    public NewUserOnboardingDataModel getNewUserModel() {
        // Example: on the first call the model is null and the flag is false, so a load starts and
        // null is returned. A second call before the task finishes sees the flag set and returns
        // null without starting another task. After onPostExecute, the call returns the parsed
        // model.
        if (newUserModel == null && !newUserloadingInProcess) {
            loadNewUserOnboardingData();
        }
        return newUserModel;
    }

    /**
     * @return the newFeatureModel
     */
    public NewFeatureOnboardingDataModel getNewFeatureModel() {
        // Same lazy pattern as getNewUserModel, guarded by its own flag. The five models load
        // independently of one another.
        if (newFeatureModel == null && !newFeatureloadingInProcess) {
            loadNewFeatureOnboardingData();
        }
        return newFeatureModel;
    }

    public ClickListOnboardingDataModel getClickListOnboardingModel() {
        if (clickListOnboardingModel == null && !clickListOnboardingLoadingInProcess) {
            loadClickListOnboardingData();
        }
        return clickListOnboardingModel;
    }

    public PushNotificationsOnboardingDataModel getPushNotificationsOnboardingModel() {
        // Unlike the first three models, this one is not cleared by releaseModels, so once loaded
        // it is kept for the life of this loader.
        if (pushNotificationsOnboardingDataModel == null && !pushNotificationsOnboardingLoadingInProcess) {
            loadPushNotificationsOnboardingData();
        }
        return pushNotificationsOnboardingDataModel;
    }

    public AppUpdateDataModel getAppUpdateDataModel() {
        // Cached for the life of this loader as well, because releaseModels does not clear it.
        if (appUpdateDataModel == null && !appUpdateLoadingInProgress) {
            loadAppUpdateDialogData();
        }
        return appUpdateDataModel;
    }

    /**
     * Load new user onboarding data
     */
    public void loadNewUserOnboardingData() {

        // go load the new user model
        AsyncTask<Void, Void, NewUserOnboardingDataModel> task = new AsyncTask<Void, Void, NewUserOnboardingDataModel>() {

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#onPreExecute()
             */
            @Override
            protected void onPreExecute() {
                // AsyncTask runs onPreExecute on the calling thread inside execute(), so the flag
                // is already true when the getter returns.
                newUserloadingInProcess = true;
            }

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#doInBackground(Params[])
             */
            @Override
            protected NewUserOnboardingDataModel doInBackground(Void... params) {
                // Runs on a background thread and returns only the parsed result; all fields are
                // written back in onPostExecute.
                return parseNewUserOnboardingData();
            }

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
             */
            @Override
            protected void onPostExecute(NewUserOnboardingDataModel result) {

                // set the model
                newUserModel = result;

                // alert maybe someone is listening
                Intent intent = new Intent(ACTION_NEW_USER_DOWNLOADED);
                // The model is stored before the broadcast goes out, so a receiver reading the
                // getter gets the new value, which may be null if parsing failed.
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
                // The flag is cleared last. The public load method does not check it, so calling
                // loadNewUserOnboardingData directly starts a new task regardless.
                newUserloadingInProcess = false;
            }
        };

        // A new task instance is built on every call because an AsyncTask can be executed only
        // once.
        task.execute();
    }

    /**
     * Load new feature onboarding data
     */
    public void loadNewFeatureOnboardingData() {

        // go load the new feature model
        AsyncTask<Void, Void, NewFeatureOnboardingDataModel> task = new AsyncTask<Void, Void, NewFeatureOnboardingDataModel>() {

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#onPreExecute()
             */
            @Override
            protected void onPreExecute() {
                // Raised on the calling thread before the background parse starts.
                newFeatureloadingInProcess = true;
            }

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#doInBackground(Params[])
             */
            @Override
            protected NewFeatureOnboardingDataModel doInBackground(Void... params) {
                return parseNewFeatureOnboardingData();
            }

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
             */
            @Override
            protected void onPostExecute(NewFeatureOnboardingDataModel result) {

                // set the model
                newFeatureModel = result;

                // alert maybe someone is listening
                Intent intent = new Intent(ACTION_NEW_FEATURE_DOWNLOADED);
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
                // Cleared once the model is set and the broadcast is sent, which lets
                // getNewFeatureModel retry if the result was null.
                newFeatureloadingInProcess = false;
            }
        };

        task.execute();
    }

    /**
     * Load click list onboarding data
     */
    public void loadClickListOnboardingData() {

        // go load the click list model
        AsyncTask<Void, Void, ClickListOnboardingDataModel> task =
                new AsyncTask<Void, Void, ClickListOnboardingDataModel>() {

                    /*
                     * (non-Javadoc)
                     * @see android.os.AsyncTask#onPreExecute()
                     */
                    @Override
                    protected void onPreExecute() {
                        // Set synchronously inside execute(), which closes the gap in which
                        // getClickListOnboardingModel could start a second task.
                        clickListOnboardingLoadingInProcess = true;
                    }

                    /*
                     * (non-Javadoc)
                     * @see android.os.AsyncTask#doInBackground(Params[])
                     */
                    @Override
                    protected ClickListOnboardingDataModel doInBackground(Void... params) {
                        return parseClickListOnboardingData();
                    }

                    /*
                     * (non-Javadoc)
                     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
                     */
                    @Override
                    protected void onPostExecute(ClickListOnboardingDataModel result) {

                        // set the model
                        clickListOnboardingModel = result;

                        // alert maybe someone is listening
                        Intent intent = new Intent(ACTION_CLICKLIST_ONBOARDING_DOWNLOADED);
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
                        // Cleared after the click list model is assigned and listeners are
                        // notified.
                        clickListOnboardingLoadingInProcess = false;
                    }
                };

        task.execute();
    }

    /**
     * Load Push Notifications onboarding data
     */
    public void loadPushNotificationsOnboardingData() {

        // go load the push notifications model
        AsyncTask<Void, Void, PushNotificationsOnboardingDataModel> task =
                new AsyncTask<Void, Void, PushNotificationsOnboardingDataModel>() {

                    /*
                     * (non-Javadoc)
                     * @see android.os.AsyncTask#onPreExecute()
                     */
                    @Override
                    protected void onPreExecute() {
                        // Guards getPushNotificationsOnboardingModel against starting duplicate
                        // loads.
                        pushNotificationsOnboardingLoadingInProcess = true;
                    }

                    /*
                     * (non-Javadoc)
                     * @see android.os.AsyncTask#doInBackground(Params[])
                     */
                    @Override
                    protected PushNotificationsOnboardingDataModel doInBackground(Void... params) {
                        return parsePushNotificationsOnboardingData();
                    }

                    /*
                     * (non-Javadoc)
                     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
                     */
                    @Override
                    protected void onPostExecute(PushNotificationsOnboardingDataModel result) {

                        // set the model
                        pushNotificationsOnboardingDataModel = result;

                        // alert maybe someone is listening
                        Intent intent = new Intent(ACTION_PUSH_NOTIFICATIONS_ONBOARDING_DOWNLOADED);
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
                        // Cleared last, as in the other loaders.
                        pushNotificationsOnboardingLoadingInProcess = false;
                    }
                };

        task.execute();
    }

    /**
     * Load and parse App Update onboarding data
     */
    public void loadAppUpdateDialogData() {

        // go load the app update model
        AsyncTask<Void, Void, AppUpdateDataModel> task = new AsyncTask<Void, Void, AppUpdateDataModel>() {

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#onPreExecute()
             */
            @Override
            protected void onPreExecute() {
                // This flag is named InProgress rather than InProcess, but it plays the same role
                // as the other four.
                appUpdateLoadingInProgress = true;
            }

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#doInBackground(Params[])
             */
            @Override
            protected AppUpdateDataModel doInBackground(Void... params) {
                return parseAppUpdateData();
            }

            /*
             * (non-Javadoc)
             * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
             */
            @Override
            protected void onPostExecute(AppUpdateDataModel result) {

                // set the model
                appUpdateDataModel = result;

                // alert maybe someone is listening
                Intent intent = new Intent(ACTION_APP_UPDATE_ONBOARDING_DOWNLOADED);
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
                // Cleared after the app update model is stored and the broadcast is sent.
                appUpdateLoadingInProgress = false;
            }
        };

        task.execute();
    }


    /**
     * Parse new user onboarding data from json file stored application resources.
     */
    private NewUserOnboardingDataModel parseNewUserOnboardingData() {

        // Stays null when parsing throws, and that null is what the task hands to onPostExecute.
        NewUserOnboardingDataModel model = null;

        // Resource stream is closed once parsing ends.
        InputStream inputStream =
                applicationContext.getResources().openRawResource(R.raw.onboarding_new_user);
        try {
            // Maps the resource's JSON onto the model class. Only ApplicationException is caught
            // here.
            model = JsonHelper.parse(inputStream, NewUserOnboardingDataModel.class);
        } catch (ApplicationException e) {
            // A parse failure is only logged; the caller sees it as a null model.
            Log.e(LOG_TAG, e.getUserFacingMessage());
        } finally {
            // Runs on both success and failure, so the resource stream is released either way.
            closeQuietly(inputStream);
        }

        return model;
    }

    /**
     * Parse new feature onboarding data from json file stored application resources.
     */
    private NewFeatureOnboardingDataModel parseNewFeatureOnboardingData() {

        NewFeatureOnboardingDataModel model = null;

        // Opens the new-feature raw resource; the steps that follow match
        // parseNewUserOnboardingData.
        InputStream inputStream =
                applicationContext.getResources().openRawResource(R.raw.onboarding_new_feature);
        try {
            model = JsonHelper.parse(inputStream, NewFeatureOnboardingDataModel.class);
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, e.getUserFacingMessage());
        } finally {
            closeQuietly(inputStream);
        }

        return model;
    }

    /**
     * Parse click list onboarding data from json file stored application resources.
     */
    private ClickListOnboardingDataModel parseClickListOnboardingData() {

        ClickListOnboardingDataModel model = null;

        InputStream inputStream =
                applicationContext.getResources().openRawResource(R.raw.onboarding_clicklist);
        try {
            // Parsed into the click list model type; on failure the method returns null.
            model = JsonHelper.parse(inputStream, ClickListOnboardingDataModel.class);
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, e.getUserFacingMessage());
        } finally {
            closeQuietly(inputStream);
        }

        return model;
    }

    /**
     * Parse Push Notifications onboarding data from json file stored application resources.
     */
    private PushNotificationsOnboardingDataModel parsePushNotificationsOnboardingData() {

        PushNotificationsOnboardingDataModel model = null;

        // Reads the push notifications JSON from raw resources; nothing here touches the network.
        InputStream inputStream = applicationContext.getResources().openRawResource(R.raw.onboarding_push_notifications);
        try {
            model = JsonHelper.parse(inputStream, PushNotificationsOnboardingDataModel.class);
        } catch (ApplicationException e) {
            // Logged and swallowed, leaving the model null.
            Log.e(LOG_TAG, e.getUserFacingMessage());
        } finally {
            closeQuietly(inputStream);
        }

        return model;
    }

    /**
     * Parse App Update onboarding data from json file stored application resources.
     */
    private AppUpdateDataModel parseAppUpdateData() {

        AppUpdateDataModel model = null;

        // Reads the app update JSON from raw resources; failures end in a null model just as in
        // the other parsers.
        InputStream inputStream = applicationContext.getResources().openRawResource(R.raw.onboarding_app_update_available);
        try {
            model = JsonHelper.parse(inputStream, AppUpdateDataModel.class);
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, e.getUserFacingMessage());
        } finally {
            closeQuietly(inputStream);
        }

        return model;
    }

    /**
     * Wraps close so that an IOException is logged as a warning instead of being thrown out of the
     * finally block, where it could mask the parse result.
     */
    private static void closeQuietly(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
        }
    }

    /**
     * Release the new user, new feature and click list models
     */
    public void releaseModels() {
        // Clears only the new user, new feature and click list models; the next getter call for
        // any of them reloads it from resources. The push notifications and app update models are
        // kept.
        newUserModel = null;
        newFeatureModel = null;
        clickListOnboardingModel = null;
    }
}
