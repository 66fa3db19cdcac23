package com.elvetro.sdk.retailers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.elvetro.sdk.CSUserSession;
import com.elvetro.sdk.CSWebView;
import com.elvetro.sdk.config.CSEnvironment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class CVSCSWebView extends CSWebView {
    private String mCrbsCVS;      // Customer's CRBS
    private String mEmail;        // Customer's e-mail
    private String mExtraCareNumber; // Customer's Extra Care number
    private String mFirstName;    // Customer's first name
    private String mLastName;     // Customer's last name
    private String mPhone;        // Customer's phone
    private String mUserId;       // your internal user id

    public CVSCSWebView(Context context) {
        super(context);
    }

    public CVSCSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CVSCSWebView(Context context, AttributeSet attrs, int defStyleAttar) {
        super(context, attrs, defStyleAttar);
    }

    public String getCrbsCVS() { return this.mCrbsCVS; }

    public String getEmail() { return this.mEmail;}

    /**
     *
     * @return extra care number
     */
    public String getExtraCareNumber() { return this.mExtraCareNumber; }

    public String getFirstName() { return this.mFirstName; }

    public String getLastName() { return this.mLastName; }

    public String getPhone() { return this.mPhone; }

    public String getUserId() { return this.mUserId; }

    @Override
    public void loadPage() {
        super.loadPage();

        String url;

        // Only PRODUCTION goes to the production host. Every other environment uses the q2 host.
        CSEnvironment environment = CSUserSession.getInstance().getEnvironment();
        if (environment == CSEnvironment.PRODUCTION) {
            url = "https://cvs.shopcurbside.com";
        }
        else {
            url = "https://cvs-q2.shopcurbside.com";
        }

        StringBuilder params = new StringBuilder();

        // provider goes first so that every later parameter can start with "&".
        params.append("provider=cvs");

        // Get SDK oauth token
        String oauthToken = super.getOauthToken();

        // 0 means the version code could not be read. In that case app-major-version is left out
        // of the parameters.
        int versionCode = 0;
        try {
            versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each parameter is added only when its value is non-null, in this fixed order. Text values
        // are URL-encoded.
        if (oauthToken != null) {
            params.append("&oauth-token=");
            params.append(Uri.encode(oauthToken));
        }
        if (mUserId != null) {
            params.append("&user-id=");
            params.append(Uri.encode(mUserId));
        }
        if (mFirstName != null) {
            params.append("&first-name=");
            params.append(Uri.encode(mFirstName));
        }
        if (mLastName != null) {
            params.append("&last-name=");
            params.append(Uri.encode(mLastName));
        }
        if (mEmail != null) {
            params.append("&email=");
            params.append(Uri.encode(mEmail));
        }
        if (mPhone != null) {
            params.append("&phone=");
            params.append(Uri.encode(mPhone));
        }
        if (mExtraCareNumber != null) {
            params.append("&extracare=");
            params.append(Uri.encode(mExtraCareNumber));
        }
        if (mCrbsCVS != null) {
            params.append("&crbscvs=");
            params.append(Uri.encode(mCrbsCVS));
        }
        if (versionCode != 0) {
            params.append("&app-major-version=");
            params.append(versionCode);
        }
        if (getSDKVersion() != null) {
            params.append("&sdk-version=");
            params.append(getSDKVersion());
        }

        // Get the current location if it's available from the SDK
        Location loc = CSUserSession.getInstance().getCurrentLocation();
        if (loc != null) {
            params.append("&current-loc=");
            double lat = loc.getLatitude();
            double lng = loc.getLongitude();
            // %f gives six decimals with a point in every language, e.g. lat 40.7128, lng -74.006 becomes "40.712800,-74.006000".
            String locStr = String.format(Locale.US, "%f,%f", lat, lng);
            params.append(locStr);
        }

        // The parameters hold the oauth token and personal data, so only the target is logged
        Log.d("CVSCSWebView", "RADLOG : JSON : " + url);

        String postData = params.toString();
        // The built parameter string becomes the POST body sent to the chosen host.
        byte postBytes[] = EncodingUtils.getBytes(postData, "base64");

        postUrl(url, postBytes);
    }

    public void setCrbsCVS(String crbsCVS) { this.mCrbsCVS = crbsCVS; }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     * A customer's Extra Care number
     * @param extraCareNumber
     */
    public void setExtraCareNumber(String extraCareNumber) {
        this.mExtraCareNumber = extraCareNumber;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName; }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    /**
     * Parses the given JSON and stores it as "rxContext" in the request context.
     *
     * @param jsonStr JSON object string
     * @return false if the string could not be parsed to an object, true otherwise
     */
    public boolean setRxInfo(String jsonStr) {

        final String TAG = "CVSCSWebView";

        // Parse passed string to an object
        Gson gson = new Gson();

        // map stays null both when parsing throws and when Gson returns null, for example for
        // empty input. Both cases return false below.
        Map<String,Object> map = null;
        try {
            map = gson.fromJson(jsonStr, new TypeToken<Map<String,Object>>(){}.getType());
        }
        catch (JsonSyntaxException e) {
            Log.e(TAG,"Caught exception parsing JSON exception : " + e);
        }

        if (map == null) {
            return false;
        }
        else {
            // Set the new rxContext object
            HashMap<String,Object> ctx = getRequestContext();
            // The request context is created and attached lazily, so the first call works without
            // a prior setRequestContext.
            if (ctx == null) {
                ctx = new HashMap<>();
                setRequestContext(ctx);
            }
            // This replaces any earlier rxContext. Other keys in the context are kept.
            ctx.put("rxContext",map);
            return true;
        }
    }

    public void setUserId(final String userId) {
        this.mUserId = userId;
    }
}
