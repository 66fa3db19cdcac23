/*
 * Holds the subscription values an app sends with its requests, with Gson field names in
 * snake_case such as app_id and push_token.
 */
package com.elvetro.sdk;

import com.google.gson.annotations.SerializedName;

class Subscription {
    @SerializedName("app_id")
    private String appId;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("push_token")
    private String pushToken;

    @SerializedName("sms_number")
    private String smsNumber;

    private String renew;

    /**
     * Stores all five values as given; devId becomes deviceId, which is written as device_id.
     */
    public Subscription(String appId, String devId, String pushToken, String smsNumber, String renew) {
        this.appId = appId;
        this.deviceId = devId;
        this.pushToken = pushToken;
        this.smsNumber = smsNumber;
        this.renew = renew;
    }

    public String getSmsNumber() {
        return smsNumber;
    }
}
