/*
 * Stand-in for the Salesforce Marketing Cloud SDK's log listener (see MarketingCloudSdk).
 */
package com.salesforce.marketingcloud;

public interface MCLogListener {

    void out(int level, String tag, String message, Throwable throwable);

    /** Writes the SDK's log lines to Android's log. */
    class AndroidLogListener implements MCLogListener {
        @Override
        public void out(int level, String tag, String message, Throwable throwable) {
            android.util.Log.println(level, tag, throwable == null ? message
                    : message + "\n" + android.util.Log.getStackTraceString(throwable));
        }
    }
}
