/*
 * Describes one DoubleClick Floodlight hit and turns it into a request URL. A
 * FloodlightCampaignParams supplies the host prefix and the src, type and cat parameters. An
 * ordered list of custom values becomes u1, u2 and so on. The limit-tracking flag and device id
 * are added last, along with a millisecond ord value. The object is Parcelable so it can travel
 * inside an Intent, and AnalyticsManagerService sets the device fields just before calling
 * getFloodlightUrlString.
 */
package com.taltelin.mobile.analyticsmanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.taltelin.mobile.util.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to define the double click or floodlight parameters. Depending upon the params required for a tag,
 * use either of the three constructors provided.
 * <ul>
 * <li>public Floodlight(FloodlightCampaignParams floodlightCampaignParams)
 * <li>public Floodlight(FloodlightCampaignParams floodlightCampaignParams, List<String> customVariables)
 * <li>public Floodlight(FloodlightCampaignParams floodlightCampaignParams, @Nullable List<String> customVariables,
 * @Nullable String deviceId, boolean limitAdvertisementTrackingEnabled)
 * </ul>
 */
public class Floodlight implements Parcelable {
    
    private static final String LOG_TAG = Floodlight.class.getSimpleName();
    
    private static final String DCM_PROTOCOL = "https://";
    
    private static final String DCM_HOST = "fls.doubleclick.net/activityi";

    private static final String DEVICE_ID = "dc_rdid";
    
    private static final String DC_LAT = "dc_lat";
    
    private static final String ORD = "ord";
    
    private static final String CHILD = "tag_for_child_directed_treatment";
    
    private FloodlightCampaignParams floodlightCampaignParams;
    
    /**
     * List position decides the u index, so null entries are kept as placeholders; this
     * initializer also gives the Parcel constructor a list to read into.
     */
    private List<String> customVariables = new ArrayList<>();
    
    private String deviceId;
    
    private boolean limitAdvertisementTrackingEnabled;

    protected Floodlight(Parcel in) {
        floodlightCampaignParams = (FloodlightCampaignParams) in.readValue(FloodlightCampaignParams.class.getClassLoader());
        // Reads must follow the exact order used in writeToParcel: campaign params, custom list,
        // device id, then the flag as an int.
        in.readStringList(customVariables);
        deviceId = in.readString();
        limitAdvertisementTrackingEnabled = in.readInt() != 0;
    }

    public Floodlight(FloodlightCampaignParams params) {
        this(params, null, null, false);
    }

    public Floodlight(FloodlightCampaignParams params, List<String> customVariables) {
        this(params, customVariables, null, false);
    }
    
    /**
     * @param params FloodlightCampaignParams
     * @param customVariables A list of custom parameters as specified by Doubleclick. The list will be parsed
     * according to the order. Some tags have a defined order of parameters.
     */
    public Floodlight(FloodlightCampaignParams params, @Nullable List<String> customVariables, @Nullable String deviceId, boolean limitAdvertisementTrackingEnabled) {
        this.floodlightCampaignParams = params;
        if (customVariables != null) {
            // The caller's list is stored, not copied, so the setU methods change it, and it must
            // support remove and add at an index.
            this.customVariables = customVariables;
        } else {
            // The default list has seven entries and fills only u5 with "english" and u7 with
            // "app"; the others stay null and are left out of the URL.
            this.customVariables = new ArrayList<String>() {{
                    add(null);//1
                    add(null);//2
                    add(null);//3
                    add(null);//4
                    add("english");//5
                    add(null);//6
                    add("app");//7
                }};
        }
        this.deviceId = deviceId;
        this.limitAdvertisementTrackingEnabled = limitAdvertisementTrackingEnabled;
    }
    
    public FloodlightCampaignParams getFloodlightCampaignParams() { return floodlightCampaignParams; }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLimitAdvertisementTrackingEnabled(boolean limitAdTrackingEnabled) {
        this.limitAdvertisementTrackingEnabled = limitAdTrackingEnabled;
    }
    
    public String getParamString() {
        StringBuilder params = new StringBuilder();
        params.append(floodlightCampaignParams.getParamString());
        List<String> variables = customVariables;
        int index = 1;
        // The index also grows for null entries, so each variable keeps its position; with the
        // default list this appends ";u5=english;u7=app".
        for (String variable : variables) {
            if (variable != null) {
                try {
                    params.append(String.format(Locale.US, ";u%d=%s", index, URLEncoder.encode(variable, "UTF-8")));
                } catch (UnsupportedEncodingException ex) {
                    // A failed encoding only logs and skips that one parameter; the rest of the
                    // string is still built.
                    Log.e(LOG_TAG, "Unable to encode custom FloodLight param.", ex);
                }
            }
            index++;
        }

        // With tracking limited and id abc this gives
        // ";dc_lat=1;dc_rdid=abc;tag_for_child_directed_treatment=0;ord=" followed by the current
        // milliseconds; the child flag is always 0 and ord changes on every call.
        String part3 = String.format(";%s=%s;%s=%s;%s=%s;%s=%s"
                ,DC_LAT, limitAdvertisementTrackingEnabled ? "1" : "0", DEVICE_ID, deviceId, CHILD, "0", ORD, getCurrentMs());

        params.append(part3);

        return params.toString();
    }

    private long getCurrentMs() {
        return System.currentTimeMillis();
    }

    /**
     * Must be overridden here to implement Parcelable
     */
    @Override public int describeContents() { return 0; }

    /**
     * Must be overridden here to implement Parcelable
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(floodlightCampaignParams);
        dest.writeStringList(customVariables);
        dest.writeString(deviceId);
        dest.writeInt(limitAdvertisementTrackingEnabled ? 1 : 0);
    }

    /**
     * Required to implement Parcelable
     */
    public static final Creator<Floodlight> CREATOR = new Creator<Floodlight>() {
        @Override
        public Floodlight createFromParcel(Parcel in) {
            return new Floodlight(in);
        }

        @Override
        public Floodlight[] newArray(int size) {
            return new Floodlight[size];
        }
    };

    public void setU1(String u1) {
        replaceCustomVar(0, u1);
    }

    public void setU2(String u2) {
        replaceCustomVar(1, u2);
    }

    public void setU3(String u3) {
        replaceCustomVar(2, u3);
    }

    public void setU4(String u4) {
        replaceCustomVar(3, u4);
    }

    public void setU5(String u5) {
        replaceCustomVar(4, u5);
    }

    public void setU6(String u6) {
        replaceCustomVar(5, u6);
    }

    public void setU7(String u7) {
        replaceCustomVar(6, u7);
    }

    /**
     * Removing and then adding at the same index keeps the list size and order. The index must
     * already exist, so a caller list shorter than seven makes the higher setters throw.
     */
    private void replaceCustomVar(int oldIndex, String newVal){
        customVariables.remove(oldIndex);
        customVariables.add(oldIndex, newVal);
    }


    public String getFloodlightUrlString() {
        return String.format("%s%s.%s%s"
                , DCM_PROTOCOL
                , getFloodlightCampaignParams().getSrc()
                , DCM_HOST
                , getParamString()
        );
    }
}
